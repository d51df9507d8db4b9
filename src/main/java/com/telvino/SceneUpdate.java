package com.telvino;

/**
 * SceneUpdate represents details of a Scene Update <br>
 * Each SceneUpdate is defined using String componentPath and String componentValue, which can be
 * read for configuration purposes.
 */
public class SceneUpdate {

    private String componentPath;
    private String componentValue;

    /**
     * Both strings are stored as given; null is not checked.
     */
    public SceneUpdate(String path, String value) {
        componentPath = path;
        componentValue = value;
    }

    public String getPath() {
        return componentPath;
    }

    public String getValue() {
        return componentValue;
    }
}
