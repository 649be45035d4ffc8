import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

/** Touches given to the running game's canvas, as the screen gives them. */
public class TouchTest {
    @BeforeClass
    public static void startGame() throws Exception {
        Game.start();
    }

    static boolean paratrooperAt(int x, int y) {
        for (int i = 0; i < M.num_of_obj; i++) {
            if (M.object[i].tip == 2 && M.object[i].x == x && M.object[i].y == y) {
                return true;
            }
        }
        return false;
    }

    static boolean walker() {
        for (int i = 0; i < M.num_of_obj; i++) {
            if (M.object[i].tip == 1) {
                return true;
            }
        }
        return false;
    }

    /** The count never grows above most while the game runs for 300 ms. */
    static void noMoreThan(int most) throws InterruptedException {
        long end = System.currentTimeMillis() + 300;
        while (System.currentTimeMillis() < end) {
            assertTrue(M.num_of_obj + " objects", M.num_of_obj <= most);
            Thread.sleep(1);
        }
    }

    @Test
    public void dropParatroopers() throws Exception {
        M.T.pointerPressed(200, 150);
        Game.waitFor(() -> paratrooperAt(200, 150));
        noMoreThan(1);

        M.T.pointerDragged(250, 180);
        Game.waitFor(() -> paratrooperAt(250, 180));
        Game.waitFor(TouchTest::walker);
    }

    @Test
    public void pickMenuState() throws Exception {
        M.T.pointerPressed(30, 130);
        Game.waitFor(() -> M.menusost == 3);
        int before = M.num_of_obj;
        M.T.pointerPressed(200, 150);
        M.T.pointerDragged(220, 160);
        noMoreThan(before);

        M.T.pointerPressed(30, 10);
        Game.waitFor(() -> M.menusost == 1);
    }
}
