package renleNex.resource;

import renleNex.LoadingCanvas;
import renleNex.MyGameCanvas;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class Car {
    public static Image mCarImage;
    public Sprite mCarSprite;
    public int mMovementX;
    MyGameCanvas GC;
    private int canonPosition;

    public Car(MyGameCanvas GC) {
        this.GC = GC;
    }


    public void load() {

        try {

            int TempCarX = 9 * (int) (GC.ScreenW * 0.13066666666666665);
            int TempCarY = (int) (GC.ScreenH * 0.21125);
            mMovementX = GC.getWidth() / 40;
            mCarImage = LoadingCanvas.scaleImage(Image.createImage("/res/DhoomBike/player-sprite.png"), TempCarX, TempCarY);

        } catch (Exception e) {
            System.out.println("Exception in loading Car " + e);
        }
    }

    //==========================createSprite=========================================//

    public void createSprite() {
        mCarSprite = new Sprite((Image.createImage(mCarImage)), mCarImage.getWidth() / 9, mCarImage.getHeight());

    }

    //===========================getSprite============================================//

    public Sprite getSprite() {

        return mCarSprite;
    }

    //=================================setPosition===================================//  

    public void setPosition(int x, int y) {
        mCarSprite.setPosition(x, y);
    }

    //=================================repeatFrame===================================//

    public void repeatFrame() {
        mCarSprite.nextFrame();
    }

    public void move(int sign) {
        mCarSprite.move((mMovementX) * sign, 0);
    }

    //============================draw=====================================//

    public void draw(Graphics g) {

        mCarSprite.paint(g);
    }


}
