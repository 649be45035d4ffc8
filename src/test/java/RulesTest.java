/*
 * Drives Game's object rules by hand on a fresh pool of 1000 Obj before each test: a paratrooper
 * falling and becoming a walker, a walker's step and sprite cycle, removal of flagged objects,
 * sorting by y, and a full pool.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.IdentityHashMap;

import org.junit.Before;
import org.junit.Test;

/**
 * Game's rules called directly, in a JVM with no game running, on a pool filled as Game.control()
 * fills it.
 */
public class RulesTest {
    @Before
    public void fillPool() {
        // Each slot gets its own Obj, so the identity checks in the later tests compare distinct
        // objects.
        Game.object = new Obj[1000];
        for (int i = 0; i < 1000; i++) {
            Game.object[i] = new Obj();
        }
        Game.num_of_obj = 0;
    }

    @Test
    public void paratrooperFallsLandsAndBecomesWalker() throws Exception {
        Game.createparatrooper(100, 200);
        Obj p = Game.object[0];
        Game.ai_2(1);
        // One step after createparatrooper(100, 200) h is 366; the 122 further steps bring it to
        // 0, where sprite 6 is set.
        assertEquals(366, p.h);
        for (int i = 1; i < 123; i++) {
            Game.ai_2(1);
        }
        assertEquals(0, p.h);
        assertEquals(6, p.n_spr);
        // For seven steps on the ground the object keeps tip 2 and sprite 7; the eighth step makes
        // it tip 1.
        for (int i = 0; i < 7; i++) {
            Game.ai_2(1);
            assertEquals(0, p.h);
            assertEquals(7, p.n_spr);
            assertEquals(2, p.tip);
        }
        Game.ai_2(1);
        assertEquals(7, p.n_spr);
        assertEquals(1, p.tip);
    }

    @Test
    public void walkerWalksRightAndIsFlaggedPast660() throws Exception {
        Game.createobj(10, 200, 5, 2, 1, 0);
        Obj w = Game.object[0];
        int[] sprites = new int[8];
        for (int i = 0; i < 8; i++) {
            Game.ai_1(1);
            sprites[i] = w.n_spr;
        }
        // Eight steps move x from 10 to 18, one per step, and switch between sprites 2 and 3 in
        // the order asserted.
        assertArrayEquals(new int[] {2, 2, 3, 3, 3, 3, 2, 2}, sprites);
        assertEquals(18, w.x);
        assertEquals(0, w.h);

        // From x 659 the first step leaves del at 0; the next step, once x is past 660, sets del
        // to 1.
        w.x = 659;
        Game.ai_1(1);
        assertEquals(0, w.del);
        Game.ai_1(1);
        assertEquals(1, w.del);
    }

    @Test
    public void deletingRemovesFlaggedObjectsOnly() throws Exception {
        for (int i = 1; i <= 6; i++) {
            Game.createobj(i, i, 0, 2, 1, 0);
        }
        // After these three deleteobj calls, the objects with x 2, 3 and 5 must be the ones kept,
        // and the count must drop to 3.
        Game.deleteobj(1);
        Game.deleteobj(4);
        Game.deleteobj(6);
        Game.deleting();
        assertEquals(3, Game.num_of_obj);
        int kept = 0;
        for (int i = 0; i < 3; i++) {
            assertEquals(0, Game.object[i].del);
            // x is 1 to 6 here, so each kept object sets one bit, and the mask names the survivors
            // whatever order they end in.
            kept |= 1 << Game.object[i].x;
        }
        assertEquals((1 << 2) | (1 << 3) | (1 << 5), kept);
        // Counting by identity checks that deleting leaves 1000 different Obj in the pool, none
        // lost and none in two slots.
        IdentityHashMap<Obj, Obj> distinct = new IdentityHashMap<Obj, Obj>();
        for (int i = 0; i < 1000; i++) {
            distinct.put(Game.object[i], Game.object[i]);
        }
        assertEquals(1000, distinct.size());
    }

    @Test
    public void sortirovkaOrdersByY() throws Exception {
        int[] ys = {50, 20, 90, 10, 20};
        for (int i = 0; i < ys.length; i++) {
            // x is y plus 1, so an x that still matches its y after sorting shows whole objects
            // moved, including both with y 20.
            Game.createobj(ys[i] + 1, ys[i], 0, 2, 1, 0);
        }
        Game.sortirovka();
        for (int i = 0; i < ys.length; i++) {
            ys[i] = Game.object[i].y;
            assertEquals(ys[i] + 1, Game.object[i].x);
        }
        assertArrayEquals(new int[] {10, 20, 20, 50, 90}, ys);
    }

    @Test
    public void poolDropsNewObjectsOnceFull() throws Exception {
        // With the count at the 1000 limit, createparatrooper must neither add an object nor
        // change the last slot, whose tip stays 0.
        Game.num_of_obj = 1000;
        Obj last = Game.object[999];
        Game.createparatrooper(5, 5);
        assertEquals(1000, Game.num_of_obj);
        assertSame(last, Game.object[999]);
        assertEquals(0, last.tip);
    }
}
