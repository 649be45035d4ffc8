import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

class Lib_rc {
    private static int transform;
    private static Image frame;

    //---------------------------------------------------------------------------
    //  Инициализация.
    //---------------------------------------------------------------------------
    public static void init(int n) {  
        // TRANS_NONE draws straight into an off-screen image of the canvas size and keeps no frame,
        // so repaint() must not be called in this mode.
        if (n == Sprite.TRANS_NONE) {
            Lib_rc.transform = n;            
            frame = null;
            Game.screen = Image.createImage(Game.canvas.getWidth(), Game.canvas.getHeight());
            Game.graphics = Game.screen.getGraphics();
        } else {
            Lib_rc.transform = n;            
            // A half turn keeps the canvas width and height; any other transform is treated as a
            // quarter turn, so the frame is drawn with width and height swapped.
            if (transform == Sprite.TRANS_ROT180) {
                frame = Image.createImage(Game.canvas.getWidth(), Game.canvas.getHeight());
            } else {
                frame = Image.createImage(Game.canvas.getHeight(), Game.canvas.getWidth());
            }
            Game.screen = frame;
            Game.graphics = frame.getGraphics();
        }
    }
    
    //---------------------------------------------------------------------------
    //  Вывод на экран.
    //---------------------------------------------------------------------------
    public static void repaint() {
        // The frame is turned by the stored transform into a new image only for the duration of
        // the paint, then the unrotated frame is put back so drawing continues in frame
        // coordinates.
        Game.screen = Image.createImage(frame, 0, 0, 
            frame.getWidth(), frame.getHeight(), Lib_rc.transform);
        Game.canvas.repaint();
        // serviceRepaints blocks until paint has run, so Game.screen is still the rotated copy
        // when paint reads it.
        Game.canvas.serviceRepaints();
        Game.screen = frame;
    }
} // Lib_rc
