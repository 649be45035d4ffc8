/*
 * Runs one game in the emulator for every test in the class and sends touches to its canvas, the
 * way the screen does. The tests then poll Game's object pool for a tip 2 object at the touched
 * point or for any tip 1 object.
 */
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

/** Touches given to the running game's canvas, as the screen gives them. */
public class TouchTest {
    @BeforeClass
    public static void startGame() throws Exception {
        Emulator.start();
    }

    static boolean paratrooperAt(int x, int y) {
        for (int i = 0; i < Game.num_of_obj; i++) {
            if (Game.object[i].tip == 2 && Game.object[i].x == x && Game.object[i].y == y) {
                return true;
            }
        }
        return false;
    }

    static boolean walker() {
        for (int i = 0; i < Game.num_of_obj; i++) {
            if (Game.object[i].tip == 1) {
                return true;
            }
        }
        return false;
    }

    /** The count never grows above most while the game runs for 300 ms. */
    static void noMoreThan(int most) throws InterruptedException {
        long end = System.currentTimeMillis() + 300;
        while (System.currentTimeMillis() < end) {
            assertTrue(Game.num_of_obj + " objects", Game.num_of_obj <= most);
            Thread.sleep(1);
        }
    }

    @Test
    public void dropParatroopers() throws Exception {
        Game.canvas.pointerPressed(200, 150);
        // A single press must make an object at the touch point, and the count must not grow past
        // 1 in the next 300 ms.
        Emulator.waitFor(() -> paratrooperAt(200, 150));
        noMoreThan(1);

        // A drag adds another tip 2 object where it ends; one of the objects must later become tip
        // 1.
        Game.canvas.pointerDragged(250, 180);
        Emulator.waitFor(() -> paratrooperAt(250, 180));
        Emulator.waitFor(TouchTest::walker);
    }

    @Test
    public void pickMenuState() throws Exception {
        // A press near the left edge at y 130 sets menusost to 3; in that state neither a press
        // nor a drag may add objects.
        Game.canvas.pointerPressed(30, 130);
        Emulator.waitFor(() -> Game.menusost == 3);
        int before = Game.num_of_obj;
        Game.canvas.pointerPressed(200, 150);
        Game.canvas.pointerDragged(220, 160);
        noMoreThan(before);

        // A press at the top left sets menusost back to 1, the state Emulator.start() waits for.
        Game.canvas.pointerPressed(30, 10);
        Emulator.waitFor(() -> Game.menusost == 1);
    }
}
