/*
 * Main menu canvas with ad banners at the top and bottom, plus subpages for help, about,
 * disclaimer and a full-screen ad. Currentscreen holds one of the ids MScreen to GScreen, and both
 * paint and the input handlers dispatch on it, drawing the menu or delegating to the page object.
 * selectedMenu runs from 0 (top banner) through 1–5 (menu rows) to 6 (bottom banner). Keys move it
 * with wrap-around, and a tap sets it from the y coordinate and then acts like key -5. Banners
 * start as a local placeholder and are replaced when the GetAddsData callbacks run.
 */
package renleNex;

import java.util.Timer;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import src.com.moonglabs.adslib.AddsResponce;
import src.com.moonglabs.adslib.GetAddsData;

public class MenuCanvas extends Canvas implements AddsResponce {

    /**
     * Screen ids compared against Currentscreen in paint, keyPressed and pointerPressed, and
     * passed to the Midlet from HandleOKKey.
     */
    int MScreen = 1;
    int HScreen = 2;
    int AScreen = 3;
    int DScreen = 4;
    int FScreen = 5;
    int GScreen = 6;
    /**
     * Height the placeholder banner image is scaled to.
     */
    int AdsHight = 50;
    Timer AnimationTimer;
    int Currentscreen = MScreen;
    public int changeScreen;
    int screenH = Constants.CANVAS_HEIGHT;
    int screenW = Constants.CANVAS_WIDTH;
    int OneMenuHight = 30;
    int MenuGap = 10;
    int MaxMenuItem = 5;
    int StartPosXMenuItem = screenW / 2;
    /**
     * Initial layout from the default row height; the constructor recomputes it once the real menu
     * images are loaded.
     */
    int StartPosYMenuItem = screenH / 2 - ((OneMenuHight * MaxMenuItem) + (MenuGap * (MaxMenuItem - 1))) / 2;
    int selectedMenu = 1;
    /**
     * Whether the top [0] and bottom [1] banners can be selected; selectedMenuMinMaxValue turns
     * this into the selection range.
     */
    boolean isAdsOn[] = {true, true};
    public static String addURL = "";
    public static String addURL1 = "";
    public static Image addImg = null;
    public static Image addImg1 = null;
    Image tempImg;
    /**
     * Height of each banner band, shared by drawAdd, createSprite and hit testing.
     */
    public static int AdsHeightDisplacement = 0;
    private GetAddsData getAds = null;
    int selectedMenuMinValue;
    int selectedMenuMaxValue;
    Image MenuImage[] = new Image[MaxMenuItem];
    private Sprite[] MenuSpr = new Sprite[MaxMenuItem];
    Image MenuImageSelected[] = new Image[MaxMenuItem];
    Image helpBackGround, background;
    Midlet AppMidlet;
    private final HelpScreen HPage;
    private final Aboutscreen APage;
    private final DisclamerScreen DPage;
    private FullScreenAd FPage;
    public final TextWriter textWrite;
    public static Image topAdd;
    public static Image bottomAdd;
    public static Image messageBox;
    public static String topAddURL = "";
    public static String bottomAddURL = "";
    private int count;
    Image ad;
    WrapperAd wrapperAd;
    boolean screen_size;
    Font MenuFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_LARGE);

    /**
     * Screens 320 pixels high or less get smaller banner bands, no row gap and a small font. The
     * subpages are created before LoadImage because it loads their images; a failure creating
     * FPage is only printed.
     */
    public MenuCanvas(Midlet AppMidlet) {
        setFullScreenMode(true);
        if (screenH <=320) {
            AdsHeightDisplacement = 35;
            MenuGap = 0;
            MenuFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_SMALL);

        } else {
            AdsHeightDisplacement = 50;
            MenuGap = 5;
            MenuFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_LARGE);
        }
        screen_size = true;
        textWrite = new TextWriter();
        wrapperAd = new WrapperAd();
        this.AppMidlet = AppMidlet;
        HPage = new HelpScreen(this);
        APage = new Aboutscreen(this);
        DPage = new DisclamerScreen(this);
        try {
            this.FPage = new FullScreenAd(this.AppMidlet, this);
        } catch (Exception e) {
            System.out.println("Exception here : " + e);
        }
        getAds = new GetAddsData(this.AppMidlet, Constants.MLID, getWidth(), getHeight(), this, Constants.AppStore, "false");

        getAd();
        LoadImage();
        createSprite();
        // Both banners show the placeholder until adsReceived or adsReceivedError replaces it.
        addImg = addImg1 = tempImg;
        addURL1 = "http://www.gamestudio.example/";
        addURL = "http://www.gamestudio.example/";
        OneMenuHight = MenuImage[0].getHeight();
        StartPosXMenuItem = screenW / 2;
        // Example: at 320 pixels high a row image is (int)(0.115833*320) = 37, so five rows with
        // no gap take 185 and start at 160 - 92 = 68.
        StartPosYMenuItem = screenH / 2 - ((OneMenuHight * MaxMenuItem) + (MenuGap * (MaxMenuItem - 1))) / 2;

        startTimer();
        selectedMenuMinMaxValue();
    }

    /**
     * Starts the library's banner request; results come back through adsReceived or
     * adsReceivedError, since this canvas was passed as the listener.
     */
    public void getAd() {
        this.getAds.getAdsBannerInThread();
    }

    /**
     * A selected banner gets a 2-pixel yellow bar on its inner edge. The top banner is anchored
     * with its bottom at AdsHeightDisplacement, and the bottom banner starts at screenH -
     * AdsHeightDisplacement, so a banner taller than its band extends past the screen edge.
     * Drawing errors are ignored.
     */
    private void drawAdd(Graphics g) {
        try {
            if (selectedMenu == 0) {
                g.setColor(246, 234, 46);
                g.fillRect(0, AdsHeightDisplacement, screenW, 2);
            }
            if (selectedMenu == MaxMenuItem + 1) {
                g.setColor(246, 234, 46);
                g.fillRect(0, screenH - 2 - AdsHeightDisplacement, screenW, 2);

            }
            g.drawImage(addImg1, screenW / 2, screenH - AdsHeightDisplacement, Graphics.HCENTER | Graphics.TOP);
            g.drawImage(addImg, screenW / 2, AdsHeightDisplacement, Graphics.BOTTOM | Graphics.HCENTER);
        } catch (Exception e) {
        }
    }

    /**
     * Both banner slots take element 0 (image) and element 1 (link) from the same vector. A null
     * image falls back to the placeholder and the default link for that slot.
     */
    public void adsReceived(Vector vector) {
        addImg = (Image) vector.elementAt(0);
        addURL = (String) vector.elementAt(1);
        addImg1 = (Image) vector.elementAt(0);
        addURL1 = (String) vector.elementAt(1);
        if (addImg == null) {
            addImg = tempImg;
            addURL = "http://www.gamestudio.example/";
        }
        if (addImg1 == null) {
            addImg1 = tempImg;
            addURL1 = "http://www.gamestudio.example/";
        }
    }

    /**
     * On any ad error both slots go back to the placeholder image and the default link.
     */
    public void adsReceivedError(int i) {
        try {
            addImg1 = addImg = tempImg;
            addURL = "http://www.gamestudio.example/";
            addURL1 = "http://www.gamestudio.example/";
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Same size check as on the loading canvas; while it fails, paint shows only the orientation
     * message and input is ignored.
     */
    protected void sizeChanged(int w, int h) {
        if (w == Constants.CANVAS_WIDTH && h == Constants.CANVAS_HEIGHT) {
            screen_size = true;
        } else {
            screen_size = false;
        }

    }

    /**
     * With both banners on the range is 0..6; turning a banner off makes the range start at 1 or
     * end at MaxMenuItem.
     */
    void selectedMenuMinMaxValue() {
        if (isAdsOn[0] == true) {
            selectedMenuMinValue = 0;
        } else {
            selectedMenuMinValue = 1;
        }
        if (isAdsOn[1] == true) {
            selectedMenuMaxValue = MaxMenuItem + 1;
        } else {
            selectedMenuMaxValue = MaxMenuItem;
        }
    }

    /**
     * All five rows share one normal and one selected image. Subpage images are loaded here too.
     * An exception stops the rest with only a printed message, and the constructor then reads
     * MenuImage[0] and createSprite reads every menu image.
     */
    void LoadImage() {
        try {

            tempImg = LoadingCanvas.scaleImage(Image.createImage("/res/add.png"), screenW, AdsHight);

            Image temp = LoadingCanvas.scaleImage(Image.createImage("/res/DhoomBike/b1.png"), (int) (0.40625 * screenW), (int) (0.115833 * screenH));
            Image tempSelected = LoadingCanvas.scaleImage(Image.createImage("/res/DhoomBike/b2.png"), (int) (0.40625 * screenW), (int) (0.115833 * screenH));

            for (int i = 0; i < MaxMenuItem; i++) {
                System.out.println("Loading " + i);
                MenuImage[i] = temp;
                MenuImageSelected[i] = tempSelected;

            }

            iFScreen = LoadingCanvas.scaleImage(Image.createImage("/res/DhoomBike/dull-splash.png"), screenW, screenH);

            HPage.loadImage();
            APage.loadImage();
            DPage.loadImage();
            FPage.LoadImage(screenW, screenH);
        } catch (Exception e) {
            System.out.println(e.toString());
        }
    }

    /**
     * Places one sprite per row: the first centred just above mid-screen, the second and third to
     * either side below it, and the fourth and fifth in the bottom corners above the bottom
     * banner.
     */
    private void createSprite() {
        for (int i = 0; i < MaxMenuItem; i++) {
            MenuSpr[i] = new Sprite(MenuImage[i], MenuImage[i].getWidth(), MenuImage[i].getHeight());
        }
        MenuSpr[0].setPosition((screenW - MenuSpr[0].getWidth()) / 2, screenH / 2 - MenuSpr[0].getHeight());
        MenuSpr[1].setPosition((screenW / 2) - (2 * MenuSpr[1].getWidth()), MenuSpr[0].getY() + MenuSpr[0].getHeight() + 2 * MenuGap);
        MenuSpr[2].setPosition((screenW / 2) + (MenuSpr[1].getWidth()), MenuSpr[0].getY() + MenuSpr[0].getHeight() + 2 * MenuGap);
        MenuSpr[3].setPosition(MenuGap, screenH - AdsHeightDisplacement - MenuGap - MenuSpr[1].getHeight());
        MenuSpr[4].setPosition(screenW - MenuGap - MenuSpr[1].getWidth(), screenH - AdsHeightDisplacement - MenuGap - MenuSpr[1].getHeight());
    }

    /**
     * Schedules Animation only once: it first runs after 5 s, then every 50 ms.
     */
    void startTimer() {
        if (AnimationTimer == null) {
            AnimationTimer = new Timer();
            AnimationTimer.schedule(new Animation(this), 5000, 50);
        }
    }

    void endTimer() {
    }

    /**
     * The full-screen ad page is drawn without banners. When Currentscreen is GScreen, painting
     * asks the Midlet to start the game instead of drawing a page.
     */
    public void paint(Graphics g) {
        if (!screen_size) {
            showisOrientationChange(g);
        } else {
            g.setColor(0XFFFFFF);
            g.fillRect(0, 0, screenW, screenH);
            drawBackground(g);

            if (Currentscreen != FScreen) {
                drawAdd(g);
            }
            // Resets the clip to the whole canvas before the current page draws.
            g.setClip(0, 0, screenW, screenH);
            g.setColor(0XFFFFFF);
            if (Currentscreen == MScreen) {
                drawMenuItem(g);
            } else if (Currentscreen == HScreen) {
                HPage.draw(g);

            } else if (Currentscreen == AScreen) {
                APage.draw(g);
            } else if (Currentscreen == DScreen) {
                DPage.draw(g);
            } else if (Currentscreen == FScreen) {
                FPage.draw(g);
            } else if (Currentscreen == GScreen) {
                AppMidlet.StartGameScreen();
            }

        }

    }

    private void drawBackground(Graphics g) {
        g.drawImage(iFScreen, screenW / 2, screenH / 2, Graphics.VCENTER | Graphics.HCENTER);
    }

    /**
     * Rows are drawn at a quarter of the screen width and step down by OneMenuHight + MenuGap. Row
     * i is highlighted when selectedMenu is i+1, and its MenuData label is centred vertically on
     * the row image.
     */
    private void drawMenuItem(Graphics g) {
        int menuYPosition = StartPosYMenuItem;
        for (int i = 0; i < MaxMenuItem; i++) {
            if (selectedMenu == i + 1) {
                g.drawImage(MenuImageSelected[i], screenW / 4, menuYPosition, Graphics.HCENTER | Graphics.TOP);
            } else {
                g.drawImage(MenuImage[i], screenW / 4, menuYPosition, Graphics.HCENTER | Graphics.TOP);
            }
            g.setFont(MenuFont);
            g.setColor(0xFFFFFF);
            g.drawString(MenuData[0][i], screenW / 4, menuYPosition + MenuImage[0].getHeight() / 2 - MenuFont.getHeight() / 2, Graphics.HCENTER | Graphics.TOP);

            menuYPosition = menuYPosition + MenuGap + OneMenuHight;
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
     * Repaints synchronously; keyPressed and pointerPressed call it after every input.
     */
    public void mypaint() {
        repaint();
        serviceRepaints();
    }
    public static Image iFScreen;
    /**
     * Labels in row order; HandleOKKey relies on the same order, from 1 Start to 5 Exit.
     */
    String MenuData[][] = {{"Start", "Disclaimer", "Help", "About", "Exit"}};

    /**
     * Key code -5 activates the selection, -2 moves down and -1 moves up; other codes are ignored.
     */
    public void keyPressedMenu(int keyCode) {
        System.out.println("selectedMenu =" + selectedMenu);
        switch (keyCode) {
            case -5:
                HandleOKKey();
                break;
            case -2:
                HandleDown();
                break;
            case -1:
                HandleUp();
                break;
            default:
                break;
        }
    }

    /**
     * Each key goes to the page named by Currentscreen, and the canvas is repainted synchronously
     * afterwards.
     */
    protected void keyPressed(int keyCode) {
        if (screen_size == true) {
            if (Currentscreen == MScreen) {
                keyPressedMenu(keyCode);
            } else if (Currentscreen == HScreen) {
                HPage.keyPressed(keyCode);
            } else if (Currentscreen == AScreen) {
                APage.keyPressed(keyCode);
            } else if (Currentscreen == DScreen) {
                DPage.keyPressed(keyCode);
            } else if (Currentscreen == FScreen) {
                FPage.keyPressed(keyCode);
            }
            mypaint();
        }

    }

    /**
     * Wraps around: from 0 with both banners on, up gives -1, which becomes 6.
     */
    private void HandleUp() {
        selectedMenu--;
        if (selectedMenu < selectedMenuMinValue) {
            selectedMenu = selectedMenuMaxValue;
        }
    }

    /**
     * Wraps from the maximum back to the minimum, e.g. 6 to 0 with both banners on.
     */
    private void HandleDown() {
        selectedMenu++;
        if (selectedMenu > selectedMenuMaxValue) {
            selectedMenu = selectedMenuMinValue;
        }
    }

    /**
     * Same stepping and wrap-around as HandleUp.
     */
    private void HandleLeft() {
        selectedMenu--;
        if (selectedMenu < selectedMenuMinValue) {
            selectedMenu = selectedMenuMaxValue;
        }
    }

    /**
     * Same stepping and wrap-around as HandleDown.
     */
    private void HandleRight() {
        selectedMenu++;
        if (selectedMenu > selectedMenuMaxValue) {
            selectedMenu = selectedMenuMinValue;
        }
    }

    void showNextLevel() {
    }

    /**
     * Prepares wrapperAd with AdsForm and makes it the current display; the Midlet is not ended
     * here.
     */
    void ExitApp() {
        wrapperAd.AdsForm(AppMidlet, false);
        Display.getDisplay(AppMidlet).setCurrent(wrapperAd);
    }

    /**
     * 0 and 6 open the top and bottom banner links; 1–4 pass the matching screen id to
     * StartFullScreen, and 5 shows the exit ad form.
     */
    private void HandleOKKey() {
        if (selectedMenu == 0) {
            openTopURl();
        } else if (selectedMenu == 1) {
            AppMidlet.StartFullScreen(GScreen);
        } else if (selectedMenu == 2) {
            AppMidlet.StartFullScreen(DScreen);

        } else if (selectedMenu == 3) {
            AppMidlet.StartFullScreen(HScreen);

        } else if (selectedMenu == 4) {
            AppMidlet.StartFullScreen(AScreen);

        } else if (selectedMenu == 5) {
            ExitApp();
        } else if (selectedMenu == 6) {
            openBottumURl();
        }
    }

    /**
     * platformRequest asks the device to handle the link; any exception is only logged.
     */
    void openBottumURl() {
        try {
            AppMidlet.platformRequest(addURL1);
        } catch (Exception ee) {
            System.out.println("Add");
        }
    }

    void openTopURl() {
        try {
            AppMidlet.platformRequest(addURL);
        } catch (Exception ee) {
            System.out.println("Add");
        }
    }

    void ShowGame() {
        AppMidlet.StartGameScreen();
    }

    public void gameUpdate() {
    }

    /**
     * Example with rows starting at 68 and a pitch of 37: y = 120 gives 52/37 + 1 = 2, Disclaimer.
     * Division truncates toward zero, so a tap less than one pitch above the first row still gives
     * 1. A tap below the last row can give 6, which opens the bottom link, or more, which
     * HandleOKKey ignores.
     */
    void calculateSelectionitem(int x, int y) {
        if (y < AdsHeightDisplacement) {//top ads
            System.out.println("Top ADS");
            selectedMenu = 0;
        } else if (y >= screenH - AdsHeightDisplacement) {//bottum ads
            System.out.println("Bottum ADS");
            selectedMenu = MaxMenuItem + 1;
        } else {
            selectedMenu = ((y - StartPosYMenuItem) / (OneMenuHight + MenuGap)) + 1;
            System.out.println("selectedMenu = " + selectedMenu);
        }
    }

    /**
     * On the menu a tap selects and activates at once through keyPressed(-5), which repaints; the
     * canvas is then repainted again here.
     */
    protected void pointerPressed(int x, int y) {
        if (screen_size == true) {
            System.out.println("menu X = " + x + " y = " + y);
            if (Currentscreen == MScreen) {
                calculateSelectionitem(x, y);
                keyPressed(-5);
            } else if (Currentscreen == HScreen) {
                HPage.pointerPressed(x, y);
            } else if (Currentscreen == AScreen) {
                APage.pointerPressed(x, y);
            } else if (Currentscreen == DScreen) {
                DPage.pointerPressed(x, y);
            } else if (Currentscreen == FScreen) {
                FPage.pointerPressed(x, y);
            }
            mypaint();
        }
    }

    protected void pointerReleased(int x, int y) {
    }

    protected void pointerDragged(int x, int y) {
    }
}
