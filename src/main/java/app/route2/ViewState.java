package app.route2;

/**
 * Holds a view's width, height and scale. All three are zero until set.
 */
public class ViewState {

    private int height;
    private int width;
    private float scale;

    public float getScale() {
        return scale;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
