/*
 * Serializer that also exposes its child and type-parameter serializers. DefaultImpls supplies the
 * default type-parameter answer: the shared empty array.
 */
package serializers;

import serialization.Serializer;

public interface GeneratedSerializer extends Serializer {
    Serializer[] childSerializers();

    Serializer[] typeParametersSerializers();

    abstract class DefaultImpls {
        public static Serializer[] emptyTypeParametersSerializers(
                GeneratedSerializer self) {
            return EmptySerializers.EMPTY;
        }
    }
}
