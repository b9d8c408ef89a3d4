package types;

import java.util.ArrayList;

/**
 * Monotone cubic spline (Fritsch-Carlson).
 * <p>
 * Between two points the curve is a cubic Hermite segment. The tangents are chosen so that the
 * curve never overshoots: it rises where the points rise and stays flat where two neighbouring
 * points are equal. Points with the same x are merged into one point with the mean y. Outside
 * the range of the points the first or last y is returned.
 */
public class SplineInterpolator
{
    private final float[] xs;
    private final float[] ys;
    /** tangent (dy/dx) at each point */
    private final float[] ms;
    private final float[] buf;

    /**
     * @param x   x values in ascending order
     * @param y   y values, same count as x
     * @param buf optional buffer (may be null) that is filled with the curve sampled evenly from
     *            the first to the last x
     */
    public SplineInterpolator(ArrayList<Float> x, ArrayList<Float> y, float[] buf)
    {
        int count = Math.min(x.size(), y.size());
        float[] tx = new float[count];
        float[] ty = new float[count];
        int n = 0;
        int same = 1;
        for (int i = 0; i < count; i++)
        {
            float xi = x.get(i);
            float yi = y.get(i);
            if (n > 0 && xi == tx[n - 1])
            {
                // running mean of all points with this x
                same++;
                ty[n - 1] += (yi - ty[n - 1]) / same;
            }
            else
            {
                tx[n] = xi;
                ty[n] = yi;
                n++;
                same = 1;
            }
        }
        xs = new float[n];
        ys = new float[n];
        System.arraycopy(tx, 0, xs, 0, n);
        System.arraycopy(ty, 0, ys, 0, n);
        ms = computeTangents(xs, ys);
        this.buf = buf;
        fillBuffer();
    }

    /**
     * Build a ready interpolator for the given points; it shares the sample buffer of this one.
     */
    public SplineInterpolator createMonotoneCubicSpline(ArrayList<Float> x, ArrayList<Float> y)
    {
        return new SplineInterpolator(x, y, buf);
    }

    private static float[] computeTangents(float[] x, float[] y)
    {
        int n = x.length;
        float[] m = new float[n];
        if (n < 2)
        {
            return m;
        }

        // slopes of the secants
        float[] d = new float[n - 1];
        for (int i = 0; i < n - 1; i++)
        {
            d[i] = (y[i + 1] - y[i]) / (x[i + 1] - x[i]);
        }

        // first guess: one-sided at the ends, mean of the secants inside, 0 at a local extremum
        m[0] = d[0];
        m[n - 1] = d[n - 2];
        for (int i = 1; i < n - 1; i++)
        {
            m[i] = (d[i - 1] * d[i] <= 0) ? 0 : (d[i - 1] + d[i]) / 2;
        }

        // limit the tangents so that every segment stays monotone
        for (int i = 0; i < n - 1; i++)
        {
            if (d[i] == 0)
            {
                m[i] = 0;
                m[i + 1] = 0;
                continue;
            }
            float a = m[i] / d[i];
            float b = m[i + 1] / d[i];
            float s = a * a + b * b;
            if (s > 9)
            {
                float t = 3 / (float) Math.sqrt(s);
                m[i] = t * a * d[i];
                m[i + 1] = t * b * d[i];
            }
        }
        return m;
    }

    /**
     * @return value of the curve at x; outside the points the first or last y
     */
    public float interpolate(float x)
    {
        int n = xs.length;
        if (n == 0)
        {
            return 0;
        }
        if (Float.isNaN(x) || x <= xs[0])
        {
            return ys[0];
        }
        if (x >= xs[n - 1])
        {
            return ys[n - 1];
        }

        // last point with xs[i] <= x
        int lo = 0;
        int hi = n - 1;
        while (hi - lo > 1)
        {
            int mid = (lo + hi) >>> 1;
            if (xs[mid] <= x)
            {
                lo = mid;
            }
            else
            {
                hi = mid;
            }
        }

        float h = xs[lo + 1] - xs[lo];
        float t = (x - xs[lo]) / h;
        float t2 = t * t;
        float t3 = t2 * t;
        float h00 = 2 * t3 - 3 * t2 + 1;
        float h10 = t3 - 2 * t2 + t;
        float h01 = -2 * t3 + 3 * t2;
        float h11 = t3 - t2;
        return h00 * ys[lo] + h10 * h * ms[lo] + h01 * ys[lo + 1] + h11 * h * ms[lo + 1];
    }

    private void fillBuffer()
    {
        if (buf == null || buf.length == 0 || xs.length == 0)
        {
            return;
        }
        float first = xs[0];
        float step = (buf.length > 1) ? (xs[xs.length - 1] - first) / (buf.length - 1) : 0;
        for (int i = 0; i < buf.length; i++)
        {
            buf[i] = interpolate(first + i * step);
        }
    }
}
