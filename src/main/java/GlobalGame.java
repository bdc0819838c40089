/*
 * Paints a filled circle at the most recent touch position on a full-screen canvas; pointer
 * presses and drags move that position, and continuous repainting leaves a trail.
 */
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public class GlobalGame
        extends Canvas {
    public static int w;
    public static int h;
    Random rnd;
    boolean clear;

    int X;
    int Y;
    int SIZE;

    public GlobalGame() {
        setFullScreenMode(true);
        w = getWidth();
        h = getHeight();
        rnd = new Random();
        clear = true;
        // The first dot appears at screen centre before any touch.
        X=w/2;
        Y=h/2;
        SIZE=20;
    }

    protected void paint(Graphics g) {
        // The background is cleared only once, so painted dots accumulate
        if (clear) {
            g.setColor(0xFFFFFF);
            g.fillRect(0, 0, w, h);
            clear = false;
        }
        // Colour depends on the dot's position on screen
        g.setColor(150*X/w, 150*Y/h, 0);
        g.fillArc(X-SIZE/2, Y-SIZE/2, SIZE, SIZE, 0, 360);
        // Asking for another frame from inside paint keeps drawing even without pointer input.
        repaint();
    }

    protected void pointerPressed(int x, int y) {
        X=x;
        Y=y;
    }

    protected void pointerDragged(int x, int y) {
        X=x;
        Y=y;
    }

    protected void pointerReleased(int x, int y) {
    }
}
