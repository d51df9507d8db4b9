/*
 * Turns map style input into SceneUpdate path/value pairs. getSceneUpdatesForMapStyle parses a
 * JSON array of FeatureStyle objects with Gson and routes each entry by feature type. Entries
 * containing "map." go to addMapAttributesSceneUpdates, and entries containing "road." go to
 * addRoadAttributesSceneUpdates; both append to one shared list. Both helpers check the type
 * against the lazily built features table, which also supplies the road layer name used in paths.
 * Other methods build single updates for map mode, traffic, buildings, POIs and the platform
 * version.
 */
package com.telvino;

import android.os.Build;
import android.util.Log;

import com.google.gson.Gson;
import app.navigation.map.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SceneUpdatesHelper {

    /**
     * map.mode = day / night
     * map.buildings = true / false
     * map.pois = true / false
     */
    private final static String TAG = "SceneUpdatesHelper";
    private static final String PATH_DRAW_LINES = "draw.lines";
    private static final String PATH_COLOR_SCHEME = "global.colorscheme";
    private static final String PATH_LAYERS_ROADS = "layers.roads";

    /**
     * Filled on the first getFeatures call and null until then; maps each accepted feature type to
     * its layer name.
     */
    HashMap<String, String> features;

    /**
     * Appends a mode, POI or building update for one map.* entry. The key check is case-sensitive
     * against the lowercase table, so "MAP.MODE" returns early and adds nothing, even though the
     * switch below lowercases the type.
     */
    private void addMapAttributesSceneUpdates(List<SceneUpdate> sceneUpdateList, FeatureStyle model) {
        if (sceneUpdateList == null)
            sceneUpdateList = new ArrayList<>();

        //map attributes
        if (model == null || !isValidFeatureKey(model.getFeatureType()) || !model.getFeatureType().toLowerCase().contains("map."))
            return;

        switch (model.getFeatureType().toLowerCase()) {
            case "map.mode":
                if (StringUtils.hasText(model.getStyler().getMode())) {
                    // Only "night", in any case, selects NIGHT; "day" or any other text gives
                    // DEFAULT.
                    MapMode mode = model.getStyler().getMode().equalsIgnoreCase("day") ? MapMode.DEFAULT : model.getStyler().getMode().equalsIgnoreCase("night") ? MapMode.NIGHT : MapMode.DEFAULT;
                    sceneUpdateList.addAll(getSceneUpdatesForMapMode(mode));
                }
                break;
            case "map.pois":
                if (StringUtils.hasText(model.getStyler().getVisible())) {
                    // Any text other than "false", in any case, leaves the layer shown; for
                    // example "no" yields true.
                    boolean visible = true;
                    if (model.getStyler().getVisible().equalsIgnoreCase("true"))
                        visible = true;
                    else if (model.getStyler().getVisible().equalsIgnoreCase("false"))
                        visible = false;

                    sceneUpdateList.add(getSceneUpdatesToShowPOIs(visible));
                }
                break;
            case "map.buildings":
                if (StringUtils.hasText(model.getStyler().getVisible())) {
                    boolean visible = true;
                    if (model.getStyler().getVisible().equalsIgnoreCase("true"))
                        visible = true;
                    else if (model.getStyler().getVisible().equalsIgnoreCase("false"))
                        visible = false;
                    // Same rule as for POIs: only "false" hides buildings.
                    sceneUpdateList.add(getSceneUpdatesToShowBuildings(visible));
                }
                break;
        }
    }

    /**
     * Turns one road.* entry into up to five updates, one for each styler field that has text.
     * Colors go under the color scheme path, while widths and visibility go under the road layer's
     * draw.lines path. For "road.main" with a color set, the path is
     * "global.colorscheme.main_roads".
     */
    private void addRoadAttributesSceneUpdates(List<SceneUpdate> sceneUpdateList, FeatureStyle model) {
        if (sceneUpdateList == null)
            sceneUpdateList = new ArrayList<>();

        //road attributes

        if (model == null || !isValidFeatureKey(model.getFeatureType()) || !model.getFeatureType().toLowerCase().contains("road."))
            return;

        if (StringUtils.hasText(model.getStyler().getColor()))
            sceneUpdateList.add(new SceneUpdate(PATH_COLOR_SCHEME + "." + getPathColorSchemeForRoads(model.getFeatureType()), model.getStyler().getColor()));

        if (StringUtils.hasText(model.getStyler().getOutlineColor()))
            sceneUpdateList.add(new SceneUpdate(PATH_COLOR_SCHEME + "." + getPathColorSchemeForRoads(model.getFeatureType()) + "_outline", model.getStyler().getOutlineColor()));

        // The layer segment comes from getFeatures, so for "road.main" the width path is
        // "layers.roads.main-roads.draw.lines.width"; the styler text is used as the value as
        // given.
        if (StringUtils.hasText(model.getStyler().getWidth()))
            sceneUpdateList.add(new SceneUpdate(PATH_LAYERS_ROADS + "." + (getFeatures().get(model.getFeatureType())) + "." + PATH_DRAW_LINES + ".width", model.getStyler().getWidth()));

        if (StringUtils.hasText(model.getStyler().getOutlineWidth()))
            sceneUpdateList.add(new SceneUpdate(PATH_LAYERS_ROADS + "." + (getFeatures().get(model.getFeatureType())) + "." + PATH_DRAW_LINES + ".outline.width", model.getStyler().getOutlineWidth()));

        if (StringUtils.hasText(model.getStyler().getVisible()))
            sceneUpdateList.add(new SceneUpdate(PATH_LAYERS_ROADS + "." + (getFeatures().get(model.getFeatureType())) + "." + PATH_DRAW_LINES + ".visible", model.getStyler().getVisible()));

    }

    /**
     * Returns "low" below API level M and "high" from M on; the initial value is always
     * overwritten.
     */
    private String getAndroidVersionBasedValue() {
        String value = "low";
        final int sdkVersion = Build.VERSION.SDK_INT;

        if (sdkVersion < Build.VERSION_CODES.M)
            value = "low";
        else
            value = "high";

        return value;
    }

    /**
     * Builds the table on the first call and reuses it afterwards; keys are matched exactly, so
     * only these nine lowercase types are accepted.
     */
    private HashMap<String, String> getFeatures() {

        if (features == null) {
            features = new HashMap<>();
            features.put("map.mode", "global");
            features.put("map.pois", "global");
            features.put("map.buildings", "global");

            features.put("road.motorway", "highway-m");
            features.put("road.highway", "highway-nm");
            features.put("road.main", "main-roads");
            features.put("road.secondary", "secondary-roads");
            features.put("road.tertiary", "tertiary-roads");
            features.put("road.street", "streets");
        }

        return features;
    }

    private boolean isValidFeatureKey(String key) {
        return getFeatures().containsKey(key);
    }

    /**
     * Create scene updates to update the UI map style based on the style information sent as the json data
     * <p>
     * "feature.type" is the key of the each type of map attribute, road category, etc.
     * "styler.mode":"value" is the value of that feature
     *
     * @param jsonData : Style data based on each type of feature. Options are: map.mode, map.buildings, map.pois, road.motorway, road.highway, road.main, road.secondary, road.tertiary and road.street
     * @return the scene updates for the given style, or null if the input is invalid or empty
     */
    public List<SceneUpdate> getSceneUpdatesForMapStyle(String jsonData) {

        // Missing or blank input is logged and gives null rather than an empty list.
        if (!StringUtils.hasText(jsonData)) {
            Log.e("MapsSdk", "Invalid json input string");
            return null;
        }

        try {
            Gson gson = new Gson();
            FeatureStyle[] models = gson.fromJson(jsonData, FeatureStyle[].class);
            // A JSON null or an empty array also yields null.
            if (models == null || models.length == 0)
                return null;
            List<SceneUpdate> sceneUpdateList = new ArrayList<>();
            for (FeatureStyle subModel : models) {
                // A null entry is skipped, but an entry whose feature type is null throws here,
                // and the catch then makes the whole call return null.
                if (subModel != null && subModel.getFeatureType().toLowerCase().contains("map.")) {
                    addMapAttributesSceneUpdates(sceneUpdateList, subModel);
                }
                if (subModel != null && subModel.getFeatureType().toLowerCase().contains("road.")) {
                    addRoadAttributesSceneUpdates(sceneUpdateList, subModel);
                }
            }

            return sceneUpdateList;
        } catch (Exception e) {
            // Any parse or runtime failure is printed and ends in null, discarding updates already
            // collected.
            e.printStackTrace();
        }
        return null;

    }

    /**
     * Pairs the global.currentVersion path with the low/high value from
     * getAndroidVersionBasedValue.
     */
    SceneUpdate getSceneUpdateForAndroidVersion() {
        return new SceneUpdate("global.currentVersion", getAndroidVersionBasedValue());
    }

    /**
     * Returns a set of Scene Updates based on the map mode
     *
     * @param mode map mode
     * @return Scene Updates for the Map with the specified mode
     */
    List<SceneUpdate> getSceneUpdatesForMapMode(MapMode mode) {

        // Day values are added first; NIGHT clears them and adds the same three paths with night
        // values, so any other mode keeps the day set.
        List<SceneUpdate> sceneUpdateList = new ArrayList<>();

        sceneUpdateList.add(new SceneUpdate("global.currentTime", "day"));
        sceneUpdateList.add(new SceneUpdate("scene.background.color", "'#FFFCF7'"));
        sceneUpdateList.add(new SceneUpdate("lights.directional1.diffuse", "0.55"));


        switch (mode) {
            case NIGHT:
                sceneUpdateList.clear();
                sceneUpdateList.add(new SceneUpdate("global.currentTime", "night"));
                sceneUpdateList.add(new SceneUpdate("scene.background.color", "'#0A374F'"));
                sceneUpdateList.add(new SceneUpdate("lights.directional1.diffuse", "0.25"));
                break;
        }

        return sceneUpdateList;
    }

    public SceneUpdate getSceneUpdatesToShowTraffic(boolean show) {
        return new SceneUpdate("global.trafficStatus", show ? "true" : "false");
    }

    public SceneUpdate getSceneUpdatesToShowBuildings(boolean show) {
        return new SceneUpdate("global.buildingStatus", show ? "true" : "false");
    }

    public SceneUpdate getSceneUpdatesToShowPOIs(boolean show) {
        return new SceneUpdate("global.poiStatus", show ? "true" : "false");
    }

    /**
     * Disabling writes the literal string "null" as the source type, not a Java null.
     */
    public SceneUpdate getSceneUpdatesToEnableGeneralTraffic(boolean enable) {
        return new SceneUpdate("sources.generalTraffic.type", enable ? "MVT" : "null");
    }

    public SceneUpdate getSceneUpdatesToEnableLiveTraffic(boolean enable) {
        return new SceneUpdate("sources.liveTraffic.type", enable ? "MVT" : "null");
    }

    /**
     * Maps an exact, case-sensitive road type to its color scheme key, which differs from the
     * layer name in getFeatures ("main_roads" versus "main-roads"); null or unknown types give
     * null.
     */
    public String getPathColorSchemeForRoads(String featureType) {

        if (featureType == null)
            return null;

        String result = null;
        if (featureType.equals("road.motorway"))
            result = "motorway";
        else if (featureType.equals("road.highway"))
            result = "highway";
        else if (featureType.equals("road.main"))
            result = "main_roads";
        else if (featureType.equals("road.secondary"))
            result = "secondary_roads";
        else if (featureType.equals("road.tertiary"))
            result = "tertiary_roads";
        else if (featureType.equals("road.street"))
            result = "streets";

        return result;
    }

    public enum SceneUpdatesType {NONE, DEFAULT, ANDROID_VERSION, MAP_MODE, BUILDINGS, POIS, TRAFFIC}

}
