/*
 * Paints a stored ad image over the canvas with a prompt, then hands the menu to the screen saved
 * in changeScreen. LoadImage must run before draw, since draw paints whatever it stored.
 */
package renleNex;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// The menu's full-screen ad; a key or a tap goes on to the screen that was chosen
public class FullScreenAd {

    MenuCanvas menu;
    Image ad;

    public FullScreenAd(Midlet AppMidlet, MenuCanvas menu) {
        this.menu = menu;
    }

    public void LoadImage(int w, int h) {
        try {
            // Scales the bundled image to the size given, normally the screen's.
            ad = LoadingCanvas.scaleImage(Image.createImage("/res/add.png"), w, h);
        } catch (IOException e) {
            // On failure ad keeps its previous value, null on a first load.
            System.out.println("Exception in loading FullScreenAd " + e);
        }
    }

    public void draw(Graphics g) {
        g.drawImage(ad, 0, 0, Graphics.TOP | Graphics.LEFT);
        // The prompt sits centred, its bottom 10 pixels above the screen's bottom edge.
        g.drawString("Press any key to continue", menu.screenW / 2, menu.screenH - 10, Graphics.BOTTOM | Graphics.HCENTER);
    }

    public void keyPressed(int keyCode) {
        // Every key code is accepted, with no filtering.
        menu.Currentscreen = menu.changeScreen;
    }

    public void pointerPressed(int x, int y) {
        menu.Currentscreen = menu.changeScreen;
    }
}
