/*
 * Runs a small touch-driven scene on a game canvas. One thread in control() allocates fixed pools
 * of 10 sprites and 1000 objects, loads images in start(), then loops in proga() until vihod is
 * set or menu row 6 is chosen. Each frame reads touch input, advances every object by its type,
 * compacts out those marked deleted, sorts by y and draws into the shared off-screen graphics
 * before repainting. Type-2 objects spawned while dragging descend to their ground line, wait
 * there, then switch to type 1 and move right until they pass the edge. All state is static and
 * shared between that thread and the input callbacks.
 */
import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.lcdui.game.Sprite;

public class Game extends GameCanvas implements Runnable {
    /**
     * Assigned a new instance in both control() and start().
     */
    public static Random RNG;

    /**
     * The image that paint() copies to the screen; Lib_rc.init points it and graphics at an
     * off-screen image.
     */
    public static Image screen;
    public static Game canvas;
    public static Graphics graphics;

    /**
     * key_code keeps the last key pressed, while key_pressed is nonzero only while a key is held.
     */
    public static int key_code, key_pressed;
    /**
     * Only index 0 is used, as the loop counter that fills the pools in control().
     */
    public static int counters[];

    /**
     * Live objects occupy object[0..num_of_obj-1]; menusost is the 1-based menu row picked by
     * touching the left column, and row 6 ends the main loop.
     */
    public static int num_of_obj, nres, menusost;
    public static int num_of_spraits;

    /**
     * Pool of 1000 instances allocated once; slots are reused and swapped rather than reallocated.
     */
    public static Obj object[];
    /**
     * Ten slots filled in order by createsprait; sprite numbers elsewhere are 1-based indices into
     * this array.
     */
    public static Sprait spraits[];
    public static int vihod;

    /**
     * xd and yd hold the current drag position and xdo, ydo its value one frame earlier, so a
     * difference means the finger moved; x_scr and y_scr are a scroll offset subtracted when
     * drawing and stay 0 here.
     */
    public static int xd, x_scr;
    public static int yd, xdo, xp, xr;
    public static int y_scr, ydo, yp, yr;

    //---------------------------------------------------------------------------
    //  Конструктор.
    //---------------------------------------------------------------------------
    public Game() {
        // Passing false keeps key events flowing to keyPressed and keyReleased instead of
        // suppressing them.
        super(false);
        
        this.setFullScreenMode(true);
    }
    
    //---------------------------------------------------------------------------
    //  Вывод.
    //---------------------------------------------------------------------------
    public void paint(Graphics g) {
        // Draws whatever image screen holds at this moment, so code that swaps screen controls
        // what appears.
        g.drawImage(screen, 0, 0, Graphics.LEFT | Graphics.TOP);
    }
    
    //---------------------------------------------------------------------------
    //  Запуск потока.
    //---------------------------------------------------------------------------
    public void run() {
        // Any exception ends the game thread silently, before control() calls destroyApp.
        try {control();} catch (Exception e) {}
    }

    //---------------------------------------------------------------------------
    //  Реакция на нажатие клавиши.
    //---------------------------------------------------------------------------
    public void keyPressed(int keyCode) {
        key_code = keyCode;
        key_pressed = key_code;
    }   
    public void keyReleased(int keyCode) {
    	// Any release clears key_pressed, while key_code keeps the last pressed code.
    	key_pressed = 0;
    }  

    //---------------------------------------------------------------------------
    //  Реакция на касание экрана.
    //---------------------------------------------------------------------------
    public void pointerPressed(int x, int y) {
        Lib_sensor.pressed_x = x;
        Lib_sensor.pressed_y = y;
        // A press is also recorded as a drag position, so sens() treats a tap like the start of a
        // drag.
        pointerDragged(x, y);
    }
    public void pointerDragged(int x, int y) {
        Lib_sensor.dragged_x = x;
        Lib_sensor.dragged_y = y;
    }
    
    //---------------------------------------------------------------------------
    //  Вывод спрайта по экрану.
    //---------------------------------------------------------------------------
    public static void drawsprait(int sprite, int x, int y)throws Exception{
        // sprite is 1-based; the image is shifted by its stored offset and the scroll, e.g. sprite
        // 2 at (100, 200) with offset (-4, -23) and no scroll has its top-left at (96, 177).
        graphics.drawImage(spraits[sprite-(1)].kart, 
            x+spraits[sprite-(1)].xkor-(x_scr), 
            y+spraits[sprite-(1)].ykor-(y_scr), 
            Graphics.LEFT | Graphics.TOP);
    } // drawsprait

