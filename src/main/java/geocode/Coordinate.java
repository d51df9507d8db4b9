package geocode;

import com.google.gson.annotations.SerializedName;

/**
 * One point of a reverse-geocoding request, sent as {"latlng": "lat;lng"}.
 */
public class Coordinate
{
    @SerializedName("latlng")
    private String latLng;

    /**
     * The caller formats it as lat;lng. This class does not check the format.
     */
    public void setLatLng(String latLng)
    {
        this.latLng = latLng;
    }
}
