/*
 * Wraps an animated five-frame coin sprite. load scales the sheet and createSprite slices it into
 * frames. Callers then position, show, move and step the sprite through the wrapper methods, and
 * move takes its offsets from the caller.
 */
package renleNex.resource;

import renleNex.LoadingCanvas;
import renleNex.MyGameCanvas;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class Coin {


    MyGameCanvas GC;

    Image mCoinImage;
    Sprite mCoinSprite;

    int movementY;

    public Coin(MyGameCanvas GC) {
        this.GC = GC;
        // One eightieth of the canvas height; a height of 320 gives 4 pixels.
        movementY = GC.getHeight() / 80;
        System.out.println("coinconstructor.............");
    }

    public void load() {
        try {
            // The sheet is five frame widths wide, so createSprite's division by 5 is exact; a
            // width of 240 gives 25 per frame and 125 in total.
            int TempCoinX = 5 * ((int) (GC.getWidth() * 0.10416666666666669));
            int TempCoinY = ((int) (GC.getHeight() * 0.084375));

            mCoinImage = LoadingCanvas.scaleImage(Image.createImage("/res/items/blast/coin.png"), TempCoinX, TempCoinY);

        } catch (Exception e) {
            System.out.println("Exception loading Coin " + e);
        }
    }

    public void createSprite() {
        mCoinSprite = new Sprite(mCoinImage, mCoinImage.getWidth() / 5, mCoinImage.getHeight());

    }

    public void setPosition(int x, int y) {
        mCoinSprite.setPosition(x, y);
    }

    public void setVisibility(boolean value) {
        mCoinSprite.setVisible(value);
    }

    public Sprite getSprite() {
        return mCoinSprite;
    }

    public void move(int x, int y) {
        mCoinSprite.move(x, y);
    }

    public void draw(Graphics g) {
        mCoinSprite.paint(g);
    }

    public void repeatFrame() {
        mCoinSprite.nextFrame();
    }
}
