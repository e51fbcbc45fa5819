/*
 * Float pair drawn from a pool of 256, with a replenish percentage of 0.5, through obtain and
 * recycle. It has value equality on both coordinates, and its public constructor bypasses the
 * pool.
 */
package chart;

/**
 * A pair of float values, pooled for reuse.
 *
 */
public final class FloatPoint extends ObjectPool.Poolable {

    public float x;
    public float y;

    private static ObjectPool pool = ObjectPool.create(256, new FloatPoint(0,0));

    static {
        pool.setReplenishPercentage(0.5f);
    }

    /**
     * Creates an unpooled instance; the pool also uses this constructor when it builds its initial
     * instance and in instantiate.
     */
    public FloatPoint(float x, float y){
        this.x = x;
        this.y = y;
    }

    public static FloatPoint obtain(float x, float y){
        FloatPoint result = (FloatPoint) pool.get();
        result.x = x;
        result.y = y;
        return result;
    }

    public static void recycle(FloatPoint pt){
        pool.recycle(pt);
    }

    @Override
    protected ObjectPool.Poolable instantiate() {
        return new FloatPoint(0,0);
    }

    @Override
    public boolean equals(Object o) {
        if(o == null)
            return false;
        if(this == o)
            return true;
        if(o instanceof FloatPoint){

            FloatPoint other = (FloatPoint) o;
            // Uses ==, so a point with a NaN coordinate is equal only to itself, through the
            // identity check above.
            return (this.x == other.x && this.y == other.y);

        }
        return false;
    }

    @Override
    public int hashCode() {
        // XORs the raw bit patterns, so swapped coordinates such as (1,2) and (2,1) get the same
        // hash.
        return Float.floatToIntBits(x) ^ Float.floatToIntBits(y);
    }

    @Override
    public String toString() {
        // A point (1,2) prints as "1.0x2.0".
        return x+"x"+y;
    }
}
