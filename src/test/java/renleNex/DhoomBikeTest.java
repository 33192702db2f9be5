/*
 * Drives one launch of the game's MIDlet in MicroEmulator's headless host and plays it from the
 * loading screen through the menu, several races, the rate prompt, the banner and exit. The tests
 * run in name order and share static state, so each starts on the screen the one before left: t01
 * keeps the menu canvas and t05 the game canvas. Results are read by painting a canvas into an
 * off-screen 240x320 image and comparing its pixels with the placeholder colours, and by
 * reflection on private fields. From t05 on, the game's timer is stopped and each tick call
 * advances the race one step.
 */
package renleNex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.Vector;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.media.Player;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.app.ui.Message;
import org.microemu.app.ui.MessageListener;

import renleNex.resource.Bike;
import renleNex.resource.Coin;
import renleNex.resource.Sparkle;

// One run of the real MIDlet in MicroEmulator's Headless host, played through in order
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class DhoomBikeTest {

    // the placeholder art's colours
    static final int LOGO = 0xC04000, PRESS = 0xFFD700, SPLASH = 0x8B0000, AD = 0x1E3C8C, BUTTON = 0x2F4F4F,
            SELECTED = 0xB22222, MENU_BACKGROUND = 0x3A2A1A, BACK = 0x808080, GAME_OVER = 0xFF00FF, SCORE_SCREEN = 0x004000, PAUSE = 0xC0C0FF;
    /**
     * Text that must show up among the host's messages after the rate command or the banner is
     * used.
     */
    static final String SITE = "http://www.gamestudio.example/";
    /**
     * Filled by the listener added in startEmulator and searched whole through toString by
     * waitForMessage. Tests clear it before the action whose message they wait for, so an older
     * message can't satisfy the wait.
     */
    static final Vector messages = new Vector();
    /**
     * Static because JUnit builds a new instance of this class for each test method, and these
     * values must outlive that.
     */
    static Midlet midlet;
    static MenuCanvas menu;
    static MyGameCanvas game;
    static Image screen;

    @BeforeClass
    public static void startEmulator() {
        // Added before the host starts, so messages written during startup are caught too.
        Message.addListener(new MessageListener() {
            public void showMessage(int level, String title, String text, Throwable throwable) {
                messages.add(text);
            }
        });
        // The system class loader option puts the MIDlet in this test's class loader. The cast to
        // Midlet below and the static fields read later then refer to the running game's own
        // classes. The device size matches the 240x320 image the tests paint into.
        Headless.main(new String[] {"--usesystemclassloader", "--resizableDevice", "240", "320", "renleNex.Midlet"});
        midlet = (Midlet) MIDletBridge.getCurrentMIDlet();
        screen = Image.createImage(240, 320);
    }

    static Displayable waitFor(Class type) throws InterruptedException {
        // Polls at most 200 times at 50 ms, about 10 seconds. It returns early once the shown
        // Displayable is of the type, and the assertion then fails with what is shown instead.
        for (int i = 0; i < 200 && !type.isInstance(Display.getDisplay(midlet).getCurrent()); i++) {
            Thread.sleep(50);
        }
        Displayable current = Display.getDisplay(midlet).getCurrent();
        assertTrue(type.getName() + " expected, shown: " + current, type.isInstance(current));
        return current;
    }

    static void waitForMessage(String text) throws InterruptedException {
        // At most 100 polls of 50 ms, about 5 seconds; the text may sit anywhere inside any stored
        // message.
        for (int i = 0; i < 100 && !messages.toString().contains(text); i++) {
            Thread.sleep(50);
        }
        assertTrue(messages.toString(), messages.toString().contains(text));
    }

    static int pixel(int x, int y) {
        int[] argb = new int[1];
        screen.getRGB(argb, 0, 1, x, y, 1, 1);
        // Drops the alpha byte so the result compares with the 0xRRGGBB constants, for example
        // 0xFF8B0000 becomes 0x8B0000.
        return argb[0] & 0xFFFFFF;
    }

    static Object field(Object owner, String name) throws Exception {
        // getDeclaredField finds only fields declared in the object's own runtime class, not those
        // it inherits.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    // moves the menu's selection down to an item and presses Fire
    static void select(int item) {
        // At most 7 Down presses, one per menu item (t02 shows the selection wrapping between 0
        // and 6). If the item is never reached, Fire is pressed on whatever is selected.
        for (int i = 0; i < 7 && menu.selectedMenu != item; i++) {
            menu.keyPressed(-2);
        }
        menu.keyPressed(-5);
    }

    // the game's rules run in paint: a call a tick
    static void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            // paint is called directly, so the step runs at once on this thread whatever the timer
            // is doing.
            game.paint(screen.getGraphics());
        }
    }

    // a key as the emulator's window sends it, through its event queue
    static void phoneKey(int key) {
        // t05 and t10 use this for the Fire that leaves the full-screen ad after select, while
        // select itself calls keyPressed on the menu directly.
        MIDletBridge.getMIDletAccess(midlet).getDisplayAccess().keyPressed(key);
        MIDletBridge.getMIDletAccess(midlet).getDisplayAccess().keyReleased(key);
    }

    static void press(int key) {
        game.keyPressed(key);
        game.keyReleased(key);
        // Runs any repaint the key asked for before the caller checks the state.
        game.serviceRepaints();
    }

    static void tap(int x, int y) {
        game.pointerPressed(x, y);
        game.pointerReleased(x, y);
        game.serviceRepaints();
    }

    static Sprite bike() {
        return game.gameMainBike.getSprite();
    }

    static Sprite hurdle() throws Exception {
        // gameHurdle is typed Bike[]; only its first element is moved about by these tests.
        return ((Bike[]) field(game, "gameHurdle"))[0].getSprite();
    }

    static Sprite coin() throws Exception {
        return ((Coin[]) field(game, "gameCoin"))[0].getSprite();
    }

    static int life() throws Exception {
        // Reflection hands the int field back boxed as an Integer.
        return ((Integer) field(game, "bikeLife")).intValue();
    }

    static boolean musicPlaying() throws Exception {
        // Music counts as playing only in the STARTED state; a prefetched or stopped player reads
        // false.
        return ((Player) field(field(game, "gameSound"), "gameBGSound")).getState() == Player.STARTED;
    }

    // a fresh game, as Start again gives it, past its instruction screen
    static void freshRace() {
        // Ticks until the instruction screen clears, at most 100, and fails if it never does.
        game.setInitials();
        for (int i = 0; i < 100 && game.gameReadyB; i++) {
            tick(1);
        }
        assertFalse(game.gameReadyB);
    }

    // runs the bike into a hurdle until the life bar is empty, then on to the score screen
    static void crash() throws Exception {
        // Each pass makes the first hurdle visible and lays it over the bike so the next tick
        // counts a hit. Going by t07 and t10, each hit takes 320/40 = 8 from a start of 320/4 =
        // 80, so about 10 passes empty the bar; 50 leaves room.
        for (int i = 0; i < 50 && !game.gameoverB; i++) {
            hurdle().setVisible(true);
            hurdle().setPosition(bike().getX(), bike().getY());
            tick(1);
        }
        assertTrue(game.gameoverB);
        assertEquals(GAME_OVER, pixel(120, 160));
        // gameExitB is static, so it is read through the class.
        for (int i = 0; i < 50 && !MyGameCanvas.gameExitB; i++) {
            tick(1);
        }
        assertTrue(MyGameCanvas.gameExitB);
    }

    @Test
    public void t01StartShowsLogoSplashAndPromptThenFireOpensTheMenu() throws Exception {
        LoadingCanvas loading = (LoadingCanvas) waitFor(LoadingCanvas.class);
        // Painted twice before the pixels are checked.
        loading.paint(screen.getGraphics());
        loading.paint(screen.getGraphics());
        assertEquals(LOGO, pixel(120, 100));
        assertEquals(0xFF0000, pixel(72, 242));
        int site = 0;
        for (int x = 10; x < 230; x++) {
            // Counts non-white pixels along row 257; any at all means the site line was drawn.
            site += pixel(x, 257) != 0xFFFFFF ? 1 : 0;
        }
        assertTrue("no site text", site > 0);
        // Waits up to about 10 seconds for the canvas's own timer to push TimerCount to 11, when
        // the prompt and splash are shown.
        for (int i = 0; i < 200 && loading.TimerCount < 11; i++) {
            Thread.sleep(50);
        }
        loading.paint(screen.getGraphics());
        assertEquals(PRESS, pixel(120, 5));
        assertEquals(SPLASH, pixel(120, 200));
        // a double press goes past the prompt's count
        loading.keyPressed(-5);
        loading.keyPressed(-5);
        menu = (MenuCanvas) waitFor(MenuCanvas.class);
    }

    @Test
    public void t02MenuSelectionWrapsThroughBothBanners() {
        menu.paint(screen.getGraphics());
        assertEquals(AD, pixel(120, 10));
        assertEquals(AD, pixel(120, 310));
        assertEquals(SELECTED, pixel(20, 70));
        assertEquals(BUTTON, pixel(20, 110));
        // Pairs of key and expected selection from item 0. Up (-1) wraps 0 to 6, then goes to 5.
        // Down (-2) goes to 6, wraps to 0, then goes to 1.
        int[] upThenDown = {-1, 0, -1, 6, -1, 5, -2, 6, -2, 0, -2, 1};
        for (int i = 0; i < upThenDown.length; i += 2) {
            menu.keyPressed(upThenDown[i]);
            assertEquals(upThenDown[i + 1], menu.selectedMenu);
        }
    }

    @Test
    public void t03TapOnAnItemGoesThroughTheFullScreenAdToIt() {
        // A tap on an item first shows the full-screen ad, with the chosen screen kept in
        // changeScreen; Fire on the ad then opens it.
        menu.pointerPressed(60, 160);
        assertEquals(menu.FScreen, menu.Currentscreen);
        assertEquals(menu.HScreen, menu.changeScreen);
        menu.paint(screen.getGraphics());
        assertEquals(AD, pixel(120, 160));
        menu.keyPressed(-5);
        assertEquals(menu.HScreen, menu.Currentscreen);
    }

    @Test
    public void t04TextPagesGoBackByKeyOrBackButton() {
        menu.paint(screen.getGraphics());
        // The back button sits in the bottom-right corner, the point tapped at 270.
        assertEquals(BACK, pixel(235, 315));
        int text = 0;
        for (int y = 80; y < 200; y++) {
            for (int x = 10; x < 230; x++) {
                text += pixel(x, y) != MENU_BACKGROUND ? 1 : 0;
            }
        }
        // More than 100 pixels off the background colour in the middle area are taken as drawn
        // text.
        assertTrue("no text drawn", text > 100);
        // The right soft key (-7) goes back as the button does.
        menu.keyPressed(-7);
        assertEquals(menu.MScreen, menu.Currentscreen);
        // select ends on the full-screen ad, so a second Fire is needed to reach item 4's page.
        select(4);
        menu.keyPressed(-5);
        assertEquals(menu.AScreen, menu.Currentscreen);
        menu.pointerPressed(235, 315);
        assertEquals(menu.MScreen, menu.Currentscreen);
    }

    @Test
    public void t05RaceStartsAfterTheInstructionsAndSteers() throws Exception {
        select(1);
        phoneKey(-5);
        // The instruction screen is up first and clears on the game's own timer within about 5
        // seconds.
        game = (MyGameCanvas) waitFor(MyGameCanvas.class);
        assertTrue(game.gameReadyB);
        for (int i = 0; i < 100 && game.gameReadyB; i++) {
            Thread.sleep(50);
        }
        assertFalse("the instruction screen stays", game.gameReadyB);
        // From here tick alone moves the race, so positions change only when the test asks.
        // serviceRepaints clears any paint the timer left queued.
        game.timer1.cancel();
        game.serviceRepaints();
        for (int i = 0; i < 40 && !hurdle().isVisible(); i++) {
            tick(1);
        }
        int y = hurdle().getY();
        tick(1);
        assertTrue("no SCORE", scoreShown());
        assertTrue(hurdle().getY() > y);
        int x = bike().getX();
        // Key code 52 is KEY_NUM4; held for three ticks it moves the bike left.
        game.keyPressed(52);
        tick(3);
        game.keyReleased(52);
        assertTrue(bike().getX() < x);
        x = bike().getX();
        // A touch held 60 pixels right of the bike steers it right.
        game.pointerPressed(x + 60, 200);
        tick(3);
        game.pointerReleased(x + 60, 200);
        assertTrue(bike().getX() > x);
    }

    static boolean scoreShown() {
        // Looks for pure yellow in a 120 by 20 band near the top, where the score is drawn.
        for (int y = 35; y < 55; y++) {
            for (int x = 60; x < 180; x++) {
                if (pixel(x, y) == 0xFFFF00) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void t06CaughtCoinScores20AndSparkles() throws Exception {
        freshRace();
        Sparkle sparkle = (Sparkle) field(game, "gameSparkle");
        coin().setVisible(true);
        coin().setFrame(3); // a frame past the first, where the host's own Sprite fails
        coin().setPosition(bike().getX(), bike().getY());
        tick(1);
        assertEquals(20, game.score);
        assertTrue(sparkle.getSparkleB());
        assertTrue(sparkle.getSprite().isVisible());
    }

    @Test
    public void t07HurdleHitPushesTheBikeAsideAndDrainsLife() throws Exception {
        freshRace();
        int life = life(), x = bike().getX();
        hurdle().setVisible(true);
        hurdle().setPosition(x, bike().getY());
        tick(1);
        // Integer steps for a 320-high screen: 320/40 = 8 taken per hit.
        assertEquals(life - 320 / 40, life());
        assertNotEquals(x, bike().getX());
    }

    @Test
    public void t08MissedCoinDrainsLifeALittle() throws Exception {
        freshRace();
        int life = life();
        coin().setVisible(true);
        // Puts the coin at the top edge of the bottom banner, whose height comes from addImg. One
        // tick hides it and costs 320/40/4 = 2.
        coin().setPosition(0, 320 - MenuCanvas.addImg.getHeight());
        tick(1);
        assertFalse(coin().isVisible());
        assertEquals(life - 320 / 40 / 4, life());
    }

    @Test
    public void t09EmptyLifeBarShowsGameOverThenScoresAndBackGoesThroughTheAd() throws Exception {
        freshRace();
        crash();
        tick(1);
        assertEquals(SCORE_SCREEN, pixel(30, 150));
        // Tapping the bottom-right back corner on the score screen leads to the menu through the
        // full-screen ad.
        game.pointerPressed(235, 315);
        waitFor(MenuCanvas.class);
        assertEquals(menu.FScreen, menu.Currentscreen);
        menu.keyPressed(-5);
        assertEquals(menu.MScreen, menu.Currentscreen);
    }

    @Test
    public void t10StartAgainPlaysAFreshGame() throws Exception {
        select(1);
        phoneKey(-5);
        waitFor(MyGameCanvas.class);
        // Lets the host show the game before its fields are checked.
        Thread.sleep(300);
        assertTrue(game.gameReadyB);
        assertFalse(MyGameCanvas.gameExitB);
        assertFalse("shown paused", MyGameCanvas.gamePauseB);
        assertEquals(0, game.score);
        // A fresh game starts with a life of 320/4 = 80.
        assertEquals(320 / 4, life());
    }

    @Test
    public void t11RateMeAsksAtTheThirdFinishedGame() throws Exception {
        freshRace();
        // t09 finished the first game, so this is the second, and the game canvas is still shown.
        crash();
        assertTrue(Display.getDisplay(midlet).getCurrent() instanceof MyGameCanvas);
        freshRace();
        crash();
        // The third finished game brings up the rate alert instead of the game.
        Alert rateMe = (Alert) waitFor(Alert.class);
        messages.clear();
        // The command is sent through the host, as a phone's softkey would send it; the site
        // message follows and the game comes back.
        MIDletBridge.getMIDletAccess(midlet).getDisplayAccess().commandAction(midlet.rateCommand, rateMe);
        waitForMessage(SITE);
        waitFor(MyGameCanvas.class);
    }

    @Test
    public void t12HighScoreIsKeptAndNeverLowered() throws Exception {
        freshRace();
        coin().setVisible(true);
        coin().setPosition(bike().getX(), bike().getY());
        tick(1);
        crash();
        // A caught coin gives 20, and at the game's end that score is found in the record store
        // under HighScore.
        assertEquals("20", rms_counter.Get("HighScore"));
        freshRace();
        crash();
        assertEquals(0, game.score);
        // The lower score of the next game leaves both the kept maximum and the stored value at
        // 20.
        assertEquals(20, game.MAXscore);
        assertEquals("20", rms_counter.Get("HighScore"));
    }

    @Test
    public void t13PauseByKeysTapsOrLeavingAndResume() throws Exception {
        freshRace();
        hurdle().setVisible(true);
        // The left soft key (-6) pauses; a paint then shows the pause screen and the hurdle
        // doesn't move.
        press(-6);
        assertTrue(MyGameCanvas.gamePauseB);
        int y = hurdle().getY();
        tick(1);
        assertEquals(PAUSE, pixel(120, 160));
        assertEquals(y, hurdle().getY());
        press(-5);
        assertFalse(MyGameCanvas.gamePauseB);
        tick(1);
        assertTrue(hurdle().getY() > y);
        // Up (-1) also pauses during the race, and a tap in the middle resumes.
        press(-1);
        assertTrue(MyGameCanvas.gamePauseB);
        tap(120, 160);
        assertFalse(MyGameCanvas.gamePauseB);
        // The bottom-left corner toggles pause both ways.
        tap(5, 315);
        assertTrue(MyGameCanvas.gamePauseB);
        tap(5, 315);
        assertFalse(MyGameCanvas.gamePauseB);
        // The host calls hideNotify when the canvas leaves the screen; the game pauses then too.
        game.hideNotify();
        assertTrue(MyGameCanvas.gamePauseB);
    }

    @Test
    public void t14MusicLoopsWhileRacingTogglesAndStopsOnPauseAndBack() throws Exception {
        freshRace();
        assertTrue(musicPlaying());
        // Key 42 turns the music off, which is seen after the next tick; key 117 turns it back on.
        press(42);
        tick(1);
        assertFalse(musicPlaying());
        press(117);
        assertTrue(musicPlaying());
        // Pausing with -6 stops the music and resuming starts it again. The right soft key (-7)
        // stops it and goes back to the menu.
        press(-6);
        assertFalse(musicPlaying());
        press(-6);
        assertTrue(musicPlaying());
        press(-7);
        assertFalse(musicPlaying());
        waitFor(MenuCanvas.class);
    }

    @Test
    public void t15BannerOpensItsUrl() throws Exception {
        messages.clear();
        // Up presses, at most 7, bring the selection back to item 0; Fire there opens the site.
        for (int i = 0; i < 7 && menu.selectedMenu != 0; i++) {
            menu.keyPressed(-1);
        }
        menu.keyPressed(-5);
        waitForMessage(SITE);
    }

    @Test
    public void t16OtherScreenSizeShowsTheNotSupportedMessage() {
        // At a landscape size the top-left pixel shows the dark not-supported screen instead of
        // the banner. Going back to 240x320 brings the banner back.
        menu.sizeChanged(320, 240);
        menu.paint(screen.getGraphics());
        assertEquals(0x191919, pixel(5, 5));
        menu.sizeChanged(240, 320);
        menu.paint(screen.getGraphics());
        assertEquals(AD, pixel(5, 5));
    }

    @Test
    public void t17ExitShowsTheAdFormWhoseExitEndsTheMidlet() throws Exception {
        select(5);
        WrapperAd wrapperAd = (WrapperAd) waitFor(WrapperAd.class);
        // The ad form holds a single item.
        assertEquals(1, wrapperAd.size());
        MIDletBridge.getMIDletAccess(midlet).getDisplayAccess().commandAction(wrapperAd.exitCommand, wrapperAd);
        // Once the MIDlet has ended, the host no longer reports it as the current one.
        assertNotEquals(midlet, MIDletBridge.getCurrentMIDlet());
    }
}
