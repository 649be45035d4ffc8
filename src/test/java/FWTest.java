/*
 * Starts the game in the emulator and checks what loading leaves: nine sprites with real images, a
 * 640 by 360 frame and FW as the current MIDlet.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class FWTest {
    @Test
    public void startAndExit() throws Exception {
        Emulator.start();
        assertEquals(9, Game.num_of_spraits);
        for (int i = 0; i < 9; i++) {
            assertNotEquals("sprite " + (i + 1) + " is still the 1x1 placeholder", 1, Game.spraits[i].kart.getWidth());
        }
        assertEquals(640, Game.screen.getWidth());
        assertEquals(360, Game.screen.getHeight());
        assertSame(FW.fw, MIDletBridge.getCurrentMIDlet());

        // A press near the lower left corner must end the MIDlet; waitFor fails after 20 seconds
        // if FW is still current.
        Game.canvas.pointerPressed(30, 330);
        Emulator.waitFor(() -> MIDletBridge.getCurrentMIDlet() != FW.fw);
    }
}