    //---------------------------------------------------------------------------
    //  Вывод одного обьекта на экране.
    //---------------------------------------------------------------------------
    public static void drawobj(int ob)throws Exception{
        // Drawn at y minus h, so h lifts the image above the object's ground line while y alone
        // decides the sort order.
        drawsprait(object[ob-(1)].n_spr, 
            object[ob-(1)].x, 
            object[ob-(1)].y - (object[ob-(1)].h));
    } // drawobj

    //---------------------------------------------------------------------------
    //  Удаление одного обьекта.
    //---------------------------------------------------------------------------
    public static void deleteobj(int ob)throws Exception{
        // Only marks the object; deleting() removes it later in the same frame, before drawing.
        object[ob-(1)].del = 1;
    } // deleteobj

    //---------------------------------------------------------------------------
    //  Создание обьекта.
    //---------------------------------------------------------------------------
    public static void createobj(int xo, int yo, int ho, int no, int to, int so)throws Exception{
        // At the 1000-object cap the call does nothing and reports no error.
        if ((!(num_of_obj>=1000))) {
            num_of_obj++;
            object[num_of_obj-(1)].x = xo;
            object[num_of_obj-(1)].y = yo;
            object[num_of_obj-(1)].tip = to;
            object[num_of_obj-(1)].n_spr = no;
            object[num_of_obj-(1)].h = ho;
            object[num_of_obj-(1)].del = 0;
        }
    } // createobj

    //---------------------------------------------------------------------------
    //  Создание спрайта.
    //---------------------------------------------------------------------------
    public static void createsprait(String n, int xo, int yo)throws Exception{
            // No bound check here: more than 10 sprites overflow the array built in control().
            num_of_spraits++;
            // Image.createImage(String) throws if the resource is missing, which ends the game
            // thread through run().
            spraits[num_of_spraits-(1)].kart = Image.createImage(n);
            spraits[num_of_spraits-(1)].xkor = xo;
            spraits[num_of_spraits-(1)].ykor = yo;
    } // createsprait

    //---------------------------------------------------------------------------
    //  Создание сцены.
    //---------------------------------------------------------------------------
    public static void start()throws Exception{
        // Lib_rc.init reads the canvas size, so Game.canvas must already be set; it also assigns
        // screen and graphics, which all drawing uses.
        Lib_sensor.init();
        // A quarter turn makes the frame landscape-shaped.
        Lib_rc.init(Sprite.TRANS_ROT90);
        RNG = new Random();
        num_of_obj = 0;
        vihod = 0;
        // Load order fixes sprite numbers: 1 is the backdrop drawn first each frame, 2 and 3
        // alternate for type-1 objects, 6 and 7 show type-2 objects with h above zero and at zero,
        // and 8 and 9 are the menu and its highlight.
        createsprait("/fon3.png", 0, 0);
        createsprait("/rs0.png", (-(4)), (-(23)));
        createsprait("/rs1.png", (-(4)), (-(22)));
        createsprait("/rs0f.png", (-(4)), (-(23)));
        createsprait("/rs1f.png", (-(4)), (-(22)));
        createsprait("/pa.png", (-(37)), (-(105)));
        createsprait("/p2.png", (-(7)), (-(13)));
        createsprait("/menu.png", 0, 0);
        createsprait("/menubitton.png", 0, 0);
        // Start on menu row 1, the only row in which dragging spawns objects.
        menusost = 1;
        x_scr = 0;
        y_scr = 0;
    } // start

    //---------------------------------------------------------------------------
    //  Заставка загрузки.
    //---------------------------------------------------------------------------
    public static void loading()throws Exception{
        graphics.setColor(150, 150, 150);
        graphics.fillRect (0, 0, 640, 640);
        canvas.repaint();
        canvas.serviceRepaints();
    } // loading

