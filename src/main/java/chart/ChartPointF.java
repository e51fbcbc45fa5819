/*
 * Float point that can come from a pool of 32 through obtain, copy and recycle, or be built
 * directly with its public constructors. It can also be rebuilt from a Parcel through CREATOR,
 * which allocates new points instead of taking them from the pool.
 */
package chart;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A point with float x- and y-coordinates
 *
 */
public class ChartPointF extends ObjectPool.Poolable {
    public float x;
    public float y;

    /**
     * Leaves both coordinates at 0.
     */
    public ChartPointF() {
    }

    public ChartPointF(float x, float y) {
        this.x = x;
        this.y = y;
    }

    private static ObjectPool pool = ObjectPool.create(32, new ChartPointF(0, 0));

    static {
        pool.setReplenishPercentage(0.5f);
    }

    /**
     * No coordinates are set here, so the returned point holds whatever values the pooled instance
     * last had.
     */
    public static ChartPointF obtain() {
        return (ChartPointF) pool.get();
    }

    public static ChartPointF obtain(float x, float y) {
        ChartPointF result = (ChartPointF) pool.get();
        result.x = x;
        result.y = y;
        return result;
    }

    /**
     * Copies the values into a pooled point instead of returning the argument, so the copy can be
     * recycled on its own.
     */
    public static ChartPointF copy(ChartPointF point) {
        ChartPointF result = (ChartPointF) pool.get();
        result.x = point.x;
        result.y = point.y;
        return result;
    }

    public static void recycle(ChartPointF pt) {
        pool.recycle(pt);
    }

    @Override
    protected ObjectPool.Poolable instantiate() {
        return new ChartPointF(0, 0);
    }

    /**
     * Reads x and then y, so the Parcel must contain two floats in that order.
     */
    public void readFromParcel(Parcel source) {
        this.x = source.readFloat();
        this.y = source.readFloat();
    }

    public static final Parcelable.Creator<ChartPointF> CREATOR =
            new Parcelable.Creator<ChartPointF>() {
                public ChartPointF createFromParcel(Parcel in) {
                    // Built with new instead of taken from the pool, so recycling it adds an
                    // object the pool did not hand out.
                    ChartPointF result = new ChartPointF(0, 0);
                    result.readFromParcel(in);
                    return result;
                }

                public ChartPointF[] newArray(int size) {
                    return new ChartPointF[size];
                }
            };
}
