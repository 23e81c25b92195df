// Stand-in for the photofilters library (not served by any registry):
// maps channels through natural cubic splines drawn through the given knots.
package com.zomato.photofilters.imageprocessors.subfilters;

import com.zomato.photofilters.geometry.Point;

public class ToneCurveSubfilter extends PixelSubfilter {

    // 256-entry lookup tables; null means that curve is not applied
    private final int[] rgbCurve;
    private final int[] redCurve;
    private final int[] greenCurve;
    private final int[] blueCurve;

    public ToneCurveSubfilter(Point[] rgbKnots, Point[] redKnots, Point[] greenKnots, Point[] blueKnots) {
        rgbCurve = buildTable(rgbKnots);
        redCurve = buildTable(redKnots);
        greenCurve = buildTable(greenKnots);
        blueCurve = buildTable(blueKnots);
    }

    @Override
    int apply(int r, int g, int b) {
        // the combined curve first, then each channel's own curve
        if (rgbCurve != null) {
            r = rgbCurve[r];
            g = rgbCurve[g];
            b = rgbCurve[b];
        }
        if (redCurve != null) {
            r = redCurve[r];
        }
        if (greenCurve != null) {
            g = greenCurve[g];
        }
        if (blueCurve != null) {
            b = blueCurve[b];
        }
        return rgb(r, g, b);
    }

    /** Evaluates the curve through the knots at 0..255; null or no knots gives null. */
    private static int[] buildTable(Point[] knots) {
        if (knots == null || knots.length == 0) {
            return null;
        }
        // the knots come sorted by x, with no x twice
        int n = knots.length;
        double[] xs = new double[n];
        double[] ys = new double[n];
        for (int i = 0; i < n; i++) {
            xs[i] = knots[i].x;
            ys[i] = knots[i].y;
        }
        double[] m = secondDerivatives(xs, ys, n);
        int[] table = new int[256];
        for (int v = 0; v < 256; v++) {
            table[v] = clamp(evaluate(xs, ys, m, n, v));
        }
        return table;
    }

    /**
     * Second derivatives M of the natural cubic spline (M[0] = M[n-1] = 0), from
     * h[i-1]*M[i-1] + 2*(h[i-1]+h[i])*M[i] + h[i]*M[i+1]
     *     = 6*((y[i+1]-y[i])/h[i] - (y[i]-y[i-1])/h[i-1]),  i = 1..n-2,
     * solved as a tridiagonal system.
     */
    private static double[] secondDerivatives(double[] x, double[] y, int n) {
        double[] m = new double[n];
        if (n < 3) {
            return m;
        }
        double[] diag = new double[n];
        double[] rhs = new double[n];
        for (int i = 1; i < n - 1; i++) {
            double h0 = x[i] - x[i - 1];
            double h1 = x[i + 1] - x[i];
            diag[i] = 2 * (h0 + h1);
            rhs[i] = 6 * ((y[i + 1] - y[i]) / h1 - (y[i] - y[i - 1]) / h0);
        }
        // forward elimination; the sub-diagonal of row i is h[i-1], the super-diagonal h[i]
        for (int i = 2; i < n - 1; i++) {
            double sub = x[i] - x[i - 1];
            double factor = sub / diag[i - 1];
            diag[i] -= factor * sub;
            rhs[i] -= factor * rhs[i - 1];
        }
        // back substitution
        for (int i = n - 2; i >= 1; i--) {
            double sup = x[i + 1] - x[i];
            m[i] = (rhs[i] - sup * m[i + 1]) / diag[i];
        }
        return m;
    }

    /** Spline value at v; outside the knots the curve stays at the end knot's y. */
    private static double evaluate(double[] x, double[] y, double[] m, int n, double v) {
        if (n == 1 || v <= x[0]) {
            return y[0];
        }
        if (v >= x[n - 1]) {
            return y[n - 1];
        }
        // segment i with x[i] <= v < x[i+1], so a knot is hit exactly at t = 0
        int i = 0;
        while (v >= x[i + 1]) {
            i++;
        }
        double h = x[i + 1] - x[i];
        double t = v - x[i];
        double slope = (y[i + 1] - y[i]) / h - h * (2 * m[i] + m[i + 1]) / 6;
        return y[i] + slope * t + m[i] / 2 * t * t + (m[i + 1] - m[i]) / (6 * h) * t * t * t;
    }
}
