package com.telvino;

/**
 * Writes a colour as the "#AARRGGBB" string the scene styles take, alpha first.
 */
class HexHelper
{
    String getHexFromColor(int color)
    {
        // Lower-case hex with the sign bit kept: 0xFFFF0000 gives "#ffff0000".
        return String.format("#%08x", color);
    }
}
