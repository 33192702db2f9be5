/*
 * Replacement for the host's Sprite, run ahead of MicroEmulator's jar: MicroEmulator
 * reads a frame's pixels in pixel-level collisions with the row count where the
 * column count belongs, which fails for any sprite of several frames in a row past
 * frame 0. Written from the MIDP 2.0 specification, with only the members that the
 * game calls (no transforms, the collision rectangle is the whole frame). The MIDlet
 * suite jar leaves it out, since a phone brings its own.
 */
package javax.microedition.lcdui.game;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Sprite extends Layer {

    private final Image image;
    private final int columns;
    private final int frameCount;
    private int frame;
    private int refX, refY;

    public Sprite(Image image) {
        this(image, image.getWidth(), image.getHeight());
    }

    public Sprite(Image image, int frameWidth, int frameHeight) {
        super(0, 0, frameWidth, frameHeight, true);
        this.image = image;
        columns = image.getWidth() / frameWidth;
        frameCount = columns * (image.getHeight() / frameHeight);
    }

    public final int getFrame() {
        return frame;
    }

    public void setFrame(int frame) {
        if (frame < 0 || frame >= frameCount) {
            throw new IndexOutOfBoundsException();
        }
        this.frame = frame;
    }

    public void nextFrame() {
        frame = (frame + 1) % frameCount;
    }

    public void defineReferencePixel(int x, int y) {
        refX = x;
        refY = y;
    }

    public void setRefPixelPosition(int x, int y) {
        setPosition(x - refX, y - refY);
    }

    public final void paint(Graphics g) {
        if (isVisible()) {
            g.drawRegion(image, frameX(), frameY(), getWidth(), getHeight(), 0, getX(), getY(), Graphics.TOP | Graphics.LEFT);
        }
    }

    public final boolean collidesWith(Sprite s, boolean pixelLevel) {
        if (!isVisible() || !s.isVisible()) {
            return false;
        }
        int left = Math.max(getX(), s.getX());
        int top = Math.max(getY(), s.getY());
        int right = Math.min(getX() + getWidth(), s.getX() + s.getWidth());
        int bottom = Math.min(getY() + getHeight(), s.getY() + s.getHeight());
        if (left >= right || top >= bottom) {
            return false;
        }
        if (!pixelLevel) {
            return true;
        }
        int[] mine = pixels(left, top, right - left, bottom - top);
        int[] other = s.pixels(left, top, right - left, bottom - top);
        for (int i = 0; i < mine.length; i++) {
            if ((mine[i] >>> 24) != 0 && (other[i] >>> 24) != 0) {
                return true;
            }
        }
        return false;
    }

    // the current frame's pixels under the screen area x, y, width, height
    private int[] pixels(int x, int y, int width, int height) {
        int[] argb = new int[width * height];
        image.getRGB(argb, 0, width, frameX() + x - getX(), frameY() + y - getY(), width, height);
        return argb;
    }

    private int frameX() {
        return frame % columns * getWidth();
    }

    private int frameY() {
        return frame / columns * getHeight();
    }
}
