/*
 * Reads both base URLs once, in the first getInstance call, and hands them out through per-layer
 * getters: the Urdu composite and POI getters return the second setting, and every other getter
 * returns the first.
 */
package app.route;

import android.content.Context;

import com.telvino.R;

/**
 * The base URLs (scheme, host and port) of the tile servers, from the tile_base_url setting and,
 * for the Urdu ("_ur") tiles, tile_ur_base_url.
 */
public class TileServerConfig
{
    private static TileServerConfig instance;

    private final String baseUrl;
    private final String urBaseUrl;

    private TileServerConfig(Context context)
    {
        baseUrl = context.getString(R.string.tile_base_url);
        urBaseUrl = context.getString(R.string.tile_ur_base_url);
    }

    /**
     * Synchronized so two threads cannot both create the instance; only the application context is
     * used for reading, and contexts passed in later calls are ignored, so the URLs stay as first
     * read.
     */
    public static synchronized TileServerConfig getInstance(Context context)
    {
        if (instance == null)
        {
            instance = new TileServerConfig(context.getApplicationContext());
        }
        return instance;
    }

    public String getCompositeBaseUrl()
    {
        return baseUrl;
    }

    public String getCompositeUrBaseUrl()
    {
        return urBaseUrl;
    }

    public String getBuildingsBaseUrl()
    {
        return baseUrl;
    }

    public String getPoisBaseUrl()
    {
        return baseUrl;
    }

    public String getPoisUrBaseUrl()
    {
        return urBaseUrl;
    }

    public String getStreetViewBaseUrl()
    {
        return baseUrl;
    }

    public String getTrafficBaseUrl()
    {
        return baseUrl;
    }
}
