/*
 * Shared zero-length serializer array, reused instead of allocating a new empty array on each
 * call.
 */
package serializers;

import serialization.Serializer;

public abstract class EmptySerializers {

    public static final Serializer[] EMPTY = new Serializer[0];
}
