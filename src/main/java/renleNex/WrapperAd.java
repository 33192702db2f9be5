/*
 * A Form holding the menu's ad image and one Exit command. AdsForm must be called before the form
 * is shown, to fill it and register it as its own listener.
 */
package renleNex;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

// The ad shown on the way out; its Exit command ends the MIDlet
public class WrapperAd extends Form implements CommandListener {

    Midlet AppMidlet;
    Command exitCommand = new Command("Exit", Command.EXIT, 1);

    public WrapperAd() {
        super("Dhoom Bike");
    }

    public void AdsForm(Midlet AppMidlet, boolean atStart) {
        this.AppMidlet = AppMidlet;
        // Each call appends the image again, so calling AdsForm twice shows it twice.
        append(MenuCanvas.addImg);
        addCommand(exitCommand);
        setCommandListener(this);
    }

    public void commandAction(Command c, Displayable d) {
        // Any command ends the MIDlet: destroyApp first, then notifyDestroyed tells the platform.
        AppMidlet.destroyApp(true);
        AppMidlet.notifyDestroyed();
    }
}
