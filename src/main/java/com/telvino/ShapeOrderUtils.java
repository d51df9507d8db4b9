/*
 * Derives draw order from an index: index 3 gives 1006, outline 1003.
 */
package com.telvino;

class ShapeOrderUtils {

    private static final int BASE_ORDER = 1000;

    static int getOrder(int index) {
        return BASE_ORDER + index * 2;
    }

    static int getOrderOutline(int index) {
        return BASE_ORDER + index;
    }

}
