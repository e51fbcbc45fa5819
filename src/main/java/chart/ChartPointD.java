/*
 * Double-precision point handed out by a shared pool of 64. obtain takes a pooled instance and
 * sets both coordinates, recycle gives it back, and the pool calls instantiate when it needs fresh
 * instances, using a replenish percentage of 0.5. Because the constructor is private, outside code
 * can get instances only through obtain.
 */
package chart;

/**
 * A point with double x- and y-coordinates
 *
 */
public class ChartPointD extends ObjectPool.Poolable {

    /** x-coordinate of the point */
    public double x;

    /** y-coordinate of the point */
    public double y;

    private ChartPointD(double x, double y) {
        this.x = x;
        this.y = y;
    }

    private static ObjectPool pool = ObjectPool.create(64, new ChartPointD(0, 0));

    static {
        pool.setReplenishPercentage(0.5f);
    }

    public static ChartPointD obtain(double x, double y) {
        // The caller owns the point until it calls recycle; once recycled, a later obtain may hand
        // out the same object.
        ChartPointD result = (ChartPointD) pool.get();
        result.x = x;
        result.y = y;
        return result;
    }

    public static void recycle(ChartPointD pt){
        pool.recycle(pt);
    }

    @Override
    protected ObjectPool.Poolable instantiate() {
        // Called by the pool when it grows; the coordinates start at zero and obtain overwrites
        // them.
        return new ChartPointD(0, 0);
    }

    @Override
    public String toString() {
        return "MPPointD, x: " + x + ", y: " + y;
    }
}
