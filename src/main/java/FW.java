import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.midlet.MIDlet;

/**
 * The MIDlet that the phone starts: it makes the one canvas, gives it its off-screen image and
 * runs the game loop on a thread of its own.
 */
public class FW extends MIDlet {
    public static FW fw;

    public void startApp() {
        // fw is set before the game thread starts, because control() ends by calling
        // FW.fw.destroyApp.
        fw = this;
        Game.canvas = new Game();
        // Game.control() draws the loading screen through Game.graphics before start() makes the
        // frame.
        Lib_rc.init(Sprite.TRANS_NONE);
        Display.getDisplay(this).setCurrent(Game.canvas);
        new Thread(Game.canvas).start();
    }

    public void pauseApp() {
    }

    public void destroyApp(boolean unconditional) {
        // control() calls this with true once the main loop ends; notifyDestroyed then ends the
        // MIDlet.
        notifyDestroyed();
    }
} // FW
