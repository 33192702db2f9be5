/*
 * Animation's repaint tick, with a constructor that accepts only MyGameCanvas.
 */
package renleNex;

public class GameAnimation extends Animation {

    public GameAnimation(MyGameCanvas canvas) {
        super(canvas);
    }
}
