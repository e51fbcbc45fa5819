/*
 * Abstract list builder, with a static helper that fills in ensureCapacity's default argument.
 */
package serializers;

public abstract class ListBuilder {
    public abstract int size();

    public abstract void ensureCapacity(int toIndex);

    public abstract Object build();

    // Applies the default argument (current size + 1) when bit 0 of the mask is set.
    public static void ensureCapacity$default(ListBuilder self, int minCapacity, int n, Object _default) {

        // A non-null last argument throws. Example: with size 4, mask 1 requests capacity 5, while
        // mask 0 passes minCapacity through unchanged.
        if (_default != null) {
            throw new java.lang.UnsupportedOperationException("Super calls with default arguments not supported in this target, function: ensureCapacity");
        } else {

            if ((n & 0b1) != 0) {
                minCapacity = self.size() + 1;
            }

            self.ensureCapacity(minCapacity);
        }
    }
}
