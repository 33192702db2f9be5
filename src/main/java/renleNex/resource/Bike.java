/*
 * Drives one falling obstacle sprite. load picks a numbered hurdle image and scales it, and
 * createSprite wraps it in a sprite. setPosition drops it just above the top in one of three
 * random lanes, and each move call pushes it down by a step that grows with the canvas score. load
 * must run before createSprite, and createSprite before any other call that touches the sprite.
 */
package renleNex.resource;

import renleNex.LoadingCanvas;
import renleNex.MyGameCanvas;

import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;


public class Bike {

    MyGameCanvas GC;
    Image mHurdleImage;
    Sprite mHurdleSprite;
    int mHurdleStartX, movementY;

    public Bike(MyGameCanvas GC, int mMaxHurdle) {
        this.GC = GC;
        mHurdleStartX = GC.getWidth() / mMaxHurdle;
        // Base fall step in pixels per move call; a ScreenH of 320 gives 8.
        movementY = GC.ScreenH / 40;
    }

    //=============================load=======================================//

    public void load(int fileNo) {
        try {
            // The hurdle is scaled to a fixed share of the screen; a 240x320 screen gives 34x74
            // pixels.
            int TempHurdleX = (int) (GC.ScreenW * 0.14166666666666666);
            int TempHurdleY = (int) (GC.ScreenH * 0.23125);
            mHurdleImage = LoadingCanvas.scaleImage(Image.createImage("/res/DhoomBike/hurdle/hurdle-" + fileNo + ".png"), TempHurdleX, TempHurdleY);
        } catch (Exception e) {
            System.out.println("Exception in loading Truck" + e);
        }
    }

    //==========================create Sprite========================================//

    public void createSprite(int hurdle) {
        // The frame size equals the whole image, so the sprite has a single frame and repeatFrame
        // keeps it on frame 0.
        mHurdleSprite = new Sprite(mHurdleImage, mHurdleImage.getWidth(), mHurdleImage.getHeight());

    }

    //===================================== visiblity=======================================//

    public void setVisiblity(boolean b) {
        mHurdleSprite.setVisible(b);
    }

    //======================================Sprite=============================================//

    public Sprite getSprite() {
        return mHurdleSprite;
    }

    public void move() {
        // A score up to 100 uses the base step, and each band listed below adds one more pixel;
        // any score that matches no band, including anything above 800, takes base plus 7. With a
        // base of 8, a score of 250 moves 10 pixels.
        if (GC.score <= 100) {
            mHurdleSprite.move(0, (movementY));
        } else if (GC.score > 100 && GC.score <= 200) {
            mHurdleSprite.move(0, (movementY + 1));
        } else if (GC.score > 200 && GC.score <= 300) {
            mHurdleSprite.move(0, (movementY + 2));
        } else if (GC.score > 300 && GC.score <= 400) {
            mHurdleSprite.move(0, (movementY + 3));
        } else if (GC.score > 400 && GC.score <= 500) {
            mHurdleSprite.move(0, (movementY + 4));
        } else if (GC.score > 500 && GC.score <= 600) {
            mHurdleSprite.move(0, (movementY + 5));
        } else if (GC.score > 700 && GC.score <= 800) {
            mHurdleSprite.move(0, (movementY + 6));
        } else {
            mHurdleSprite.move(0, (movementY + 7));
        }

    }

    //============================================repeatFrame==============================================//

    public void repeatFrame() {
        mHurdleSprite.nextFrame();
    }


    //============================================setPosition===============================================//

    public void setPosition(int mHurdleStartPosition) {

        Random r = new Random();
        // Three lane x positions; with a ScreenW of 240 they are 60, 110 and 150.
        int[] hurdlePosition = {(GC.ScreenW / 3) - 20, (GC.ScreenW / 2) - 10, ((2 * GC.ScreenW) / 3) - 10};

        if (mHurdleStartPosition == 0) {

            // A y of minus the sprite height puts it just above the top edge, so it slides into
            // view as move increases y.
            mHurdleSprite.setPosition(hurdlePosition[r.nextInt(3)], (-mHurdleSprite.getHeight()));

        } else if (mHurdleStartPosition == 1) {
            mHurdleSprite.setPosition(hurdlePosition[r.nextInt(3)], (-mHurdleSprite.getHeight()));

        } else if (mHurdleStartPosition == 2) {
            mHurdleSprite.setPosition(hurdlePosition[r.nextInt(3)], (-mHurdleSprite.getHeight()));

        } else {

            mHurdleSprite.setPosition(hurdlePosition[r.nextInt(3)], (-mHurdleSprite.getHeight()));
        }
    }

    //===========================================Draw====================================================//

    public void draw(Graphics g) {
        mHurdleSprite.paint(g);
    }


}
