package com.telvino;

/**
 * 지도 위에 원을 표시하는 객체
 */
public class Circle {

    /**
     * The helper builds and rebuilds the polygon that backs this circle, and most getters and
     * setters delegate to that polygon.
     */
    private ShapesHelper shapesHelper;
    /**
     * Package-private so the helper can assign it; it must be set before any delegating method
     * runs, or those methods throw.
     */
    Polygon circlePolygon;
    private LngLat center;
    private double radius;
    private Object properties;

    /**
     * @param shapesHelper 원의 도형을 만들고 갱신하는 헬퍼
     * @param circleOptions 원을 생성할 때 CircleOption의 도형 정보를 따른다.
     */
    public Circle(ShapesHelper shapesHelper, CircleOptions circleOptions) {
        this.shapesHelper = shapesHelper;

        // The helper is expected to fill center, radius, properties and the polygon from the
        // options.
        setCircleOptions(circleOptions);
    }

    /**
     * 속성 값을 설정한다.
     * @param circleOptions Options 객체를 받는다.
     */
    private void setCircleOptions (CircleOptions circleOptions) {
        shapesHelper.setCircleOptions(this, circleOptions);
    }

    /**
     * 중심 좌표를 반환한다.
     * @return 중심 좌표
     */
    public LngLat getCenter() {
        return center;
    }

    /**
     * 채우기 색상을 반환한다.
     * @return 채우기 색상
     */
    public int getFillColor() {
        return circlePolygon.getFillColor();
    }

    /**
     * 원의 고유한 id를 반환한다.
     * @return 고유한 id
     */
    public long getId() {
        return circlePolygon.getId();
    }

    /**
     * 렌더링할 순서를 결정하기 위한 변수
     * @return 순서
     */
    public int getOrder() {
        return circlePolygon.getOrder();
    }

    /**
     * outline 컬러값을 반환한다.
     * @return outline 컬러값
     */
    public int getOutlineColor() {
        return circlePolygon.getOutlineColor();
    }

    /**
     * outline 넓이를 반환한다.
     * @return outline 넓이
     */
    public int getOutlineWidth() {
        return circlePolygon.getOutlineWidth();
    }

    /**
     * 메타데이터를 반환한다.
     * @return 메타데이터
     */
    public Object getProperties() {
        return properties;
    }

    /**
     * 반경을 반환한다.
     * @return 반경
     */
    public double getRadius() {
        return radius;
    }

    /**
     * 현재 원에 대한 클릭 가능 여부를 확인한다.
     * @return 클릭 가능한 경우 true, 그렇지 않은 경우 false를 반환한다.
     */
    public boolean isClickable() {
        return circlePolygon.isClickable();
    }
    /**
     * 현재 원의 표시 여부를 확인한다.
     * @return 표시되는 경우 true, 그렇지 않은 경우 false를 반환한다.
     */
    public boolean isVisible() {
        return circlePolygon.isVisible();
    }

    /**
     * 원을 제거한다.
     */
    public void remove() {
        circlePolygon.remove();
    }

    /**
     * 원의 새로운 center 설정합니다.
     * @param newCenter 원의 새로운 center
     */
    public void setCenter(LngLat newCenter) {
        // Changing the center rebuilds the geometry, and the returned polygon replaces the old
        // reference.
        this.center = newCenter;
        circlePolygon = shapesHelper.updateCircle(this, circlePolygon);
    }

    /**
     * 현재 원에 대한 클릭 가능 여부를 설정한다.
     * @param clickable clickable 여부
     */
    public void setClickable(boolean clickable) {
        circlePolygon.setClickable(clickable);
    }

    /**
     * 채우기 색상을 설정한다.
     * @param fillColor 색상
     */
    public void setFillColor(int fillColor) {
        circlePolygon.setFillColor(fillColor);
    }

    /**
     * 렌더링할 순서를 결정하기 위해 순서값을 설정한다.
     * @param order 순서값
     */
    public void setOrder(int order) {
        circlePolygon.setOrder(order);
    }

    /**
     * 지정한 컬러값으로 outline을 설정한다.
     * @param outlineColor outline 컬러값
     */
    public void setOutlineColor(int outlineColor) {
        circlePolygon.setOutlineColor(outlineColor);
    }

    /**
     * 지정한 넓이로 outline을 설정한다.
     * @param outlineWidth outline 넓이
     */
    public void setOutlineWidth(int outlineWidth) {
        circlePolygon.setOutlineWidth(outlineWidth);
    }

    /**
     * 메타데이터를 설정한다.
     * @param obj 메타데이터
     */
    public void setProperties(Object obj) {
        // Properties stay on the circle itself and are not passed to the polygon.
        this.properties = obj;
    }

    /**
     * 반경을 설정한다.
     * @param radius 반경
     */
    public void setRadius(double radius) {
        // The radius is stored first because updateCircle reads it from this circle.
        this.radius = radius;
        circlePolygon = shapesHelper.updateCircle(this, circlePolygon);
    }

    /**
     * 원의 표시 여부를 설정한다.
     * @param visible 현재 표시여부에 대한 값
     */
    public void setVisible(boolean visible) {
        circlePolygon.setVisible(visible);
    }
}
