package app.route2;

import java.util.ArrayList;

/**
 * Holds the places and steps of one routing response plus the index of the selected step.
 */
public class RouteResult {

    private ArrayList<PoiItem> places;
    private ArrayList<RouteStep> steps;

    private int selectedIndex;
    private boolean hasError;
    private String message;

    /**
     * places starts empty, but steps stays null until setSteps is called.
     */
    public RouteResult() {
        super();
        places = new ArrayList<PoiItem>();
        reset();
    }

    public ArrayList<RouteStep> getSteps() {
        return steps;
    }

    public ArrayList<PoiItem> getPlaces() {
        return places;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * Index -1 marks a result whose step has not been selected yet.
     */
    void reset() {
        selectedIndex = -1;
        hasError = false;
        message = null;
    }

    public void setSteps(ArrayList<RouteStep> steps) {
        this.steps = steps;
    }

    public void setPlaces(ArrayList<PoiItem> places) {
        this.places = places;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }
}
