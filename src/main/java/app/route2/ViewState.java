package app.route2;

/**
 * Where a fix matches the route: the instruction (step) index, the point index along the selected
 * polyline, and the distance to it in metres. All three are zero until set.
 */
public class ViewState {

    private int pointIndex;
    private int stepIndex;
    private float distance;

    public float getDistance() {
        return distance;
    }

    public int getStepIndex() {
        return stepIndex;
    }

    public int getPointIndex() {
        return pointIndex;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public void setStepIndex(int stepIndex) {
        this.stepIndex = stepIndex;
    }

    public void setPointIndex(int pointIndex) {
        this.pointIndex = pointIndex;
    }
}
