/*
 * Default marker offset, rotation and size, and default shape color, draw order and width.
 */
package com.telvino;

class ShapesConstants {

    static final int DEFAULT_MARKER_OFFSET = 0;
    static final int DEFAULT_MARKER_ROTATION = 0;
    static final int DEFAULT_MARKER_SIZE = 40;
    static final String DEFAULT_SHAPE_COLOR = "#000000";
    static final int DEFAULT_SHAPE_ORDER = 2000;
    static final int DEFAULT_SHAPE_WIDTH = 2;

}
