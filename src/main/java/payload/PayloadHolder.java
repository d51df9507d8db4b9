package payload;

import java.util.List;

import mb.a_2;
import mb.c_2;

public class PayloadHolder{
    /**
     * The list is filled from the payload key "p"; it stays null until something assigns it.
     */
    @c_2("p")
    @a_2
    private List<Object> items = null;


    public List<Object> getItems(){
        return items;
    }
}
