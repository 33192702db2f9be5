package renleNex;

import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;

// Repaints its canvas on each tick and serves the repaint; the canvases run their rules in paint
public class Animation extends TimerTask {

    Canvas canvas;

    public Animation(Canvas canvas) {
        this.canvas = canvas;
    }

    public void run() {
        canvas.repaint();
        canvas.serviceRepaints();
    }
}
