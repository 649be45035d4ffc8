import java.util.function.BooleanSupplier;

import org.microemu.app.Headless;

/** Starts FW in MicroEmulator's headless mode in this JVM, as the phone starts it. */
class Emulator {
    static void start() throws InterruptedException {
        // The device is 360 by 640, portrait. --usesystemclassloader lets the test read the same
        // Game statics the MIDlet uses.
        Headless.main(new String[] {"--usesystemclassloader", "--resizableDevice", "360", "640", "FW"});
        waitFor(() -> Game.menusost == 1);
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The wait fails after 20 seconds.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(1);
        }
    }
}
