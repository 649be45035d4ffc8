import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.IdentityHashMap;

import org.junit.Before;
import org.junit.Test;

/** M's rules called directly, in a JVM with no game running, on a pool filled as M.R() fills it. */
public class RulesTest {
    @Before
    public void fillPool() {
        M.object = new R_2[1000];
        for (int i = 0; i < 1000; i++) {
            M.object[i] = new R_2();
        }
        M.num_of_obj = 0;
    }

    @Test
    public void paratrooperFallsLandsAndBecomesWalker() throws Exception {
        M.createparatrooper(100, 200);
        R_2 p = M.object[0];
        M.ai_2(1);
        assertEquals(366, p.h);
        for (int i = 1; i < 123; i++) {
            M.ai_2(1);
        }
        assertEquals(0, p.h);
        assertEquals(6, p.n_spr);
        for (int i = 0; i < 7; i++) {
            M.ai_2(1);
            assertEquals(0, p.h);
            assertEquals(7, p.n_spr);
            assertEquals(2, p.tip);
        }
        M.ai_2(1);
        assertEquals(7, p.n_spr);
        assertEquals(1, p.tip);
    }

    @Test
    public void walkerWalksRightAndIsFlaggedPast660() throws Exception {
        M.createobj(10, 200, 5, 2, 1, 0);
        R_2 w = M.object[0];
        int[] sprites = new int[8];
        for (int i = 0; i < 8; i++) {
            M.ai_1(1);
            sprites[i] = w.n_spr;
        }
        assertArrayEquals(new int[] {2, 2, 3, 3, 3, 3, 2, 2}, sprites);
        assertEquals(18, w.x);
        assertEquals(0, w.h);

        w.x = 659;
        M.ai_1(1);
        assertEquals(0, w.del);
        M.ai_1(1);
        assertEquals(1, w.del);
    }

    @Test
    public void deletingRemovesFlaggedObjectsOnly() throws Exception {
        for (int i = 1; i <= 6; i++) {
            M.createobj(i, i, 0, 2, 1, 0);
        }
        M.deleteobj(1);
        M.deleteobj(4);
        M.deleteobj(6);
        M.deleting();
        assertEquals(3, M.num_of_obj);
        int kept = 0;
        for (int i = 0; i < 3; i++) {
            assertEquals(0, M.object[i].del);
            kept |= 1 << M.object[i].x;
        }
        assertEquals((1 << 2) | (1 << 3) | (1 << 5), kept);
        IdentityHashMap<R_2, R_2> distinct = new IdentityHashMap<R_2, R_2>();
        for (int i = 0; i < 1000; i++) {
            distinct.put(M.object[i], M.object[i]);
        }
        assertEquals(1000, distinct.size());
    }

    @Test
    public void sortirovkaOrdersByY() throws Exception {
        int[] ys = {50, 20, 90, 10, 20};
        for (int i = 0; i < ys.length; i++) {
            M.createobj(ys[i] + 1, ys[i], 0, 2, 1, 0);
        }
        M.sortirovka();
        for (int i = 0; i < ys.length; i++) {
            ys[i] = M.object[i].y;
            assertEquals(ys[i] + 1, M.object[i].x);
        }
        assertArrayEquals(new int[] {10, 20, 20, 50, 90}, ys);
    }

    @Test
    public void poolDropsNewObjectsOnceFull() throws Exception {
        M.num_of_obj = 1000;
        R_2 last = M.object[999];
        M.createparatrooper(5, 5);
        assertEquals(1000, M.num_of_obj);
        assertSame(last, M.object[999]);
        assertEquals(0, last.tip);
    }
}
