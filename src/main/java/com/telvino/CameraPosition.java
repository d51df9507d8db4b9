package com.telvino;

import com.telvino.sdk.utils.CommonUtils;

import java.util.Objects;

/**
 * 지도의 카메라 설정값을 포함한다.
 */
public final class CameraPosition {

    /**
     * The controller is kept so a Builder made from this camera can fall back to the controller's
     * current values.
     */
    private MapController mapController;

    /**
     * 좌표
     */
    private LngLat position;
    /**
     * 줌 레벨
     */
    public float zoom;
    /**
     * 틸트각
     */
    public float tilt;
    /**
     * 회전각
     */
    public float rotation;

    /**
     * No validation happens here; only the Builder setters check ranges and substitute controller
     * values.
     */
    public CameraPosition(MapController mapController, LngLat position, float zoom, float tilt, float rotation) {
        this.mapController = mapController;
        this.position = position;
        this.zoom = zoom;
        this.tilt = tilt;
        this.rotation = rotation;
    }

    /**
     * 주어진 좌표와 줌 레벨, 지도컨트롤러의 현재 틸트각과 회전각으로 카메라를 만든다.
     */
    public static CameraPosition fromLngLatZoom(MapController mapController, LngLat position, float zoom) {
        // Tilt and rotation are read from the controller at call time, so the result keeps the
        // map's current tilt and rotation.
        return new CameraPosition(mapController, position, zoom, mapController.getTilt(), mapController.getRotation());
    }

    /**
     * 주어진 객체와 클래스가 같은지 확인하고 position, zoom, tilt, rotation이 같은지 확인한다.
     * @param o 비교할 객체
     * @return 모두 같은 객체이면 true, 아니면 false
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o instanceof CameraPosition) {
            CameraPosition other = (CameraPosition) o;
            // Floats are compared by bit pattern, so NaN equals NaN while 0.0f and -0.0f differ;
            // position must be non-null or this throws.
            return position.equals(other.position) &&
                    Float.floatToIntBits(zoom) == Float.floatToIntBits(other.zoom) &&
                    Float.floatToIntBits(tilt) == Float.floatToIntBits(other.tilt) &&
                    Float.floatToIntBits(rotation) == Float.floatToIntBits(other.rotation);
        }
        return false;
    }

    /**
     * Built from the fields that equals compares, so equal positions hash alike.
     */
    @Override
    public int hashCode() {
        return Objects.hash(position, zoom, tilt, rotation);
    }

    /**
     * 좌표를 반환한다.
     * @return 좌표
     */
    public LngLat getPosition() {
        return position;
    }

    /**
     * 회전각을 반환한다.
     * @return 회전각
     */
    public float getRotation() {
        return rotation;
    }

    /**
     * 틸트각을 반환한다.
     * @return 틸트각
     */
    public float getTilt() {
        return tilt;
    }

    /**
     * 줌 레벨을 반환한다.
     * @return 줌 레벨
     */
    public float getZoom() {
        return zoom;
    }

    /**
     * 줌 레벨을 설정한다.
     * @param zoom 줌 레벨
     */
    public void setZoom(float zoom) {
        this.zoom = zoom;
    }

    @Override
    public String toString() {
        return String.format("position:%s,%s; zoom:%s; tilt:%s; rotation:%s",
                position.longitude, position.latitude, zoom, tilt, rotation);
    }

    /**
     * 카메라가 바라보는 방향에 따라 지도면과의 관계를 설정하는 빌더
     * 유효하지 않은 값이 주어지면 지도컨트롤러의 현재 값을 설정한다
     */
    public static class Builder {

        /**
         * 좌표
         */
        public LngLat position;

        /**
         * 줌 레벨
         */
        public float zoom = 0;
        /**
         * 틸트각
         */
        public float tilt = 0;
        /**
         * 회전각
         */
        public float rotation = 0;

        public MapController mapController;

        /**
         * CameraPosition을 매개변수로 갖는 생성자
         * @param position CameraPosition
         */
        public Builder(CameraPosition position) {
            // The controller is copied first because every setter below reads it when choosing a
            // fallback.
            this.mapController = position.mapController;

            this.position(position.position);
            this.zoom(position.zoom);
            this.tilt(position.tilt);
            this.rotation(position.rotation);
        }

        /**
         * 지도컨트롤러를 매개변수로 갖는 생성자
         * @param mapController 지도컨트롤러
         */
        public Builder(MapController mapController)  {
            // 지도의 현재 카메라 정보로 초기화한다
            this.mapController = mapController;

            // Each value passes through the setter, so an invalid current value is replaced by the
            // controller's own value.
            this.position(this.mapController.getMapCameraPosition().position);
            this.zoom(this.mapController.getMapCameraPosition().zoom);
            this.tilt(this.mapController.getMapCameraPosition().tilt);
            this.rotation(this.mapController.getMapCameraPosition().rotation);
        }

        /**
         * 빌더에 설정한 정보로 카메라를 반환한다.
         * @return 새로 만들어진 CameraPosition 객체
         */
        public CameraPosition build() {

            return new CameraPosition(mapController, position, zoom, tilt, rotation);
        }

        /**
         * 좌표를 적용한다.
         * @param value 좌표값
         * @return 좌표값이 적용된 CameraPosition.Builder
         */
        public Builder position(LngLat value) {

            // An invalid location or one equal to the controller's position both yield the
            // controller's position, so the result is the same either way.
            position = (CommonUtils.isLocationValid(value) && !value.equals(mapController.getPosition())) ? value : mapController.getPosition();

            return this;
        }

        /**
         * 회전각을 적용한다.
         * @param value 회전각
         * @return 회전각을 적용한 CameraPosition.Builder
         */
        public Builder rotation(float value)   {

            // A rotation outside the valid degree range falls back to the controller's current
            // rotation instead of throwing.
            rotation = (CommonUtils.isRotationValidInDegs(value) && value != mapController.getRotation()) ? value : mapController.getRotation();

            return this;
        }

        /**
         * 틸트각을 적용한다.
         * @param value 틸트각
         * @return 틸트각을 적용한 CameraPosition.Builder
         */
        public Builder tilt(float value) {

            // An invalid tilt silently becomes the controller's current tilt; callers get no
            // error.
            tilt = (CommonUtils.isTiltValid(value) && value != mapController.getTilt()) ? value : mapController.getTilt();

            return this;
        }

        /**
         * 줌 레벨을 적용한다.
         * @param value 줌 레벨
         * @return 줌 레벨을 적용한 CameraPosition.Builder
         */
        public Builder zoom(float value) {

            // An invalid zoom falls back to the controller's zoom, so build() always holds a zoom
            // the controller had or accepted.
            zoom = (CommonUtils.isZoomValid(value) && value != mapController.getZoom()) ? value : mapController.getZoom();

            return this;
        }
    }
}
