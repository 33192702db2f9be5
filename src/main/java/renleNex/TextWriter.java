/*
 * Word-wraps and draws centred text in whatever font the Graphics object already holds; HelpScreen
 * sets that font before calling paint.
 */
package renleNex;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class TextWriter {

    // draws text centred on x from y, wrapped at spaces to the canvas width less a margin on each side
    public void paint(Graphics g, String text, int x, int y, int margin, int lineGap) {
        Font font = g.getFont();
        // The width comes from Constants, not the Graphics clip: 240 with a margin of 10 leaves
        // 220.
        int maxWidth = Constants.CANVAS_WIDTH - 2 * margin;
        String line = "";
        int start = 0;
        while (start < text.length()) {
            int space = text.indexOf(' ', start);
            if (space == -1) {
                // The last word runs to the end of the text.
                space = text.length();
            }
            String word = text.substring(start, space);
            // The length check lets a single word wider than maxWidth stand on its own line
            // instead of drawing an empty one.
            if (line.length() > 0 && font.stringWidth(line + " " + word) > maxWidth) {
                g.drawString(line, x, y, Graphics.TOP | Graphics.HCENTER);
                y += font.getHeight() + lineGap;
                line = word;
            } else {
                // Two spaces in a row yield an empty word, which adds an extra space.
                line = line.length() == 0 ? word : line + " " + word;
            }
            start = space + 1;
        }
        // The last line is always drawn, even an empty string for empty text.
        g.drawString(line, x, y, Graphics.TOP | Graphics.HCENTER);
    }
}
