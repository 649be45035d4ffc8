import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class FWTest {
    @Test
    public void startAndExit() throws Exception {
        Game.start();
        assertEquals(9, M.num_of_spraits);
        for (int i = 0; i < 9; i++) {
            assertNotEquals("sprite " + (i + 1) + " is still the 1x1 placeholder", 1, M.spraits[i].kart.getWidth());
        }
        assertEquals(640, M.I.getWidth());
        assertEquals(360, M.I.getHeight());
        assertSame(FW.fw, MIDletBridge.getCurrentMIDlet());

        M.T.pointerPressed(30, 330);
        Game.waitFor(() -> MIDletBridge.getCurrentMIDlet() != FW.fw);
    }
}
