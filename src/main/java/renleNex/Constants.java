package renleNex;

public class Constants {

    // the canvas size at start, set by LoadingCanvas
    public static int CANVAS_WIDTH = 240;
    public static int CANVAS_HEIGHT = 320;
    // what the ad library is told of this game
    public static final String MLID = "DhoomBike";
    public static final String AppStore = "gamestudio";
}
