/*
 * Draws a menu text page: the title in the menu font, body text wrapped in a small system font,
 * and a back image in the bottom-right corner. Subclasses pass only a title and text to the
 * package-private constructor. loadImage copies the shared back image from LoadingCanvas and must
 * run before draw or pointerPressed, both of which read its size. Going back sets the menu's
 * Currentscreen to its main screen.
 */
package renleNex;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// A text page of the menu with a back button; About and Disclaimer bring only their text
public class HelpScreen {

    MenuCanvas menu;
    String title;
    String text;
    Image back;
    Font textFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);

    /**
     * The public constructor gives the Help page with its built-in instructions.
     */
    public HelpScreen(MenuCanvas menu) {
        this(menu, "Help", "Steer with 4 and 6, or tap left or right of the bike. "
                + "Dodge the hurdles: each hit drains the life bar. "
                + "Catch the coins: each gives 20 points, and a missed coin drains the bar a little. "
                + "The race ends when the bar is empty. "
                + "Left soft key or the pause icon pauses, Fire resumes, * turns the sound on or off, right soft key goes back.");
    }

    HelpScreen(MenuCanvas menu, String title, String text) {
        this.menu = menu;
        this.title = title;
        this.text = text;
    }

    /**
     * Shares LoadingCanvas's image rather than loading its own copy.
     */
    public void loadImage() {
        back = LoadingCanvas.back;
    }

    public void draw(Graphics g) {
        g.setFont(menu.MenuFont);
        g.drawString(title, menu.screenW / 2, MenuCanvas.AdsHeightDisplacement + 10, Graphics.TOP | Graphics.HCENTER);
        g.setFont(textFont);
        // The body starts 10 pixels below the title's line height, wrapped with a 10-pixel side
        // margin and 2 pixels between lines.
        menu.textWrite.paint(g, text, menu.screenW / 2, MenuCanvas.AdsHeightDisplacement + 20 + menu.MenuFont.getHeight(), 10, 2);
        g.drawImage(back, menu.screenW - back.getWidth(), menu.screenH - back.getHeight(), Graphics.TOP | Graphics.LEFT);
    }

    public void keyPressed(int keyCode) {
        // Either of these two key codes goes back; every other key is ignored.
        if (keyCode == -7 || keyCode == -5) {
            menu.Currentscreen = menu.MScreen;
        }
    }

    public void pointerPressed(int x, int y) {
        // The tap must fall strictly inside the image's corner area: on a 240x320 screen with a
        // 40x30 image, x must exceed 200 and y must exceed 290.
        if (x > menu.screenW - back.getWidth() && y > menu.screenH - back.getHeight()) {
            menu.Currentscreen = menu.MScreen;
        }
    }
}
