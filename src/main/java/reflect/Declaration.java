/*
 * Declares the queries for a named declaration: indexed parameters with names, annotations and
 * default-value flags, a size, a type, and inline and external flags. Defaults holds static
 * fallbacks that take the declaration as $this: no annotations, not hidden, not experimental.
 */
package reflect;

import collections2.ListUtils;

import java.util.List;

public interface Declaration {
    int findIndex(String name);

    Declaration getParameter(int index);

    String getParameterName(int index);

    List getAnnotations();

    List getParameterAnnotations(int index);

    int getSize();

    TypeInfo getType();

    boolean hasDefaultValue(int index);

    boolean isInline();

    boolean isExternal();

    String getName();

    public static abstract class Defaults {
        public static List getAnnotations(Declaration $this) {
            return ListUtils.emptyList();
        }

        public static boolean isHidden(Declaration $this) {
            return false;
        }

        public static boolean isExperimental(Declaration $this) {
            return false;
        }
    }
}
