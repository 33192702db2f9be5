/*
 * Scrolls a full-screen background downward using two scaled copies of one image kept one
 * screen-height apart. load must run before draw, and setCoordinates sets the start layout and the
 * step. Each repeat call shifts both copies and wraps whichever has passed the bottom back above
 * the other.
 */
package renleNex.resource;

import renleNex.LoadingCanvas;
import renleNex.MyGameCanvas;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Background {
    MyGameCanvas GC;
    Image BG1, BG2;
    int BGTempX1, BGTempX2, BGTempY1, BGTempY2, BGmove;

    public Background(MyGameCanvas GC) {
        this.GC = GC;
    }

    public void setCoordinates() {
        BGTempX1 = 0;
        BGTempY1 = 0;
        BGTempX2 = 0;
        BGTempY2 = BGTempY1 - GC.getHeight();
        BGmove = GC.ScreenH / 40;

    }

    public void load() {
        try {
            int TempGBx = GC.getWidth(), TempGBy = GC.getHeight();
            BG1 = LoadingCanvas.scaleImage(Image.createImage("/res/DhoomBike/bg.png"), TempGBx, TempGBy);
            BG2 = LoadingCanvas.scaleImage(Image.createImage("/res/DhoomBike/bg.png"), TempGBx, TempGBy);
        } catch (Exception e) {
            System.out.println("Exception in loading Background " + e);
        }
    }

    public void draw(Graphics g) {
        g.drawImage(BG1, BGTempX1, BGTempY1, 0);
        g.drawImage(BG2, BGTempX2, BGTempY2, 0);
    }

    public void repeat() {
        BGTempY1 = BGTempY1 + BGmove;
        BGTempY2 = BGTempY2 + BGmove;
        if (BGTempY1 >= GC.getHeight()) {
            // The copy is placed relative to the other one, not at zero, so the gap stays exactly
            // one height; with height 320, Y1 reaches 320 while Y2 is 0, so Y1 becomes -320.
            BGTempY1 = BGTempY2 - GC.getHeight();
        }
        if (BGTempY2 >= GC.getHeight()) {
            BGTempY2 = BGTempY1 - GC.getHeight();
        }
    }
}
