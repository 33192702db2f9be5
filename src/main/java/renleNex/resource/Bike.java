package renleNex.resource;

import renleNex.LoadingCanvas;
import renleNex.MyGameCanvas;

import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;


public class Bike {

    MyGameCanvas GC;
    Image mTruckImage;
    Sprite mTruckSprite;
    int mTruckStartX, movementY;

    public Bike(MyGameCanvas GC, int mMaxTruck) {
        this.GC = GC;
        mTruckStartX = GC.getWidth() / mMaxTruck;
        movementY = GC.ScreenH / 40;
    }

    //=============================load=======================================//

    public void load(int fileNo) {
        try {
            int TempTruckX = (int) (GC.ScreenW * 0.14166666666666666);
            int TempTruckY = (int) (GC.ScreenH * 0.23125);
            mTruckImage = LoadingCanvas.scaleImage(Image.createImage("/res/DhoomBike/hurdle/hurdle-" + fileNo + ".png"), TempTruckX, TempTruckY);
        } catch (Exception e) {
            System.out.println("Exception in loading Truck" + e);
        }
    }

    //==========================create Sprite========================================//

    public void createSprite(int hurdle) {
        mTruckSprite = new Sprite(mTruckImage, mTruckImage.getWidth(), mTruckImage.getHeight());

    }

    //===================================== visiblity=======================================//

    public void setVisiblity(boolean b) {
        mTruckSprite.setVisible(b);
    }

    //======================================Sprite=============================================//

    public Sprite getSprite() {
        return mTruckSprite;
    }

    public void move() {
        if (GC.score <= 100) {
            mTruckSprite.move(0, (movementY));
        } else if (GC.score > 100 && GC.score <= 200) {
            mTruckSprite.move(0, (movementY + 1));
        } else if (GC.score > 200 && GC.score <= 300) {
            mTruckSprite.move(0, (movementY + 2));
        } else if (GC.score > 300 && GC.score <= 400) {
            mTruckSprite.move(0, (movementY + 3));
        } else if (GC.score > 400 && GC.score <= 500) {
            mTruckSprite.move(0, (movementY + 4));
        } else if (GC.score > 500 && GC.score <= 600) {
            mTruckSprite.move(0, (movementY + 5));
        } else if (GC.score > 700 && GC.score <= 800) {
            mTruckSprite.move(0, (movementY + 6));
        } else {
            mTruckSprite.move(0, (movementY + 7));
        }

    }

    //============================================repeatFrame==============================================//

    public void repeatFrame() {
        mTruckSprite.nextFrame();
    }


    //============================================setPosition===============================================//

    public void setPosition(int mTruckStartPosition) {

        Random r = new Random();
        int[] truckPosition = {(GC.ScreenW / 3) - 20, (GC.ScreenW / 2) - 10, ((2 * GC.ScreenW) / 3) - 10};

        if (mTruckStartPosition == 0) {

            mTruckSprite.setPosition(truckPosition[r.nextInt(3)], (-mTruckSprite.getHeight()));

        } else if (mTruckStartPosition == 1) {
            mTruckSprite.setPosition(truckPosition[r.nextInt(3)], (-mTruckSprite.getHeight()));

        } else if (mTruckStartPosition == 2) {
            mTruckSprite.setPosition(truckPosition[r.nextInt(3)], (-mTruckSprite.getHeight()));

        } else {

            mTruckSprite.setPosition(truckPosition[r.nextInt(3)], (-mTruckSprite.getHeight()));
        }
    }

    //===========================================Draw====================================================//

    public void draw(Graphics g) {
        mTruckSprite.paint(g);
    }


}
