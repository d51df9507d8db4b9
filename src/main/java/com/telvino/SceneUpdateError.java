package com.telvino;

/**
 * A {@link SceneUpdateError} provides additional information about a scene update error in case
 * of failures.
 */
public class SceneUpdateError {

    private SceneUpdate sceneUpdate;
    private MapController.Error error;

    /**
     * errorOrdinal indexes MapController.Error.values(), so any value outside that range throws.
     */
    private SceneUpdateError(String path, String value, int errorOrdinal) {
        sceneUpdate = new SceneUpdate(path, value);
        error = MapController.Error.values()[errorOrdinal];
    }

    public MapController.Error getError() {
        return error;
    }

    public SceneUpdate getSceneUpdate() {
        return sceneUpdate;
    }
}
