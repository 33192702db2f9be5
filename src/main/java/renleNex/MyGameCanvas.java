/*
 * Runs one round of a bike-dodging game on a full-screen canvas. The round has a player sprite
 * steered left and right, three hurdles falling in lanes, bursts of coins dropped from a random x,
 * a vertical life bar, pause and sound toggles, and ad strips above and below. The constructor
 * builds the resource objects, then calls loadImage, createSprite and setInitials in that order,
 * because each step uses what the one before it made, and then starts a Timer running a
 * GameAnimation task. Game state advances inside paint through gameDrawSection, so each repaint is
 * one tick whenever no ready, pause, game-over or exit flag blocks it. Key and pointer handlers
 * only set flags such as moveLeftB, gamePauseB and selectedMenu, and the next tick reads them.
 */
package renleNex;

import renleNex.resource.Background;
import renleNex.resource.Bike;
import renleNex.resource.Car;
import renleNex.resource.Coin;
import renleNex.resource.Sound;
import renleNex.resource.Sparkle;

import java.io.IOException;
import java.util.Random;
import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class MyGameCanvas extends Canvas {

	Timer timer1;
	int MaxMenuItem = 1;
	public int p;
	public int Point;
	public int ScreenH = Constants.CANVAS_HEIGHT;
	public int ScreenW = Constants.CANVAS_WIDTH;
	/**
	 * Vertical offset of the ad rows, 35 on screens up to 320 high and 50 otherwise; the score
	 * text and the ad highlight bars are placed from it.
	 */
	public static int  AdsHeightDisplacement = 0;
	public static int k = 0;
	/**
	 * 0 selects the top ad, MaxMenuItem (1) the game itself, and MaxMenuItem + 1 the bottom ad.
	 */
	int selectedMenu = 1;
	int selectedMenuMinValue;
	int selectedMenuMaxValue;
	/**
	 * Index 0 is the top ad and index 1 the bottom ad; they are read only when the constructor
	 * calls selectedMenuMinMaxValue.
	 */
	public static boolean[] isAdsOn = {true,true};

	boolean screen_size = true;
	/**
	 * Game logic runs on a tick only while this is true, and key releases are handled only while
	 * it is true; it is static, so other classes see the same value.
	 */
	public static boolean  gameBeginB = true;
	public int t = 0;
	
	public static int GScreen = 1;
	public static int RScreen = 2;
	public static int FSAScreen =3;
	/**
	 * Only GScreen draws the game in paint; any other value sends key presses to fsa.
	 */
	public static int CurrentScreen = GScreen;
	/**
	 * These initial values, 3 and 6, size the gameHurdle and gameCoin arrays during field
	 * initialisation, before the constructor body runs.
	 */
	int mMaxHurdle = 3;
	int mMaxCoin = 6;
	int mGameTimer = 0;
	Midlet AppMidlet;
	private Background gameBackground;
	MyGameCanvas GC;

	public Car gameMainBike;
	private Timer GameTimer;
	private Bike[] gameHurdle = new Bike[mMaxHurdle];
	private Coin[] gameCoin = new Coin[mMaxCoin];
	int mCoinPositionX,mCoinTimer,mNoOfCoin;
	private Sparkle gameSparkle;
	private Sound gameSound;
	FullScreenAd fsa;
	/**
	 * mTimer is a tick counter shared by the ready countdown, the game-over delay and hurdle
	 * spawning; bikeLife is the life bar fill in half-pixels, since the bar is drawn bikeLife * 2
	 * tall.
	 */
	private int bikeX, bikeY, mTimer, stageNo,bikeLife,mDecLifeRec,
			mTimerRange,i;
	private Random mRandomVar;
	private boolean  moveLeftB,moveRightB,
			             mCoinActiveB;
	/**
	 * Play-area limits: the horizontal ones clamp steering, and the vertical ones come from the ad
	 * image height and bound coin fall and touch steering.
	 */
	private int mBoundLeftX,mBoundRightX,mBoundUpY,mBoundDownY;
	
	String 	str_score="";
	public int score;
	public int MAXscore = 0;
	private Image gameOverImage;
	private boolean nextLevelB;
	public static boolean gameExitB,gamePauseB;
	boolean  gameoverB,gameReadyB, gamewinB;
	boolean[] frameB = new boolean[3];
	private Image imgReady;
	private Image imgPause;
	private Image scoreImage;

		private Image soundImage;
		private Sprite pauseSprite;
		private Sprite soundSprite;
		private Font gameFont;
		private Sprite readySprite;
		public Font ResultFont = Font.getFont(Font.FACE_MONOSPACE,Font.STYLE_BOLD,Font.SIZE_SMALL);
		public Image imgovr;

	MyGameCanvas(Midlet appMidlet) {
		this.setFullScreenMode(true);
		AppMidlet = appMidlet;
		
		// Screens up to 320 high get the smaller ad offset.
		if(ScreenH<=320)
		{
			AdsHeightDisplacement = 35;
		}
		else
		{
			AdsHeightDisplacement = 50;
		}
					
		if(ScreenH <= 240)
		{
			gameFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD,Font.SIZE_SMALL );
		}
		else
		{
			gameFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_LARGE);
		}
		if (ScreenH <= 240) {
			tempScreenH = ScreenH + 35;
			tempScreenW = ScreenW + 45;
		} else {
			tempScreenH = ScreenH;
			tempScreenW = ScreenW;
		}
		
		// The resource objects must exist before loadImage and createSprite call load and
		// createSprite on each of them.
		gameBackground = new Background(this);

		gameMainBike = new Car(this);
		gameSound = new Sound();

		for (int i = 0; i < mMaxHurdle; i++) {
			gameHurdle[i] = new Bike(this, mMaxHurdle);
		}
		for (int i = 0; i < mMaxCoin; i++) {
			gameCoin[i] = new Coin(this);
		}
		gameSparkle = new Sparkle(this);

		// setInitials positions sprites that createSprite builds from images that loadImage
		// scales, so these calls must stay in this order.
		selectedMenuMinMaxValue();
		loadImage();
		createSprite();
		setInitials();
		startTimer();
	}

	void selectedMenuMinMaxValue(){
		// the ad rows above and below the game count as extra menu items
		if(isAdsOn[0])
		selectedMenuMinValue = 0;
		else
		selectedMenuMinValue = 1;
		
		// With both ads on, selection runs from 0 to 2; with both off it stays fixed at 1.
		if (isAdsOn[1])
			selectedMenuMaxValue = MaxMenuItem + 1;
		else
			selectedMenuMaxValue = MaxMenuItem;

	}
	
	/**
	 * Resets a round to the ready state: the instruction image shows first, and play starts once
	 * gameDrawSection counts mTimer past 40.
	 */
	public void setInitials() {
		selectedMenu = 1;
		gameReadyB = true;
		gamePauseB = false;
		gameExitB = false;
		gameoverB = false;
		gameBeginB = true;
		for (i = 0; i < 3; i++) {
			frameB[i] = false;
		}
		// On a 240-wide screen this gives a left bound of 15 and a right bound of 225.
		mBoundLeftX = ScreenW / 8 - 15;
		mBoundRightX = ScreenW - (ScreenW / 8) + 15;
		mBoundUpY = MenuCanvas.addImg.getHeight();
		mBoundDownY = ScreenH  - MenuCanvas.addImg.getHeight();

		mRandomVar = new Random();
		gameBackground.setCoordinates();

		mTimer = 0;
		LoadingCanvas.pauseSprite.setPosition(0, ScreenH- LoadingCanvas.pause.getHeight());
		LoadingCanvas.pauseSprite.setFrame(1);
		readySprite.setPosition(0, 0);
		pauseSprite.setPosition(ScreenW / 2 - pauseSprite.getWidth() / 2,ScreenH / 2- pauseSprite.getHeight() / 2);
		
		// At height 320, bikeLife is 80, so the fill is 160 tall and exactly matches the ScreenH /
		// 2 outline; mDecLifeRec is 8, so ten hurdle hits empty the bar.
		bikeLife = ScreenH / 4;
		mDecLifeRec = ScreenH / 40;	
		stageNo = 1;
		mGameTimer = 0;
		// Right-aligns the sound toggle at 238/240 of the width, just below the top ad.
		soundSprite.setPosition(238*ScreenW/240 - soundSprite.getWidth(),
				(MenuCanvas.addImg.getHeight() +(ScreenH/25)));
		soundSprite.setFrame(0);
		// bikeY (200 at height 320) is also the y that checkCollision puts the bike back to after
		// each push.
		bikeX = ScreenW / 2 - gameMainBike.getSprite().getWidth()/ 4;
		bikeY = (200*ScreenH/320);
		
		gameMainBike.setPosition(bikeX, bikeY);

		gameMainBike.getSprite().setFrame(3);

		for (int i = 0; i < mMaxHurdle; i++) {

			// Each hurdle goes back to its own lane start hidden; AIOfGame reveals it later.
			gameHurdle[i].setPosition(i);
			gameHurdle[i].setVisiblity(false);
		}

		for (int i = 0; i < mMaxCoin; i++) {
			gameCoin[i].getSprite().setVisible(false);
		}
		mCoinTimer = 1;
		gameSparkle.getSprite().setVisible(false);
		score = 0;
	}

	protected void sizeChanged(int w, int h) {
		// Any size other than the fixed canvas constants makes paint show the orientation message
		// and makes the key and pointer handlers ignore input.
		if(w==Constants.CANVAS_WIDTH && h==Constants.CANVAS_HEIGHT){
			screen_size = true;
		}
		else{
			screen_size = false;
		}
	}
	private void showisOrientationChange(Graphics g) {
		int W = getWidth();
		int H = getHeight();
		
		g.setColor(25,25,25);
		g.fillRect(0,0,W,H);
		g.setColor(255,255,255);
		g.drawString("screen orientation change", W/2, 55, g.TOP | g.HCENTER);
		g.drawString("is not supported", W/2, 75, g.TOP | g.HCENTER);
		g.drawString("Please switch back to", W/2, 95, g.TOP | g.HCENTER);
		g.drawString("previous screen orientation", W/2, 115, g.TOP | g.HCENTER);
	}
	protected void paint(Graphics g) {

		if(!screen_size){
			// Clearing gameBeginB stops game logic, and it stays stopped after the size returns
			// until something sets it true again.
			gameBeginB = false;
			showisOrientationChange(g);
			return;
		}
		g.setColor(25, 25, 25);

		g.fillRect(0, 0, ScreenW, ScreenH);
		g.setClip(0, 0, ScreenW, ScreenH );
		g.setColor(255, 255, 255);
		if (CurrentScreen == GScreen) {
			gameDrawSection(g);
		} 

	}

	/**
	 * gameOver sets mTimer to 1, so the image is drawn for ticks 1 to 39; at 40, 40 % 40 == 0 ends
	 * the delay and switches to the exit screen.
	 */
	public void drawGameOver(Graphics g) {
		if (gameoverB) {
			if (mTimer % 40 == 0) {
				mTimer = 0;
				gameoverB = false;
				gameExitB = true;
			} else {
				if (gameoverB)
					g.drawImage(gameOverImage,
							getWidth() / 2 - gameOverImage.getWidth() / 2,
							getHeight() / 2 - gameOverImage.getHeight() / 2, 0);
				mTimer++;
			}

		}

	}

	/**
	 * Draw order is background, life bar, hurdles, bike, coins, sparkle, then HUD, and later items
	 * paint over earlier ones.
	 */
	public void gameDrawSection(Graphics g) {
		gameBackground.draw(g);
		
		lifeBarVertical(g);
		

		for (int i = 0; i < mMaxHurdle; i++) {
			gameHurdle[i].draw(g);
		}
		if (!gameReadyB) {
			gameMainBike.draw(g);

			if (!gameReadyB) {
				if (gamePauseB) {
					pauseSprite.paint(g);
				}
				LoadingCanvas.pauseSprite.setFrame(0);
			}

			
		}
		for (int i = 0; i < mMaxCoin; i++) {
			gameCoin[i].draw(g);
		}
		if (gameSparkle.getSprite().isVisible()) {
			gameSparkle.draw(g);
		}
		if (!gameReadyB) {
			soundSprite.paint(g);
			g.setFont(gameFont);
			g.setColor(0xffff00);
			if(ScreenH <= 320){
				g.drawString("SCORE: " + score + "", (ScreenW / 2), (AdsHeightDisplacement), g.TOP | g.HCENTER);
			}else if(ScreenH>320){
				
				g.drawString("SCORE: " + score + "", (ScreenW / 2), (AdsHeightDisplacement + (2*ScreenH/320)), g.TOP | g.HCENTER);
			}
			
		}
		if (gamePauseB) {
			gameSound.stop(Sound.BG_SOUND);
			pauseSprite.paint(g);
			LoadingCanvas.pauseSprite.setFrame(0);
		}
		// mTimer counts 0 to 41 while the instruction screen shows; at 41 the ready flag clears,
		// mTimer resets to 0 and is then incremented, so play starts with mTimer at 1.
		if (gameReadyB) {

			readySprite.paint(g);

			if (mTimer > 40) {
				gameReadyB = false;
				mTimer = 0;
			}
			mTimer++;
		}
		
		// Steps run in this order each tick: animate frames, steer, resolve hits, spawn and move
		// hurdles, handle coins, check for game over, then store the high score.
		if (gameBeginB && !gameoverB && !gameReadyB && !gamePauseB
				&& !gameExitB) {
			if (soundSprite.getFrame() == 0) {
				gameSound.play(Sound.BG_SOUND);
			}
			gameBackground.repeat();
			checkFrame();
			checkBounds();
			checkCollision();
		
			AIOfGame();
			AIOfCoin();
			gameOver();
			setScore();
			LoadingCanvas.pauseSprite.setFrame(1);
		}
		
		// This runs after the logic, so the tick in which gameOver fires already draws the
		// game-over image.
		drawGameOver(g);
		// The result screen is redrawn over the game on every frame while gameExitB stays true;
		// ads, back and pause are painted on top of it.
		if (gameExitB) {
			gameSound.stop(Sound.BG_SOUND);
			exit(g);
		}
		drawAdd(g);
		drawBack(g);
		if (!gameExitB && !gameReadyB) {
		
			LoadingCanvas.pauseSprite.paint(g);
		}
		
	

	}

	/**
	 * Called every playing tick: an empty stored value counts as 0, an unparsable one leaves the
	 * previous MAXscore, and the store is rewritten whenever score reaches or passes it.
	 */
	void setScore() {
		String str1 = rms_counter.Get("HighScore");
		if (str1.length() == 0)
			MAXscore = 0;
		else {
			try {
				 MAXscore = Integer.parseInt(str1);
			} catch (NumberFormatException ne) {
			}
		}
		
		if(MAXscore <= score ||MAXscore == 0){
			MAXscore=score;
			rms_counter.Set("HighScore", MAXscore+"");
		}
	}
	/**
	 * The bar sits at 8/240 of the width and is ScreenW / 48 wide (5 at width 240); the outline is
	 * fixed at ScreenH / 2 tall while the fill shrinks with bikeLife.
	 */
	public void lifeBarVertical(Graphics g) {
		g.setColor(0xff0000);
		g.fillRect(8*ScreenW/240, ScreenH / 4, (ScreenW / 48) , (bikeLife* 2) );
		g.setColor(0xff0000);
		
		g.drawRect(8*ScreenW/240, ScreenH / 4, (ScreenW / 48) , (ScreenH / 2) );
		
		g.setColor(0x000000);
	}

	/**
	 * Hurdle i appears when mTimer is a multiple of 30 + 70i (30, 100 and 170), so later lanes
	 * appear less often; both counters wrap to 0 at 10000.
	 */
	public void AIOfGame() {
		for (i = 0; i < mMaxHurdle; i++) {
			if (mTimer % (30 + (i * 70)) == 0) {
				if (gameHurdle[i].getSprite().isVisible() == false) {
					gameHurdle[i].getSprite().setVisible(true);
				}
			}
		}
		if (mTimer >= 10000) {
			mTimer = 0;
		} else
			mTimer++;

		// hurdle move*************************
		for (int i = 0; i < mMaxHurdle; i++) {
			if (gameHurdle[i].getSprite().isVisible()) {
				gameHurdle[i].move();
				// A hurdle whose bottom edge reaches the canvas height is hidden and sent back to
				// its lane start.
				if (gameHurdle[i].getSprite().getY()
						+ gameHurdle[i].getSprite().getHeight() >= getHeight()) {
					gameHurdle[i].getSprite().setVisible(false);
					gameHurdle[i].setPosition(i);
				}
			}
		}

		// The sparkle steps its effect once every fifth tick while it is active.
		if (mGameTimer % 5 == 0) {
			if (gameSparkle.getSparkleB() == true) {
				gameSparkle.sparkleEffect();
			}
		}
		if (mGameTimer >= 10000) {
			mGameTimer = 0;
		} else
			mGameTimer++;
	}

	/**
	 * Every 60 ticks of mGameTimer (already incremented this tick by AIOfGame), a random x in [0,
	 * ScreenW) is drawn, and only values from 30 to 140 can start a coin burst.
	 */
	public void AIOfCoin() {
		// coin*****************************************

		if (mGameTimer % 60 == 0) {
			int position = mRandomVar.nextInt(ScreenW);
			if (position >= 30 && position <= 140) {

				for (i = 0; i < mMaxHurdle; i++) {
					if (position != gameHurdle[i].getSprite().getX()
							+ gameHurdle[i].getSprite().getWidth()) {

						mCoinActiveB = true;
						mCoinPositionX = position;
					}
				}

			}
		}

		if (mCoinActiveB) {
			// Burst size grows with score, for example 1 coin below 250 and 2 coins from 250 to
			// 499.
			if (score < 250) {
				mMaxCoin = 1;
			} else if (score >= 250 && score < 500) {
				mMaxCoin = 2;
			} else if (score >= 500 && score < 750) {
				mMaxCoin = 3;
			} else if (score >= 750 && score < 1000) {
				mMaxCoin = 4;
			} else if (score >= 1250 && score < 1500) {
				mMaxCoin = 5;
			} else {
				mMaxCoin = 6;
			}
			// One coin is released every ScreenH / 40 ticks (8 at height 320) at the chosen x and
			// y 0, until mNoOfCoin reaches the burst size.
			if (mCoinTimer % (ScreenH / 40) == 0) {
				if (mNoOfCoin >= mMaxCoin) {
					mNoOfCoin = 0;
					mCoinTimer = 0;
					mCoinActiveB = false;
				}
				if (!gameCoin[mNoOfCoin].getSprite().isVisible()) {
					gameCoin[mNoOfCoin].setVisibility(true);
					gameCoin[mNoOfCoin].setPosition(mCoinPositionX, 0);
					mNoOfCoin++;
				}
			}
			mCoinTimer++;
		}

		for (int i = 0; i < mMaxCoin; i++) {
			if (gameCoin[i].getSprite().isVisible()) {
				// Coins fall ScreenH / 60 pixels per tick; a coin reaching mBoundDownY uncollected
				// is hidden and costs mDecLifeRec / 4 life (2 at height 320).
				if (gameCoin[i].getSprite().getY() < mBoundDownY) {
					gameCoin[i].move(0, ScreenH/ 60);
				} else {
					gameCoin[i].setVisibility(false);

					if (bikeLife > 0) {
						bikeLife -= (mDecLifeRec / 4);
					}
				}
			}
		}

		if (mGameTimer % 1 == 0) {
			for (int i = 0; i < mMaxCoin; i++) {
				if (gameCoin[i].getSprite().isVisible() == true)
					gameCoin[i].repeatFrame();
			}
		}
	}

	/**
	 * Does nothing while a sparkle is already running; otherwise it centres the sparkle sprite on
	 * the given point.
	 */
	public void activateSparkle(int x, int y) {
		if (!gameSparkle.getSparkleB()) {
			gameSparkle.setSparkleB(true);
			gameSparkle.getSprite().setVisible(true);
			gameSparkle.getSprite().defineReferencePixel(
					gameSparkle.getSprite().getWidth() / 2,
					gameSparkle.getSprite().getHeight() / 2);
			gameSparkle.getSprite().setRefPixelPosition(x, y);
		}
	}

	public void gameOver() {
		// Life can drop below zero, because the subtractions check only that it is positive before
		// subtracting.
		if (bikeLife <= 0) {
			gameoverB = true;
			mTimer = 1;
			AppMidlet.checkRateMe();
		}
	}

	/**
	 * Bike frames come in groups: 0 to 2 for turning right, 3 to 5 for straight, and 6 to 8 for
	 * turning left. frameB records which group is active, so setFrame runs only when the direction
	 * changes.
	 */
	public void checkBounds() {
		if (moveLeftB) {

			if (!frameB[0]) {
				gameMainBike.getSprite().setFrame(6);
				frameB[0] = true;
				frameB[1] = false;
				frameB[2] = false;
			}
					// Left movement stops once x is no more than mBoundLeftX + ScreenW / 10 (39 at
					// width 240).
					if (gameMainBike.getSprite().getX() > mBoundLeftX + ScreenW/10) {
				gameMainBike.getSprite().move(-gameMainBike.mMovementX, 0);
			}
		}

		else if (moveRightB) {
			if (!frameB[2]) {
				gameMainBike.getSprite().setFrame(0);
				frameB[2] = true;
				frameB[1] = false;
				frameB[0] = false;
			}
			if (gameMainBike.getSprite().getX()
					+ gameMainBike.getSprite().getWidth() < mBoundRightX - ScreenW/12) {
				gameMainBike.getSprite().move(gameMainBike.mMovementX, 0);
			}
		}

		else if (!frameB[1]) {
			gameMainBike.getSprite().setFrame(3);
			frameB[1] = true;
			frameB[0] = false;
			frameB[2] = false;
		}
	}

	/**
	 * Cycles the current group's frames each tick, for example straight goes 3, 4, 5, 3.
	 */
	public void checkFrame() {
		if (frameB[1]) {
			if (gameMainBike.getSprite().getFrame() > 2
					&& gameMainBike.getSprite().getFrame() < 5) {
				gameMainBike.getSprite().nextFrame();

			} else if (gameMainBike.getSprite().getFrame() == 5 && frameB[1]) {
				gameMainBike.getSprite().setFrame(3);
			}
		}

		else if (frameB[2]) {
			if (gameMainBike.getSprite().getFrame() >= 0
					&& gameMainBike.getSprite().getFrame() < 2) {
				gameMainBike.getSprite().nextFrame();

			} else if (gameMainBike.getSprite().getFrame() == 2) {
				gameMainBike.getSprite().setFrame(0);
			}

		}

		else if (frameB[0]) {
			if (gameMainBike.getSprite().getFrame() > 5
					&& gameMainBike.getSprite().getFrame() < 8) {
				gameMainBike.getSprite().nextFrame();

			} else if (gameMainBike.getSprite().getFrame() == 8) {
				gameMainBike.getSprite().setFrame(6);
			}
		}
	}

	public void checkCollision() {
		for (int j = 0; j < mMaxHurdle; j++) {
			// Uses pixel-level collision. The bike is pushed right by 10/240 of the width when its
			// centre is past the hurdle's x and it is left of 180/240; otherwise it is pushed left
			// when x is at or before the hurdle's centre. Life drops by mDecLifeRec for every tick
			// of overlap.
			if (gameMainBike.getSprite().collidesWith(gameHurdle[j].getSprite(),
					true)) {

					if (gameMainBike.getSprite().getX()
							+ gameMainBike.getSprite().getWidth() / 2 > gameHurdle[j]
							.getSprite().getX()
							&&		gameMainBike.getSprite().getX() < (180*ScreenW/240)) {
				gameMainBike.getSprite().setPosition(gameMainBike.getSprite().getX() + (10*ScreenW/240),bikeY);
				} else if (gameMainBike.getSprite().getX() <= (gameHurdle[j]
						.getSprite().getX() + gameHurdle[j].getSprite().getWidth() / 2)) {
					gameMainBike.getSprite().setPosition(gameMainBike.getSprite().getX() - (10*ScreenW/240),bikeY);
				} else {
					gameMainBike.getSprite().setPosition(
							gameMainBike.getSprite().getX(), bikeY);
				}
				if (bikeLife > 0) {
					bikeLife -= mDecLifeRec;
				}

			}

			// This coin check sits inside the hurdle loop and so runs three times per tick; a
			// collected coin is hidden at once, so it scores its 20 points only once.
			for (int i = 0; i < mMaxCoin; i++) {
				if (gameCoin[i].getSprite().isVisible()
						&& gameCoin[i].getSprite().collidesWith(
								gameMainBike.getSprite(), true)) {
					gameCoin[i].getSprite().setVisible(false);
					activateSparkle(gameCoin[i].getSprite().getX(), gameCoin[i]
							.getSprite().getY());
					score += 20;
				}
			}
		}
	}

	public void loadImage() {
		try {
			scoreImage = LoadingCanvas.scaleImage(Image.createImage("/res/DhoomBike/score-screen.png"),ScreenW,ScreenH);
			// At 240x320, the game-over and pause images are scaled to 150x42.
			gameOverImage = LoadingCanvas.scaleImage(Image.createImage("/res/DhoomBike/game-over.png"),
				(int)(0.625*ScreenW),(int) (0.13125*ScreenH));
			imgPause = LoadingCanvas.scaleImage(Image.createImage("/res/DhoomBike/pause.png"),
				(int)(0.625*ScreenW), (int)(0.13125*ScreenH));
			imgReady = LoadingCanvas.scaleImage(Image.createImage("/res/DhoomBike/instruction-screen.png"),ScreenW, 
				ScreenH);
			// The image holds two side-by-side frames: 2 * 26 = 52 wide at width 240, and 25 tall
			// at height 320.
			soundImage = LoadingCanvas.scaleImage(Image.createImage("/res/items/score/sound.png"),
				2*(int)(0.10833333333333334*ScreenW), (int)(0.078125*ScreenH));
		


		} 
		catch (IOException ex) {
			System.out.println("Exception loadImage--MyGameCanvas " + ex);

		}

		gameBackground.load();
		gameMainBike.load();

		for (int i = 0; i < mMaxHurdle; i++) {
			gameHurdle[i].load(i);
		}
		for (int i = 0; i < mMaxCoin; i++) {
			gameCoin[i].load();
		}

		gameSparkle.load();
	}

	public void createSprite() {
		gameMainBike.createSprite();

		for (int i = 0; i < mMaxHurdle; i++) {
			gameHurdle[i].createSprite(i);

		}
		for (int i = 0; i < mMaxCoin; i++) {
			gameCoin[i].createSprite();
		}

		gameSparkle.createSprite();

		pauseSprite = new Sprite(imgPause);
		readySprite = new Sprite(imgReady);

		// Frame 0 means sound on and frame 1 means sound off, as soundControl and HandleOkKey read
		// them.
		soundSprite = new Sprite(soundImage, soundImage.getWidth() / 2,
				soundImage.getHeight());
		// Replaces the shared pause button sprite with a two-frame one; frame 1 means playing and
		// frame 0 means paused, as gameStateControl reads it.
		LoadingCanvas.pauseSprite= new Sprite(LoadingCanvas.pause, LoadingCanvas.pause.getWidth()/2, LoadingCanvas.pause.getHeight());
	}


	/**
	 * 4/102 and 6/104 set the steering flags; -1 and -2 pause and move the ad selection; -7
	 * returns to the menu; -6 toggles pause; -5 confirms the selection; 117 and star toggle sound.
	 */
	public void keyPressedMenu(int keyCode) {

		switch (keyCode) {
		case KEY_NUM4:
		case 102:

			moveLeftB = true;

			break;

		case KEY_NUM6:
		case 104:
			moveRightB = true;
			break;
		case -1:
			if (!gamePauseB) {
				gamePauseB = true;
			}
			HandleUp();
			break;

		case -2:
			if (!gamePauseB) {
				gamePauseB = true;
			}
			
			
			HandleDown();
			break;

		case -7:
			AppMidlet.StartMenuScreen();
			stopMusic();
			break;
		case -6:
			gameStateControl();

			break;
		case -5:
			 HandleOkKey();
			break;

		case 117:

		case KEY_STAR:
			soundControl();

			break;

		}

	}
	protected void keyPressed(int keyCode) {
		if ((screen_size) ) {

			// When another screen is current, key presses go to fsa instead of the game.
			if (CurrentScreen == GScreen) {
				keyPressedMenu(keyCode);
			} else {
				fsa.keyPressed(keyCode);
			}
			repaint();
		}
	}
	
	public void keyReleasedMenu(int key) {

		switch (key) {

		case KEY_NUM4:
		case 102:
			moveLeftB = false;
			break;

		case KEY_NUM6:
		case 104:
			moveRightB = false;
			break;
		case -7:
			
			 gameBeginB = false;
			AppMidlet.StartMenuScreen();
			break;
		}

	}

	protected void keyReleased(int keyCode) {

		if ((screen_size) ) {

			
			// Releases are handled only while gameBeginB is true.
			if (gameBeginB ) {

				keyReleasedMenu(keyCode);
			}

		}
	}

	/**
	 * With both ads on, selection moves 1 to 0 and then wraps from 0 to 2. gameBeginB is true only
	 * when the selection lands on the game row.
	 */
	public void HandleUp() {
		selectedMenu--;
		if((selectedMenu == MaxMenuItem)){
			gameBeginB = true;
		}
		else
			gameBeginB = false;

		if (selectedMenu < selectedMenuMinValue) {

			selectedMenu = selectedMenuMaxValue;

		}
		if (selectedMenu == 1 && !gamePauseB) {
			gamePauseB = true;
		}

	}

	public void HandleDown() {
		selectedMenu++;
		
		if((selectedMenu == MaxMenuItem)){
			gameBeginB = true;
		}
		else
			gameBeginB = false;
			

		if (selectedMenu > selectedMenuMaxValue) {

			selectedMenu = selectedMenuMinValue;

		}

		if (selectedMenu == 1 && !gamePauseB && !gameReadyB) {
			gamePauseB = true;
		}

	}

	/**
	 * Row 0 opens the top link and row MaxMenuItem + 1 the bottom link; any other row resumes play
	 * and sets music to match the sound toggle.
	 */
	public void HandleOkKey() {

		if (selectedMenu == 0) {
			openTopURl();
		} else if (selectedMenu == MaxMenuItem + 1) {
			openBottumURl();
		} else {
			if (gamePauseB) {
				gamePauseB = false;
			}
			
			selectedMenu = 1;
			gameBeginB = true;
			if (soundSprite.getFrame() == 1) {
				gameSound.stop(Sound.BG_SOUND);
			} else {
				gameSound.play(Sound.BG_SOUND);
			}
		}
	}

	public void drawBack(Graphics g) {

		g.drawImage(LoadingCanvas.back, ScreenW - LoadingCanvas.back.getWidth(), ScreenH
				- LoadingCanvas.back.getHeight(), Graphics.TOP | Graphics.LEFT);
	}

	/**
	 * At height 320, the best score is drawn at y 111 and the current score at y 170, both centred
	 * at 162/240 of the width.
	 */
	public void exit(Graphics g) {
	
		g.setColor(0xffffff);
		gameBackground.draw(g);
		g.drawImage(scoreImage, 0, 0, 0);
				g.setFont(gameFont);
				g.drawString(MAXscore + "", (162*ScreenW)/240,
						((ScreenH / 3) + (ScreenH / 64)), Graphics.TOP
						+ Graphics.HCENTER);
				g.drawString(score + "", (162*ScreenW)/240,
						(((ScreenH / 2) + (ScreenH / 32))), Graphics.TOP
						+ Graphics.HCENTER);
	}


	/**
	 * A 2-pixel green line marks the selected ad row. The bottom ad is top-aligned at ScreenH
	 * minus the offset, and the top ad is bottom-aligned at the offset.
	 */
	private void drawAdd(Graphics g) {

		try {
			if(selectedMenu == 0)
			{
				g.setColor(0x00ff00);
				g.fillRect(0, AdsHeightDisplacement, ScreenW, 2);
			}
			if(selectedMenu == MaxMenuItem + 1)
			{
				g.setColor(0x00ff00);
				g.fillRect(0, ScreenH-2-AdsHeightDisplacement, ScreenW, 2);
			}
	
			g.drawImage(MenuCanvas.addImg1, (ScreenW / 2), (ScreenH-AdsHeightDisplacement), g.TOP | g.HCENTER);
			g.drawImage(MenuCanvas.addImg, (ScreenW / 2), AdsHeightDisplacement,
					Graphics.BOTTOM | Graphics.HCENTER);
		} catch (Exception e) {
			System.out.println("Exception drawAdd with GameCanvas : " + e);
		}

	}

	public void startTimer() {

		// The null check keeps repeated calls from starting a second timer.
		if (timer1 == null) {
			timer1 = new Timer();
			timer1.schedule(new GameAnimation(this), 100, 50);
		}

	}

	public void stopMusic() {
		gameSound.stop(Sound.BG_SOUND);
	}

	public void playMusic() {
		gameSound.play(Sound.BG_SOUND);
	}

	/**
	 * nextFrame moves between the two frames of the sound toggle, so each call flips between on
	 * (0) and off (1).
	 */
	public void soundControl() {
		soundSprite.nextFrame();
		if (soundSprite.getFrame() == 1) {
			gameSound.stop(Sound.BG_SOUND);
		} else {
			gameSound.play(Sound.BG_SOUND);
		}
	}

	public void gameStateControl() {
		// The pause button's frame holds the pause state: frame 1 pauses and stops music, and
		// frame 0 resumes, restarting music only when sound is on.
		if (LoadingCanvas.pauseSprite.getFrame() == 1) {
			LoadingCanvas.pauseSprite.setFrame(0);
			stopMusic();
			gamePauseB = true;
			gameBeginB = false;
		} else if (LoadingCanvas.pauseSprite.getFrame() == 0) {
			LoadingCanvas.pauseSprite.setFrame(1);
			if (soundSprite.getFrame() == 0) {
				gameSound.play(Sound.BG_SOUND);
			}
			gamePauseB = false;
			gameBeginB = true;
			selectedMenu =1;
		}

	}

	protected void pointerPressed(int x, int y) {
		// A press in the back-button corner leaves the game; after game over it also calls
		// StartFullScreen with the menu canvas's MScreen.
		if (x > ScreenW - LoadingCanvas.back.getWidth() && y > ScreenH - LoadingCanvas.back.getHeight()) {
			gameSound.stop(Sound.BG_SOUND);
			if (gameExitB) {
				AppMidlet.StartMenuScreen();
				AppMidlet.StartFullScreen(AppMidlet.menuCanvas.MScreen);
			} else {
				AppMidlet.StartMenuScreen();
			}
		}
		
		else if (gameBeginB || gamePauseB) {
			
			calculateSelectionitem(x,y);
			
		
		}
	}
	
 // touching left or right of the bike inside the play area steers it
 void calculateSelectionitem(int x,int y){
	 
	 // The touch must fall in the band from mBoundUpY + ScreenH / 6 to mBoundDownY; the flags it
	 // sets stay set until pointerReleased clears them.
	 if (x > 0 && x < gameMainBike.getSprite().getX() && y < mBoundDownY && y >mBoundUpY+(ScreenH/6)) {
			moveLeftB = true;
			
		} else if (x > gameMainBike.getSprite().getX()
				+ gameMainBike.getSprite().getWidth() && y < mBoundDownY && y >mBoundUpY+(ScreenH/6)) {
			moveRightB = true;
		}
	 
 }

	protected void pointerReleased(int x, int y) {
		if(screen_size){
		if (CurrentScreen == GScreen || CurrentScreen == RScreen){
		// Regions are checked in order: sound toggle, pause button, top ad, bottom ad. The first
		// match wins.
		if (x >= soundSprite.getX() && x <= ScreenW && y >= soundSprite.getY()
				&& y <= soundSprite.getY() + soundSprite.getHeight()) {
			soundControl();
		} else if (x < LoadingCanvas.pauseSprite.getWidth() +3 && y > ScreenH- LoadingCanvas.pauseSprite.getHeight()) {
			gameStateControl();
		}
		else if(y < (MenuCanvas.addImg.getHeight()))
		{		
			
			selectedMenu = 0;
			openTopURl();
		}
		else if (y >= (ScreenH-(MenuCanvas.addImg.getHeight())))
		{
			selectedMenu = MaxMenuItem + 1;
			openBottumURl();
	
		}
		// A release on the central pause image resumes a paused game and sets the music to match
		// the sound toggle.
		if(x > pauseSprite.getX() && x< pauseSprite.getX()+pauseSprite.getWidth() 
			&& y>	ScreenH / 4 - imgPause.getHeight() && y> pauseSprite.getY() && y<pauseSprite.getY()+pauseSprite.getHeight()){
			if (gamePauseB  ) {
				gamePauseB = false;
				gameBeginB = true;
				selectedMenu =1;
			}
			if(soundSprite.getFrame() == 1) {
				gameSound.stop(Sound.BG_SOUND);
			}
			else {
				gameSound.play(Sound.BG_SOUND);
			}
		}
		}
		repaint();
		}
		// Steering stops on every release, even when the canvas size does not match.
		moveLeftB = false;
		moveRightB = false;
	}

	protected void hideNotify() {
		// Pauses and silences the game whenever the canvas is hidden.
		gamePauseB = true;
		stopMusic();
	}
	protected void pointerDragged(int x, int y){
		
			// Dragging only sets steering flags, so the bike keeps moving until the pointer is
			// released.
			calculateSelectionitem(x,y);
	
	}

	void openBottumURl() {
		// Pauses the game and stops music before handing the ad link to the platform; any
		// exception is printed and otherwise ignored.
		gamePauseB=true;
		LoadingCanvas.pauseSprite.setFrame(0);
		stopMusic();
		try {
			AppMidlet.platformRequest(MenuCanvas.addURL1);
		} catch (Exception ee) {
			System.out.println("Exception " + ee);
		}

	}

	void openTopURl() {
		gamePauseB=true;
		LoadingCanvas.pauseSprite.setFrame(0);
		stopMusic();
		try {
			AppMidlet.platformRequest(MenuCanvas.addURL);
		} catch (Exception ee) {
		}

	}
	int tempScreenW=0,tempScreenH=0;
}
