/*
 * Shows a timed splash sequence before the menu. The constructor goes full screen, records the
 * real canvas size in Constants, scales the images and starts a Timer task that fires every 500
 * ms. Each paint draws one frame chosen by TimerCount: paint advances it up to 11, and a tap or
 * key code -5 pushes it further. At 12, paint calls endTimer, which cancels the timer and asks the
 * Midlet to start the menu. sizeChanged sets screen_size, so any size other than the recorded one
 * shows an orientation message instead.
 */
package renleNex;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class LoadingCanvas extends Canvas {

    TextWriter textWrite;
    Timer Loadingtimer;
    Image logo;
    static Image iFScreen1;
    static Image iFScreen;
    int screenH = Constants.CANVAS_HEIGHT;
    int screenW = Constants.CANVAS_WIDTH;
    int BottomRectStart = 50;
    /**
     * Loading bar progress; the fill is drawn count*5 pixels wide, so 20 fills the 100-pixel
     * outline.
     */
    int count = 0;
    /**
     * Frame index of the sequence: 0–5 grow the bar, 6–10 show the splash image, 11 adds the press
     * prompt, and 12 or more ends it.
     */
    int TimerCount = 0;
    int BottumRectBotMargin = 80;
    int IncreaseLoadingRect = 4;
    int TextBottomMargin = 70;
    Midlet AppMidlet;
    public static Image back;
    /**
     * True while the canvas size matches the one recorded in Constants; paint shows the
     * orientation message when it is false.
     */
    boolean screen_size = true;

    /**
     * Compares against the size the constructor stored in Constants, so any other size, such as
     * after rotation, switches paint to the orientation message.
     */
    protected void sizeChanged(int w, int h) {
        if (w == Constants.CANVAS_WIDTH && h == Constants.CANVAS_HEIGHT) {
            screen_size = true;
        } else {
            screen_size = false;
        }

    }
    private Image touch;
    private boolean Touch;

    /**
     * Order matters: full screen mode is set before reading the height and width so the recorded
     * size is the full-screen one. Constants is updated before LoadImage scales images to it, and
     * the timer starts only after the images exist.
     */
    public LoadingCanvas(Midlet AppMidlet1) {
        setFullScreenMode(true);
        screenH = getHeight();
        screenW = getWidth();
        Constants.CANVAS_WIDTH = screenW;
        Constants.CANVAS_HEIGHT = screenH;
        textWrite = new TextWriter();
        AppMidlet = AppMidlet1;
        LoadImage();
        startTimer();
    }

    /**
     * Each image except the splash is scaled once here to a fixed fraction of the screen; the
     * splash keeps its own size and is scaled in paint. Any exception silently stops loading at
     * that point and leaves the later images unassigned.
     */
    void LoadImage() {
        try {
            System.out.println("before loading");
            logo = scaleImage(Image.createImage("/res/logo.png"), (int) (screenW * 0.5333333333333333), (int) (screenH * .10625));
            System.out.println("before loading2");
            iFScreen1 = Image.createImage("/res/DhoomBike/splash.png");
            back = scaleImage(Image.createImage("/res/back.png"), (int) (screenW * 0.2777777777777778), (int) (screenH * 0.078125));
            touch = scaleImage(Image.createImage("/res/DhoomBike/press.png"), screenW, (int) (screenH * 0.09375));
            pause = scaleImage(Image.createImage("/res/pause.png"), 2 * (int) (screenW * 0.20833333333333337*0.8), (int) (screenH * 0.146875*.8));

        } catch (Exception e) {
        }
    }

    /**
     * The null check means repeated calls schedule only one LoadingAnimation: it first runs after
     * 10 ms, then every 500 ms.
     */
    void startTimer() {
        if (Loadingtimer == null) {
            Loadingtimer = new Timer();
            Loadingtimer.schedule(new LoadingAnimation(this), 10, 500);
        }
    }

    /**
     * Does nothing until TimerCount passes 11. The timer is cancelled and nulled before the Midlet
     * switches screens, so it stops firing for this canvas.
     */
    void endTimer() {
        if (TimerCount > 11) {

            if (Loadingtimer != null) {
                Loadingtimer.cancel();
                Loadingtimer = null;
            }
            AppMidlet.StartMenuScreen();

        }
    }

    public void drawNoSupport(Graphics g) {
    }

    // Bilinear resampling with source coordinates in 1/16 pixel fixed point, weighted by alpha
    public static Image scaleImage(Image original, int newWidth, int newHeight) {
        // Source pixels are read once into a flat array indexed x + y*width.
        int[] rawInput = new int[original.getHeight() * original.getWidth()];
        original.getRGB(rawInput, 0, original.getWidth(), 0, 0, original.getWidth(), original.getHeight());
        int[] rawOutput = new int[newWidth * newHeight];
        int oWidth = original.getWidth();
        int[] oX16 = new int[newWidth];
        // Shift binds looser than subtraction, so max is (oWidth-1)*16, the last source column in
        // sixteenths.
        int max = oWidth - 1 << 4;
        for (int newX = 0; newX < newWidth; newX++) {
            // Maps the centre of destination pixel newX to source units of 1/16 and subtracts half
            // a pixel (8). Example: oWidth 4, newWidth 2 gives 32/2-8 = 8 (x 0.5) and 96/2-8 = 40
            // (x 2.5). Results outside 0..max are clamped to the edge.
            oX16[newX] = (((newX << 1) + 1) * oWidth << 3) / newWidth - 8;
            if (oX16[newX] < 0) {
                oX16[newX] = 0;
            } else if (oX16[newX] > max) {
                oX16[newX] = max;
            }
        }
        int oHeight = original.getHeight();
        int[] oY16 = new int[newHeight];
        max = oHeight - 1 << 4;
        for (int newY = 0; newY < newHeight; newY++) {
            oY16[newY] = (((newY << 1) + 1) * oHeight << 3) / newHeight - 8;
            if (oY16[newY] < 0) {
                oY16[newY] = 0;
            } else if (oY16[newY] > max) {
                oY16[newY] = max;
            }
        }
        int[] oX = new int[2];
        int[] oY = new int[2];
        int[] wX = new int[2];
        int[] wY = new int[2];
        for (int newY = 0; newY < newHeight; newY++) {
            // The upper bits pick the first source row and the low four bits its fraction; the two
            // weights sum to 16. With fraction 0 the second row equals the first and gets weight
            // 0, so it is skipped and no row past the edge is read.
            oY[0] = oY16[newY] >>> 4;
            wY[1] = oY16[newY] & 0xf;
            wY[0] = 16 - wY[1];
            oY[1] = wY[1] == 0 ? oY[0] : oY[0] + 1;
            for (int newX = 0; newX < newWidth; newX++) {
                oX[0] = oX16[newX] >>> 4;
                wX[1] = oX16[newX] & 0xf;
                wX[0] = 16 - wX[1];
                oX[1] = wX[1] == 0 ? oX[0] : oX[0] + 1;
                int outWeight = 0;
                int outColorWeight = 0;
                int outAlpha = 0;
                int outRed = 0;
                int outGreen = 0;
                int outBlue = 0;
                for (int j = 0; j < 2; j++) {
                    for (int i = 0; i < 2; i++) {
                        if (wY[j] != 0 && wX[i] != 0) {
                            int w = wX[i] * wY[j];
                            outWeight += w;
                            int argb = rawInput[oX[i] + oY[j] * original.getWidth()];
                            int a = argb >>> 24;
                            // Colour is weighted by alpha times position weight, so transparent
                            // neighbours add no colour. The largest sum, four samples of
                            // 256*255*255, is about 66 million and fits in an int.
                            if (a != 0) {
                                w = a * w;
                                outColorWeight += w;
                                int r = (argb & 0xff0000) >>> 16;
                                int g = (argb & 0xff00) >>> 8;
                                int b = argb & 0xff;
                                outRed += w * r;
                                outGreen += w * g;
                                outBlue += w * b;
                            }
                        }
                    }
                }
                // Alpha becomes the position-weighted mean of the source alpha, and each channel
                // is divided by the alpha-weighted total. If every sample is fully transparent,
                // all four channels stay 0.
                if (outColorWeight > 0) {
                    outAlpha = outColorWeight / outWeight;
                    outRed /= outColorWeight;
                    outGreen /= outColorWeight;
                    outBlue /= outColorWeight;
                }
                rawOutput[newX + newY * newWidth] = outAlpha << 24 | outRed << 16 | outGreen << 8 | outBlue;
            }
        }
        // The true argument keeps the alpha channel in the new image.
        return Image.createRGBImage(rawOutput, newWidth, newHeight, true);
    }

    public void paint(Graphics g) {
        g.setColor(0XFFFFFF);
        g.fillRect(0, 0, screenW, screenH);

        if (screen_size) {
            g.drawImage(logo, screenW / 2, screenH / 2 - 2 * logo.getHeight(), Graphics.TOP | Graphics.HCENTER);
            g.setColor(0XFF0000);
            // count is increased after drawing, so frames 0–5 draw bar widths 0, 20, 40, 60, 80
            // and 100.
            g.fillRect(screenW / 2 - BottomRectStart, screenH - BottumRectBotMargin, count * 5, 5);

            g.setColor(0X000000);
            g.drawRect(screenW / 2 - BottomRectStart, screenH - BottumRectBotMargin, 100, 5);

            g.setColor(0X000000);
            textWrite.paint(g, "www.gamestudio.example", (screenW / 2), screenH - TextBottomMargin, 5, 6);


            if (TimerCount < 6) {
                if (count < 20) {
                    count += (IncreaseLoadingRect);
                }
            } else if (TimerCount > 5 && TimerCount <= 10) {

                // The splash is scaled to the full screen again on every one of these frames.
                g.drawImage(scaleImage(iFScreen1, screenW, screenH), screenW / 2, screenH / 2, Graphics.VCENTER | Graphics.HCENTER);

            } else if (TimerCount == 11) {

                g.drawImage(scaleImage(iFScreen1, screenW, screenH), screenW / 2, screenH / 2, Graphics.VCENTER | Graphics.HCENTER);
                g.drawImage(touch, 0, 0, Graphics.TOP | Graphics.LEFT);
            } else if (TimerCount >= 12) {
                endTimer();
            }
            // paint advances only up to 11, so the sequence holds on the prompt frame until a tap
            // or key raises TimerCount to 12.
            if (TimerCount < 11) {
                TimerCount++;
            }
        } else {
            showisOrientationChange(g);
        }
    }

    private void showisOrientationChange(Graphics g) {
        int W = getWidth();
        int H = getHeight();

        // set the background colour to draw the box and message
        g.setColor(25, 25, 25);
        // draw a filled rectangle to cover the whole screen
        g.fillRect(0, 0, W, H);
        // set the text colour
        g.setColor(0XFFFFFF);
        // draw instruction screen
        g.drawString("screen orientation change", W / 2, 55, Graphics.HCENTER | Graphics.TOP);
        g.drawString("is not supported", W / 2, 75, Graphics.HCENTER | Graphics.TOP);
        g.drawString("Please switch back to", W / 2, 95, Graphics.HCENTER | Graphics.TOP);
        g.drawString("previous screen orientation", W / 2, 115, Graphics.HCENTER | Graphics.TOP);
    }

    /**
     * The Midlet is notified of destruction only when both dimensions differ from Constants;
     * otherwise a tap moves the sequence one frame ahead.
     */
    protected void pointerPressed(int x, int y) {
        if (screenW != Constants.CANVAS_WIDTH && screenH != Constants.CANVAS_HEIGHT) {
            AppMidlet.notifyDestroyed();
        } else {
            TimerCount++;
        }
    }

    /**
     * Uses the same size check as pointerPressed; only key code -5 advances the sequence.
     */
    protected void keyPressed(int keyCode) {
        if (screenW != Constants.CANVAS_WIDTH && screenH != Constants.CANVAS_HEIGHT) {
            AppMidlet.notifyDestroyed();
        } else {
            switch (keyCode) {
                case -5:
                    TimerCount++;
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * serviceRepaints blocks until the queued repaint has run, so the frame is drawn before this
     * returns.
     */
    public void mypaint() {
        repaint();
        serviceRepaints();
    }
    /**
     * Filled by LoadImage; being public static, it can be reached without this instance.
     */
    public static Image pause;
    public static Sprite pauseSprite;
}