    /**
     * Selection sort of live objects by ascending y, so drawing() paints objects with smaller y
     * first and those with larger y over them. Each pass finds the smallest y from position m
     * onward and swaps it into m; on ties the first found wins. Cost grows with the square of the
     * count, up to 1000.
     */
    public static void sortirovka()throws Exception{
        int md, mi;
        int z, m;
        Obj e;
        for (m = 1; !(m>num_of_obj); m++) {
            md = object[m-(1)].y;
            mi = m;
            for (z = m+(1); !(z>num_of_obj); z++) {
                if ((object[z-(1)].y<md)) {
                    mi = z;
                    md = object[z-(1)].y;
                }
            }
            // When mi equals m the slot simply receives an equal copy of itself.
            e = new Obj().Copy(object[m-(1)]); // Временное хранение значения
            object[m-(1)] = object[mi-(1)];
            object[mi-(1)] = e;
        }
    } // sortirovka

    //---------------------------------------------------------------------------
    //  Отрисовка сцены.
    //---------------------------------------------------------------------------
    public static void drawing()throws Exception{
        int a;
        drawsprait(1, 0, 0);
        for (a = 1; !(a>num_of_obj); a++) {
            drawobj(a);
        }
        // Menu and highlight ignore scroll and offsets, so they stay fixed; the highlight moves 60
        // pixels per row, e.g. menusost 3 puts it at y 120.
        graphics.drawImage(spraits[8-(1)].kart, 0, 0, Graphics.LEFT | Graphics.TOP);
        graphics.drawImage(spraits[9-(1)].kart, 0, 60*(menusost-(1)), Graphics.LEFT | Graphics.TOP);
        graphics.drawString("Поверни телефон набок!", 30, 360, Graphics.LEFT | Graphics.TOP);
        canvas.repaint();
        canvas.serviceRepaints();
    } // drawing

    //---------------------------------------------------------------------------
    //  Создание обьекта парашютист.
    //---------------------------------------------------------------------------
    public static void createparatrooper(int xo, int yo)throws Exception{
        if ((!(num_of_obj>=1000))) {
            num_of_obj++;
            // Sprite 6 while h is above zero; starting 369 above the ground line at 3 per frame,
            // it lands after 123 frames.
            object[num_of_obj-(1)].n_spr = 6;
            object[num_of_obj-(1)].x = xo;
            object[num_of_obj-(1)].y = yo;
            object[num_of_obj-(1)].h = 369;
            object[num_of_obj-(1)].tip = 2;
            object[num_of_obj-(1)].sost = 0;
            object[num_of_obj-(1)].del = 0;
        }
    } // createparatrooper

    //---------------------------------------------------------------------------
    //  Воспроизведение сенсора касания.
    //---------------------------------------------------------------------------
    public static void sens()throws Exception{
        xdo = xd;
        ydo = yd;
        xd = Lib_sensor.pointer_dragged_x();
        yd = Lib_sensor.pointer_dragged_y();
        // The left 61-pixel column is the menu, with row = 1 + y/60, e.g. a press at y 130 selects
        // row 3, and y 300 to 359 selects row 6, which ends proga().
        if ((Lib_sensor.pointer_pressed_x()<61)) {
            menusost = 1+(Lib_sensor.pointer_pressed_y()/60);
        } else {
            // Spawns at most one object per frame, only on row 1 and only when the drag position
            // changed since the last frame, so a finger held still spawns nothing; & and | are
            // non-short-circuit boolean operators here.
            if (((menusost==1)&((!(xdo==xd))|((!(ydo==yd)))))) {
                createparatrooper(xd, yd);
            }
        }
    } // sens

    //---------------------------------------------------------------------------
    //  Расчет логики.
    //---------------------------------------------------------------------------
    public static void ai_1(int ob)throws Exception{
        int a, s;
        // Type-1 objects are always drawn on their ground line.
        object[ob-(1)].h = 0;
        object[ob-(1)].x += 1;
        if ((object[ob-(1)].x>660)) {
            deleteobj(ob);
        } else {
            // sost cycles from 0 to 6; values 0 to 2 pick sprite 2 and 3 to 6 pick sprite 3, e.g.
            // sost 3 gives a = 2 and n_spr = 3.
            s = object[ob-(1)].sost+(1);
            if ((s>6)) {
                s = 0;
            }
            a = 1;
            a+= (s>2)?1:0;
            object[ob-(1)].sost = s;
            object[ob-(1)].n_spr = a+(1);
        }
    } // ai_1

