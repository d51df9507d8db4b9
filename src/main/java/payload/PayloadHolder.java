/*
 * Gson target for a JSON object whose "p" array is read into an untyped list.
 */
package payload;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PayloadHolder{
    @SerializedName("p")
    @Expose
    private List<Object> items = null;


    public List<Object> getItems(){
        return items;
    }
}
