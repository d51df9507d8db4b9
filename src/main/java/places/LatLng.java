package places;

/***
 * simple holder class to support lat lng
 */
public class LatLng {

    /**
     * Public and mutable, so callers may change coordinates directly without going through
     * setCoordinates.
     */
    public double lng, lat;

    public LatLng() {
        this(0.0, 0.0);
    }

    public LatLng(double latitude, double longitude) {
        this.setCoordinates(latitude, longitude);
    }

    /***
     * set geo coordinates
     *
     * @param latitude double holding geo latitude
     * @param longitude double holding geo longitude
     * @return current @LatLng object
     */
    public LatLng setCoordinates(double latitude, double longitude) {
        // Returns this so calls can be chained; note the latitude-first argument order, unlike the
        // field declaration.
        this.lat = latitude;
        this.lng = longitude;
        return this;
    }

    @Override
    public boolean equals(Object obj) {
        if(obj instanceof LatLng){
            LatLng latLng = (LatLng) obj;
            // Exact double comparison, so 0.0 and -0.0 match but NaN never equals itself; hashCode
            // is not overridden to agree.
            if(this.lat == latLng.lat && this.lng == latLng.lng){
                return true;
            }
        }
        return false;
    }
}
