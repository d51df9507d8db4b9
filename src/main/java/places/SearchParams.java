/*
 * Holds one place search: the query is final, while location and city are public fields that the
 * constructor fills with at most one of the two.
 */
package places;

import android.util.Log;

public final class SearchParams {

    public String city;

    public final String query;

    public LatLng location;

    private SearchParams(String query, LatLng location, String city) {
        // A null query is only logged, not refused; searchAddress rejects a blank query later,
        // before anything is sent.
        if (query == null) {
            Log.i("PlacesSdk", "Params: query is null, please add some query before making request for search results");
        }
        this.query = query;

        // Location wins: city is kept only when location is null, so passing both stores just the
        // location.
        if (location != null || city != null) {
            if (location == null && city != null)
                this.city = city;
            else this.location = location;
        }
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private String query;
        private LatLng location;
        private String city;

        Builder() {
        }

        public SearchParams build() {
            return new SearchParams(query, location, city);
        }

        public Builder location(LatLng latLng) {
            location = latLng;
            return this;
        }

        public Builder query(String query) {
            this.query = query;
            return this;
        }

    }
}
