package com.telvino;

/**
 * The SDK's HTTP handler interface under the name the tile client uses, with the kinds of request
 * it tells apart.
 */
public interface HttpRequestManager extends HttpHandlerI
{
    enum RequestType
    {
        /**
         * MAP_COMPOSITE_UR and MAP_POIS_UR are served from TileServerConfig's Urdu base URLs.
         */
        NONE, MAP_SATELLITE, MAP_COMPOSITE, MAP_COMPOSITE_UR, MAP_BUILDINGS, MAP_POIS, MAP_POIS_UR, MAP_STREET_VIEW, TYPICAL_TRAFFIC, LIVE_TRAFFIC
    }
}
