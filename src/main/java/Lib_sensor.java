class Lib_sensor {
    // Where the pointer last went down, and where it last was, pressed or dragged. Game's pointer
    // handlers store them, as keyPressed stores the key code.
    static int pressed_x, pressed_y;
    static int dragged_x, dragged_y;

    //---------------------------------------------------------------------------
    //  Инициализация.
    //---------------------------------------------------------------------------
    public static void init() {
        // Zero is also what sens reads before any touch. The getters below return the values
        // Game's pointer handlers store on the event thread.
        pressed_x = 0;
        pressed_y = 0;
        dragged_x = 0;
        dragged_y = 0;
    }

    //---------------------------------------------------------------------------
    //  Точка касания.
    //---------------------------------------------------------------------------
    public static int pointer_pressed_x() {
        return pressed_x;
    }
    public static int pointer_pressed_y() {
        return pressed_y;
    }
    public static int pointer_dragged_x() {
        return dragged_x;
    }
    public static int pointer_dragged_y() {
        return dragged_y;
    }
} // Lib_sensor