    public static void ai_2(int ob)throws Exception{
        int x;
        object[ob-(1)].n_spr = 6;
        // With h at 0 the object shows sprite 7 and counts frames in sost; on the eighth such
        // frame sost reaches 8 and the object becomes type 1, whose ai_1 then wraps sost 9 to 0.
        if ((!(object[ob-(1)].h!=0))) {
            object[ob-(1)].n_spr = 7;
            object[ob-(1)].sost = object[ob-(1)].sost+(1);
            if ((object[ob-(1)].sost>7)) {
                object[ob-(1)].tip = 1;
                object[ob-(1)].h = 0;
            }
        } else {
            // Descends 3 per frame and clamps at 0, so a height not divisible by 3 still lands
            // exactly.
            x = object[ob-(1)].h-(3);
            if ((x<0)) {
                x = 0;
            }
            object[ob-(1)].h = x;
        }
    } // ai_2

    /**
     * Objects of types other than 1 and 2 are left unchanged; updates only set the del flag, so
     * indices stay valid through the loop.
     */
    public static void shag()throws Exception{
        int m;
        m = 0;
        do {
            m++;
            if ((object[m-(1)].tip==1)) {
                ai_1(m);
            } else {
                if ((object[m-(1)].tip==2)) {
                    ai_2(m);
                }
            }
        } while (!(m >= num_of_obj));
    } // shag

    //---------------------------------------------------------------------------
    //  Удаление.
    //---------------------------------------------------------------------------
    public static void deleting()throws Exception{
        // Walks from the last live slot down; each flagged object is swapped with the current last
        // one and the count shrinks. Scanning downward means the object swapped in was already
        // checked. Order is lost here, and sortirovka restores it afterwards.
        int a;
        if ((num_of_obj>0)) {
            a = num_of_obj+(1);
            do {
                a -=1;
                if ((object[a-(1)].del==1)) {
                    // Обмен с последним, чтобы слоты не ссылались на один обьект
                    Obj deleted = object[a-(1)];
                    object[a-(1)] = object[num_of_obj-(1)];
                    object[num_of_obj-(1)] = deleted;
                    // The flag is cleared on the parked instance so the slot starts unmarked when
                    // it is reused.
                    object[num_of_obj-(1)].del = 0;
                    num_of_obj-=1;
                }
            } while (!(a <= 1));
        }
    } // deleting

    /**
     * One frame of updates without drawing, run once before the main loop.
     */
    public static void forload()throws Exception{
        sens();
        shag();
        deleting();
        sortirovka();
    } // forload

    /**
     * Each pass runs input, update, deletion, sort and drawing in turn, with no pause between
     * frames.
     */
    public static void proga()throws Exception{
        forload();
        do {
            sens();
            shag();
            deleting();
            sortirovka();
            drawing();
        } while ((!(((vihod|((menusost==6)?1:0)))!=0)));
    } // proga

    //---------------------------------------------------------------------------
    //  Управляющия функция.
    //---------------------------------------------------------------------------
    public static void control()throws Exception{
        // Preallocating every sprite and object lets the rest of the code write into slots without
        // null checks.
        Game.RNG = new Random();
        counters = new int[25];
        key_code = 0;
        key_pressed = 0;
        spraits = new Sprait[10];
        counters[0] = 0;
        // Fills the 10 sprite slots as counters[0] runs from 0 to 9.
        do {
            Game.spraits[counters[0]] = new Sprait();
            counters[0]++;
        } while ((!(counters[0]>9)));
        vihod = 0;
        object = new Obj[1000];
        counters[0] = 0;
        do {
            Game.object[counters[0]] = new Obj();
            counters[0]++;
        } while ((!(counters[0]>999)));
        num_of_obj = 0;
        nres = 0;
        num_of_spraits = 0;
        xd = 0;
        yd = 0;
        xdo = 0;
        ydo = 0;
        xp = 0;
        yp = 0;
        xr = 0;
        yr = 0;
        x_scr = 0;
        y_scr = 0;
        // menusost stays 0 until start() sets it to 1.
        menusost = 0;
        // Runs to completion on this thread: grey screen, scene setup, main loop, then the
        // application is closed through FW.fw.destroyApp.
        loading();
        start();
        proga();
        FW.fw.destroyApp(true);
    } // control
} // Game
