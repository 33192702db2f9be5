/*
 * Supplies the Disclaimer title and safety text; HelpScreen draws the page and handles going back.
 */
package renleNex;

public class DisclamerScreen extends HelpScreen {

    public DisclamerScreen(MenuCanvas menu) {
        super(menu, "Disclaimer", "Dhoom Bike is a game. Do not try its riding on real roads: "
                + "wear a helmet, keep to the speed limit and ride safely.");
    }
}
