package com.telvino;

/**
 * The map's colour mode.
 */
public enum MapMode
{
    DEFAULT, NIGHT
}
