/*
 * Runs the screen flow: startApp shows the loading canvas once, and StartMenuScreen,
 * StartFullScreen and StartGameScreen switch the display by setting the menu's Currentscreen. The
 * menu canvas is created only in StartMenuScreen, so the other two Start methods need it to have
 * run first. The game canvas is made once and reset on later starts. checkRateMe keeps a
 * played-game count in the record store and raises a rating alert whose commands return to the
 * game.
 */
package renleNex;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

public class Midlet extends MIDlet implements CommandListener {

    /**
     * A string flag, static so every screen reads the same sound setting.
     */
    public static String isSoundOn = "true";
    LoadingCanvas loadingCanvas;
    MenuCanvas menuCanvas;
    MyGameCanvas gameCanvas;
    Command rateCommand = new Command("Rate", Command.OK, 1);
    Command laterCommand = new Command("Later", Command.BACK, 1);

    protected void startApp() {
        // startApp can be called again after a pause; the guard keeps the first loading canvas and
        // display.
        if (loadingCanvas == null) {
            loadingCanvas = new LoadingCanvas(this);
            Display.getDisplay(this).setCurrent(loadingCanvas);
        }
    }

    protected void pauseApp() {
    }

    protected void destroyApp(boolean unconditional) {
    }

    public void StartMenuScreen() {
        if (menuCanvas == null) {
            menuCanvas = new MenuCanvas(this);
        }
        // Each entry lands on the main menu, whatever screen was open before.
        menuCanvas.Currentscreen = menuCanvas.MScreen;
        Display.getDisplay(this).setCurrent(menuCanvas);
    }

    public void StartFullScreen(int screen) {
        // FullScreenAd's key and tap handlers switch to this saved screen.
        menuCanvas.changeScreen = screen;
        menuCanvas.Currentscreen = menuCanvas.FScreen;
        Display.getDisplay(this).setCurrent(menuCanvas);
    }

    // the menu calls this on each paint while on GScreen: it goes back to MScreen,
    // so that only the first call shows the game
    public void StartGameScreen() {
        menuCanvas.Currentscreen = menuCanvas.MScreen;
        if (gameCanvas == null) {
            gameCanvas = new MyGameCanvas(this);
        } else {
            // Resets the existing canvas for a new race instead of building another.
            gameCanvas.setInitials();
        }
        Display.getDisplay(this).setCurrent(gameCanvas);
    }

    // counts the finished games; at the third, asks once to rate the game
    public void checkRateMe() {
        String games = rms_counter.Get("GamesPlayed");
        // An empty value means no count was stored yet: "" gives 1, while a stored "2" gives 3.
        int played = games.length() == 0 ? 1 : Integer.parseInt(games) + 1;
        rms_counter.Set("GamesPlayed", played + "");
        // Only the exact third game asks, so later games never repeat the alert.
        if (played == 3) {
            Alert rateMe = new Alert("Dhoom Bike", "Enjoying Dhoom Bike? Please rate it.", null, AlertType.CONFIRMATION);
            rateMe.setTimeout(Alert.FOREVER);
            rateMe.addCommand(rateCommand);
            rateMe.addCommand(laterCommand);
            rateMe.setCommandListener(this);
            // The game canvas is named as the display to show next after the alert.
            Display.getDisplay(this).setCurrent(rateMe, gameCanvas);
        }
    }

    public void commandAction(Command c, Displayable d) {
        if (c == rateCommand) {
            try {
                // Hands the link to the platform; any exception is only printed.
                platformRequest("http://www.gamestudio.example/");
            } catch (Exception e) {
                System.out.println("Exception " + e);
            }
        }
        // Both commands end by returning the display to the game canvas.
        Display.getDisplay(this).setCurrent(gameCanvas);
    }
}
