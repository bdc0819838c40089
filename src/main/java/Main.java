/*
 * Starts the application by showing one full-screen drawing canvas.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class Main
        extends MIDlet {
    public Display  display;
    public static Main m;

    public Main() { m = this; }
    public void startApp() {
        // startApp can run again after a pause, so this check keeps the first canvas instead of
        // creating another.
        if (display == null) {
            display = Display.getDisplay(this);
            display.setCurrent(new GlobalGame());
        }
    }

    public void pauseApp() {
    }

    public void destroyApp(boolean unconditional) {
        notifyDestroyed();
    }
}
