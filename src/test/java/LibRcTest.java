/*
 * Checks Lib_rc.init on a 360 by 640 device. With no transform the frame keeps the device's
 * portrait size, a 90 degree turn gives a 640 by 360 frame, and a 180 degree turn gives portrait
 * again.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import org.junit.Test;
import org.microemu.app.Headless;

/** MicroEmulator with its launcher and no game: the test sets Game's statics itself. */
public class LibRcTest {
    @Test
    public void initMakesTheFrameAndRepaintTurnsIt() {
        Headless.main(new String[] {"--usesystemclassloader", "--resizableDevice", "360", "640"});
        Game.canvas = new Game();
        Lib_rc.init(Sprite.TRANS_NONE);
        assertEquals(360, Game.screen.getWidth());
        assertEquals(640, Game.screen.getHeight());

        Lib_rc.init(Sprite.TRANS_ROT90);
        Image frame = Game.screen;
        assertEquals(640, frame.getWidth());
        assertEquals(360, frame.getHeight());
        // repaint must keep drawing into the turned frame, so the same Image object is still in
        // Game.screen afterwards.
        Lib_rc.repaint();
        assertSame(frame, Game.screen);

        Lib_rc.init(Sprite.TRANS_ROT180);
        assertEquals(360, Game.screen.getWidth());
        assertEquals(640, Game.screen.getHeight());
    }
}
