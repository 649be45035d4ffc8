/**
 * Mutable record for one scene object with its position, height above y, 1-based sprite number,
 * type, animation counter and deletion flag. Copy overwrites all seven fields and returns this, so
 * new Obj().Copy(o) gives a field copy.
 */
public class Obj {

        public int x, y, h, n_spr, tip, sost, del;
        //Конструктор класса 
        public Obj(){ 
                this.x = 0;
                this.y = 0;
                this.h = 0;
                this.n_spr = 0;
                this.tip = 0;
                this.sost = 0;
                this.del = 0;
        }
        //Функция копирования значений класса в класс 
        public Obj Copy(Obj obj){ 
                this.x = obj.x;
                this.y = obj.y;
                this.h = obj.h;
                this.n_spr = obj.n_spr;
                this.tip = obj.tip;
                this.sost = obj.sost;
                this.del = obj.del;
                return this; 
        }
}
