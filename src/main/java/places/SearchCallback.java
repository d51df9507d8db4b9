package places;

import java.util.ArrayList;

/**
 * Callers get exactly one of these per completed search; a 403 or any other failed status arrives
 * as onError.
 */
public interface SearchCallback {

    void onResults(ArrayList<Place> results);

    void onTimeout(SearchParams params, long timeTaken);

    void onEmpty(SearchParams params, long timeTaken);

    void onError(Exception e);
}
