package chart;

import android.graphics.Matrix;
import android.graphics.Path;

import data.Entry;
import dataset.DataSet;

/**
 * Holds the matrices that transform chart values into pixels on the screen and
 * back.
 *
 */
public class Transformer {

    /** matrix to map the values to the screen pixels */
    protected Matrix valueToPixelMatrix = new Matrix();

    /** matrix for handling the different offsets of the chart */
    protected Matrix offsetMatrix = new Matrix();

    protected float[] xBuffer = new float[1];
    protected float[] yBuffer = new float[1];
    protected float[] valuesBuffer = new float[1];

    protected float[] pixelBuffer = new float[1];

    /** the ViewPortHandler */
    protected ViewPortHandler viewPortHandler;

    public Transformer(ViewPortHandler viewPortHandler) {
        this.viewPortHandler = viewPortHandler;
    }


    /**
     * Transforms the entries in the given index range into a reused float array of
     * x-y pairs in pixels.
     */
    public float[] generateTransformedValues(DataSet dataSet, float phaseX, float phaseY, int from, int to) {

        // The count is scaled by phaseX and includes both ends. For example, from 0 to 10 at
        // phaseX 0.5 gives (5 + 1) pairs, which is 12 floats.
        int count = ((int) ((to - from ) * phaseX) + 1) * 2;

        // Reallocated only when the size changes. The returned array is this shared buffer, so the
        // next call overwrites it.
        if (valuesBuffer.length != count) {

            valuesBuffer = new float[count];
        }

        float[] valuePoints = valuesBuffer;

        for (int j = 0; j < count; j += 2) {

            // j / 2 is the entry offset from "from". Missing entries become (0, 0) before mapping.
            Entry e = dataSet.getEntryForIndex(j / 2 + from);

            if (e != null) {
                valuePoints[j] = e.getX();
                valuePoints[j + 1] = e.getY() * phaseY;
            } else {
                valuePoints[j] = 0;
                valuePoints[j + 1] = 0;
            }

        }

        getValueToPixelMatrix().mapPoints(valuePoints);

        return valuePoints;

    }


    /** buffer for a single x-y pair */
    float[] pointBuffer = new float[2];

    /** Transforms the given chart values into pixels and returns them as a pooled point. */
    public ChartPointD pixelToValueTemp(float x, float y) {
        // pointBuffer is shared with pixelToValue, so these calls must not interleave across
        // threads. The caller should recycle the pooled result.
        pointBuffer[0] = x;
        pointBuffer[1] = y;
        valuesToPixels(pointBuffer);
        return ChartPointD.obtain(pointBuffer[0], pointBuffer[1]);
    }

    private Matrix valueToPixelCache = new Matrix();

    /**
     * The order is value, then touch, then offset, the same chain as valuesToPixels and
     * transformPath. Returns a reused matrix that every call overwrites.
     */
    public Matrix getValueToPixelMatrix() {
        valueToPixelCache.set(valueToPixelMatrix);
        valueToPixelCache.postConcat(viewPortHandler.matrixTouch);
        valueToPixelCache.postConcat(offsetMatrix);
        return valueToPixelCache;
    }

    /** Transforms the given pixel values into x- and y-values of the chart and returns it. */
    public ChartPointD getValueForPixel(float x, float y) {
        // The caller owns the pooled result and should recycle it.
        ChartPointD result = ChartPointD.obtain(0,0);
        pixelToValue(x, y, result);
        return result;
    }

    private Matrix pixelToValueMatrix = new Matrix();


    /** Transforms the given pixel values into x- and y-values of the chart and writes them into the given point. */
    public void pixelToValue(float x, float y, ChartPointD outputPoint) {
        pointBuffer[0] = x;
        pointBuffer[1] = y;
        pixelsToValues(pointBuffer);
        outputPoint.x = pointBuffer[0];
        outputPoint.y = pointBuffer[1];
    }

    /**
     * Transforms the given path from chart values to pixels.
     */
    public void transformPath(Path pts) {
        pts.transform(valueToPixelMatrix);
        pts.transform(viewPortHandler.getMatrixTouch());
        pts.transform(offsetMatrix);
    }

    /** Transforms the given x-y pairs from chart values to pixels in place. */
    public void valuesToPixels(float[] pts) {
        // Value matrix first, then touch, then offset. Reordering changes the pixels, because
        // translate and scale do not commute.
        valueToPixelMatrix.mapPoints(pts);
        viewPortHandler.getMatrixTouch().mapPoints(pts);
        offsetMatrix.mapPoints(pts);
    }

    protected Matrix tmpMatrix = new Matrix();

    /**
     * Inverts in the reverse order of valuesToPixels: offset, then touch, then value.
     */
    public void pixelsToValues(float[] pixels) {
        tmpMatrix.reset();
        // invert all matrixes to convert back to the original value
        offsetMatrix.invert(tmpMatrix);
        tmpMatrix.mapPoints(pixels);
        viewPortHandler.getMatrixTouch().invert(tmpMatrix);
        tmpMatrix.mapPoints(pixels);
        valueToPixelMatrix.invert(tmpMatrix);
        tmpMatrix.mapPoints(pixels);
    }

    /** Prepares the matrix that contains the offsets of the chart. */
    public void prepareOffsetMatrix(boolean inverted) {
        // Not inverted: the value matrix's negative y scale already points values upward, and the
        // translate moves minY to the content bottom. Inverted: y' = offsetTop - y, so minY sits
        // at the content top and larger values go down.
        offsetMatrix.reset();
        if (!inverted) {

            offsetMatrix.postTranslate(viewPortHandler.offsetLeft(), viewPortHandler.getChartHeight() - viewPortHandler.offsetBottom());
        } else {
            offsetMatrix.setTranslate(viewPortHandler.offsetLeft(), -viewPortHandler.offsetTop());
            offsetMatrix.postScale(1.0f, -1.0f);
        }
    }

    /** Prepares the matrix that maps chart values to pixels. */
    public void prepareValueToPixelMatrix(float mMinX, float mDeltaX, float mDeltaY, float mMinY) {
        // Pixels per unit, e.g. a content width of 300 over a delta of 60 gives 5. A zero delta
        // gives infinity, which is forced to 0 so the axis collapses onto its minimum.
        float scaleX = (viewPortHandler.contentWidth() / mDeltaX);
        float scaleY = (viewPortHandler.contentHeight() / mDeltaY);

        if (Float.isInfinite(scaleX)) {
            scaleX = 0;
        }
        if (Float.isInfinite(scaleY)) {
            scaleY = 0;
        }

        // setup all matrices
        valueToPixelMatrix.reset();
        valueToPixelMatrix.postTranslate(-mMinX, -mMinY);
        // The y scale is negative because screen y grows downward. For example, minY 10 and scaleY
        // 5 map value 20 to -50, which the offset matrix then moves into the content area.
        valueToPixelMatrix.postScale(scaleX, -scaleY);
    }

}
