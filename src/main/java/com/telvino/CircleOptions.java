package com.telvino;

import android.graphics.Color;

/**
 * 원을 정의하기 위한 도형 속성 값을 지정하는 객체이다.
 *
 * @see Circle
 */
public class CircleOptions {

    /**
     * Unset fields keep Java defaults: null center, zero radius, and clickable and visible both
     * false.
     */
    private LngLat center;
    private boolean clickable;
    /**
     * A fill color of 0 is the fully transparent ARGB value, so circles are unfilled by default.
     */
    private int fillColor = 0;
    /**
     * Order and outline width default to -1, which the consumer of these options must interpret.
     */
    private int order = -1;
    /**
     * Outline color is the only style default that differs from the zero value.
     */
    private int outlineColor = Color.BLACK;
    private int outlineWidth = -1;
    private Object properties;
    private double radius;
    /**
     * Visible defaults to false, so a circle built from fresh options is hidden unless
     * visible(true) is called.
     */
    private boolean visible;

    /**
     * 중심 좌표를 설정한다.
     * @param center 중심 좌표
     * @return 수행한 후의 CircleOptions
     */
    public CircleOptions center(LngLat center) {
        this.center = center;

        return this;
    }

    /**
     * CircleOptions의 원에 대한 클릭 가능 여부를 지정된 값으로 설정한다.
     * @param clickable 클릭 가능 여부
     * @return clickable 설정 후의 CircleOptions
     */
    public CircleOptions clickable(boolean clickable) {
        this.clickable = clickable;

        return this;
    }

    /**
     * 채우기 색상을 적용한다.
     * @param fillColor 채우기 색상
     * @return 채우기 색상 적용 후의 CircleOptions
     */
    public CircleOptions fillColor(int fillColor) {
        this.fillColor = fillColor;

        return this;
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
        return fillColor;
    }

    /**
     * 렌더링할 순서를 결정하기 위해 설정된 순서값을 반환한다.
     * @return 순서값
     */
    public int getOrder() {
        return order;
    }

    /**
     * outline 컬러값을 반환한다.
     * @return outline 컬러값
     */
    public int getOutlineColor() {
        return outlineColor;
    }

    /**
     * outline 넓이를 반환한다.
     * @return outline 넓이
     */
    public int getOutlineWidth() {
        return outlineWidth;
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
     * 원의 클릭 가능 여부를 반환한다.
     * @return 클릭 가능 여부
     */
    public boolean isClickable() {
        return clickable;
    }

    /**
     * 원의 표시 여부를 반환한다.
     * @return 표시 여부
     */
    public boolean isVisible() {
        return visible;
    }

    /**
     * 렌더링할 순서를 결정하기 위한 순서값을 설정한다.
     * @param order 순서값
     * @return 순서값을 적용한 CircleOptions
     */
    public CircleOptions order(int order) {
        this.order = order;

        return this;
    }

    /**
     * outline 컬러값을 설정한다.
     * @param outlineColor outline 컬러값
     * @return outline 컬러값이 적용된 CircleOptions
     */
    public CircleOptions outlineColor(int outlineColor) {
        this.outlineColor = outlineColor;

        return this;
    }

    /**
     * outline 넓이를 지정한다.
     * @param outlineWidth outline 넓이
     * @return outline 넓이를 적용한 CircleOptions
     */
    public CircleOptions outlineWidth(int outlineWidth) {
        this.outlineWidth = outlineWidth;

        return this;
    }

    /**
     * 메타데이터를 설정한다.
     * @param object 메타데이터
     * @return 메타데이터가 설정된 CircleOptions
     */
    public CircleOptions properties (Object object) {
        this.properties = object;

        return this;
    }

    /**
     * 반경을 설정한다.
     * @param radius 반경
     * @return 반경을 설정한 CircleOptions
     */
    public CircleOptions radius(double radius) {
        this.radius = radius;

        return this;
    }

    /**
     * 원의 표시 여부를 설정한다.
     * @param visible 현재 표시 여부에 대한 값
     * @return 표시 여부를 적용한 CircleOptions
     */
    public CircleOptions visible(boolean visible) {
        this.visible = visible;

        return this;
    }
}
