// Stand-in for the photofilters library (not served by any registry):
// a knot of a tone curve, x = input level, y = output level (0..255).
package com.zomato.photofilters.geometry;

public class Point {

    public float x;
    public float y;

    public Point(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
