/*
 * Holds one image and the offset drawsprait adds when drawing it. The constructor gives a 1x1
 * placeholder, and Copy shares the same Image reference.
 */
import javax.microedition.lcdui.Image;

public class Sprait {

        public int xkor, ykor;
        public Image kart;
        
        //Конструктор класса 
        public Sprait(){ 
                xkor = 0;
                ykor = 0;
                this.kart = Image.createImage(1, 1);
        }
        //Функция копирования значений класса в класс 
        public Sprait Copy(Sprait obj){ 
                this.xkor = obj.xkor;
                this.ykor = obj.ykor;
                this.kart = obj.kart;
                return this; 
        }
}
