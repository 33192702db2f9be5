/*
 * Holds the player's nine-frame sprite. load scales the sprite sheet and sets the sideways step,
 * createSprite cuts the sheet into frames, and move shifts the sprite horizontally by that step
 * times a sign. load must run first, since both the image and the step are set there.
 */
package renleNex.resource;

import renleNex.LoadingCanvas;
import renleNex.MyGameCanvas;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class Car {
    public static Image mBikeImage;
    public Sprite mBikeSprite;
    public int mMovementX;
    MyGameCanvas GC;
    private int canonPosition;

    public Car(MyGameCanvas GC) {
        this.GC = GC;
    }


    public void load() {

        try {

            // Each frame gets the screen share, and the sheet is nine times that, so
            // createSprite's width / 9 divides evenly; a ScreenW of 240 gives 31 per frame and 279
            // in total.
            int TempBikeX = 9 * (int) (GC.ScreenW * 0.13066666666666665);
            int TempBikeY = (int) (GC.ScreenH * 0.21125);
            mMovementX = GC.getWidth() / 40;
            mBikeImage = LoadingCanvas.scaleImage(Image.createImage("/res/DhoomBike/player-sprite.png"), TempBikeX, TempBikeY);

        } catch (Exception e) {
            System.out.println("Exception in loading Car " + e);
        }
    }

    //==========================createSprite=========================================//

    public void createSprite() {
        mBikeSprite = new Sprite((Image.createImage(mBikeImage)), mBikeImage.getWidth() / 9, mBikeImage.getHeight());

    }

    //===========================getSprite============================================//

    public Sprite getSprite() {

        return mBikeSprite;
    }

    //=================================setPosition===================================//  

    public void setPosition(int x, int y) {
        mBikeSprite.setPosition(x, y);
    }

    //=================================repeatFrame===================================//

    public void repeatFrame() {
        mBikeSprite.nextFrame();
    }

    public void move(int sign) {
        // The sign scales the step, so a negative value moves left and a positive one right; a
        // width of 240 gives 6 pixels per call.
        mBikeSprite.move((mMovementX) * sign, 0);
    }

    //============================draw=====================================//

    public void draw(Graphics g) {

        mBikeSprite.paint(g);
    }


}
