/*
 * Runs a short five-frame sparkle animation, with a flag set through setSparkleB and read through
 * getSparkleB. Each sparkleEffect call advances one frame. Once frame 4 is reached, it rewinds the
 * sprite, hides it and clears the flag. load must run before createSprite, and createSprite before
 * any sprite call.
 */
package renleNex.resource;

import renleNex.LoadingCanvas;
import renleNex.MyGameCanvas;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class Sparkle {
	
    private MyGameCanvas mGC;
    private Image mSparkleImg;
    private Sprite mSparkleSpr;
    private boolean mSparkleB;
    
    public Sparkle(MyGameCanvas GC) {
        mGC = GC;
        mSparkleB = false;
    }
    
    //============================================load============================================//
    
    public void load() {
        try {
        	// The sheet is five frame widths wide so that createSprite's division by 5 matches; a
        	// ScreenW of 120 gives 20 per frame and 100 in total.
        	int TempSparkleX = 5 * ((int) (mGC.ScreenW * 0.1708333333333333));
            int TempSparkleY = (int) (mGC.ScreenH * 0.065625);
            mSparkleImg = LoadingCanvas.scaleImage(Image.createImage("/res/items/blast/sparkle.png"), TempSparkleX, TempSparkleY);
        } catch (Exception e) {
            System.out.println("Exception in loading Sparkle " + e);
        }
    }
    
    //=========================================createSprite=========================================//
    
    public void createSprite() {
        mSparkleSpr = new Sprite(mSparkleImg, mSparkleImg.getWidth() / 5, mSparkleImg.getHeight());
    }

    //============================================getSprite=============================================//
    
    public Sprite getSprite() {
        return mSparkleSpr;
    }
    
    //============================================setSparkleB============================================//
    
    public void setSparkleB(boolean value) {
        mSparkleB = value;
    }
    
    //============================================getSparkleB============================================//
    
    public boolean getSparkleB() {
        return mSparkleB;
    }
    
    //============================================sparkleEffect==========================================//
    
    public void sparkleEffect() {
        // The check runs before nextFrame, so frame 4 is painted for one tick. The reset to 0 is
        // then followed by nextFrame, which leaves the sprite on frame 1 for its next run.
        if (mSparkleSpr.getFrame() == 4) {
            mSparkleSpr.setFrame(0);
            mSparkleSpr.setVisible(false);
            mSparkleB = false;
        }
        mSparkleSpr.nextFrame();
    }

    //==============================================draw===============================================//
    
    public void draw(Graphics g) {
        mSparkleSpr.paint(g);
    }
}
