/*
 * Holds process-wide settings for the location helper: whether to re-request denied permissions,
 * whether to show a reason dialog and what it says, and whether to check device location settings.
 * The single instance is created on first use. Its setters return it so calls can be chained.
 * FusedLocationHelper reads the same instance through its config method, so a change here applies
 * to every helper.
 */
package com.telvino.sdk.location;

import app.navigation.map.StringUtils;

@SuppressWarnings("SpellCheckingInspection")
public class Config {

    private static Config mInstance;

    private boolean enablePermissionRequestIfDenied = true;
    private boolean enableReasonDialog = true;
    private String reasonDialogTitle = "Permission Required";
    private String reasonDialogText = "Permission is necessarily required to perform the map functions" +
            ", Go to App Settings > Permissions > Switch on Location Permission";
    private boolean enableLocationSettings = true;

    /**
     * Package-private; code outside this package reaches the instance through
     * FusedLocationHelper.config().
     */
    static Config getInstance() {
        if (mInstance == null) {
            mInstance = new Config();
        }
        return mInstance;
    }

    String getReasonDialogText() {
        return reasonDialogText;
    }

    String getReasonDialogTitle() {
        return reasonDialogTitle;
    }

    public boolean isLocationSettings() {
        return enableLocationSettings;
    }

    boolean isPermissionReasonDialog() {
        return enableReasonDialog;
    }

    public boolean isPermissionRequestIfDenied() {
        return enablePermissionRequestIfDenied;
    }

    public Config setLocationSettings(boolean enableLocationSettings) {
        this.enableLocationSettings = enableLocationSettings;
        return this;
    }

    public Config setPermissionReasonDialog(boolean enableReasonDialog) {
        this.enableReasonDialog = enableReasonDialog;
        return this;
    }

    public Config setPermissionReasonDialogContent(String title, String text) {
        // Text accepted by StringUtils.hasText also switches the reason dialog on. Otherwise the
        // flag keeps its current value, but the title and text are still replaced.
        if (StringUtils.hasText(text))
            setPermissionReasonDialog(true);
        this.reasonDialogTitle = title;
        this.reasonDialogText = text;
        return this;
    }

    public Config setPermissionRequestIfDenied(boolean enablePermissionRequestIfDenied) {
        this.enablePermissionRequestIfDenied = enablePermissionRequestIfDenied;
        return this;
    }
}
