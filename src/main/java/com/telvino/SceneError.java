package com.telvino;

import androidx.annotation.Keep;

/**
 * A {@link SceneError} provides additional information about a scene error in case of failures.
 */
@Keep
public class SceneError {

    private SceneUpdate sceneUpdate;
    private MapController.Error error;

    /**
     * Private, with no Java caller shown here. errorOrdinal must be a valid index into
     * MapController.Error, or an index exception is thrown.
     */
    private SceneError(String path, String value, int errorOrdinal) {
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
