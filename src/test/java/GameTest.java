/*
 * Drives the game through a headless MicroEmulator in one JVM. start() launches the Main MIDlet
 * once and keeps its MIDletAccess, then the ordered tests check the painted screen, pointer input,
 * pause and resume, and exit. Screen checks read pixels from the emulator's display image through
 * assertDot, which polls, so asynchronous repaints don't make them flaky.
 */
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;
import org.microemu.device.DeviceFactory;

import static org.junit.Assert.*;

// One emulator per JVM: the jobs run in name order, exit last.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class GameTest {
    static MIDletAccess host;

    @BeforeClass
    public static void start() {
        org.microemu.app.Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "Main"});
        host = MIDletBridge.getMIDletAccess(Main.m);
    }

    static int pixel(Image image, int x, int y) {
        int[] rgb = new int[1];
        if (image != null) image.getRGB(rgb, 0, 1, x, y, 1, 1);
        // Masks off alpha so only RGB is compared; a null image leaves the result 0, black.
        return rgb[0] & 0xFFFFFF;
    }

    // Waits, bounded, for the dot for (x, y) on the emulator's screen.
    static void assertDot(int x, int y) throws InterruptedException {
        // The expected colour encodes the position: red is 150*x/w, green is 150*y/h, blue is 0.
        // For example, with w=240, x=120 gives red 75.
        int dot = (150 * x / GlobalGame.w) << 16 | (150 * y / GlobalGame.h) << 8, seen = -1;
        // Polls up to 100 times at 50 ms intervals, about five seconds, and stops at the first
        // match.
        for (int i = 0; i < 100 && seen != dot; i++, Thread.sleep(50)) {
            seen = pixel(DeviceFactory.getDevice().getDeviceDisplay().getDisplayImage(), x, y);
        }
        assertEquals(dot, seen);
    }

    @Test
    public void a_startShowsWhiteScreenWithDotInCentre() throws Exception {
        assertDot(GlobalGame.w / 2, GlobalGame.h / 2);
        assertTrue(Main.m.display.getCurrent() instanceof GlobalGame);
        // The shown canvas is painted already: a new one's first paint is white.
        Image image = Image.createImage(2, 2);
        image.getGraphics().fillRect(0, 0, 2, 2);
        // The image is filled black first, so reading white proves a fresh canvas clears itself.
        new GlobalGame().paint(image.getGraphics());
        assertEquals(0xFFFFFF, pixel(image, 1, 1));
    }

    @Test
    public void b_pointerPaintsDotsThatStay() throws Exception {
        int x = GlobalGame.w - 15, y = GlobalGame.h - 15;
        host.getDisplayAccess().pointerPressed(15, 15);
        assertDot(15, 15);
        host.getDisplayAccess().pointerDragged(x, y);
        assertDot(x, y);
        // The centre dot from test a must survive the new dots.
        assertDot(GlobalGame.w / 2, GlobalGame.h / 2);
    }

    @Test
    public void c_pauseAndResumeKeepTheCanvas() throws Exception {
        Object game = Main.m.display.getCurrent();
        host.pauseApp();
        host.startApp();
        // Gives resume work time to swap the displayable before the identity check.
        Thread.sleep(1000);
        assertSame(game, Main.m.display.getCurrent());
    }

    @Test
    public void d_exitEndsTheMidlet() {
        Main.m.destroyApp(true);
        // This runs last under name ordering, since the emulator is shared.
        assertNotSame(Main.m, MIDletBridge.getCurrentMIDlet());
    }
}
