/*
 * Runs the loading canvas's repaint cycle, typed to take only LoadingCanvas.
 */
package renleNex;

public class LoadingAnimation extends Animation {

    public LoadingAnimation(LoadingCanvas canvas) {
        super(canvas);
    }
}
