/*
 * Supplies the About page's title and text to the shared HelpScreen layout.
 */
package renleNex;

public class Aboutscreen extends HelpScreen {

    public Aboutscreen(MenuCanvas menu) {
        super(menu, "About", "Dhoom Bike, version 1.0. A bike race for your phone. www.gamestudio.example");
    }
}
