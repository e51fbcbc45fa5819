/*
 * Finds Throwable.addSuppressed by reflection once, on first use of the holder object, and
 * addSuppressed invokes it when present.
 */
package app.exceptions

import java.lang.reflect.Method
import k8.b_2
import k8.c_2

abstract class SuppressedExceptionHelper {
    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        // If no such method exists the call is skipped and the suppressed exception is dropped.
        SuppressionMethods.addSuppressedMethod?.invoke(cause, exception)
    }

    open fun getStrategy(): c_2 = b_2()

    private object SuppressionMethods {
        val addSuppressedMethod: Method? = Throwable::class.java.methods.firstOrNull { method ->
            method.name == "addSuppressed" && method.parameterTypes.singleOrNull() == Throwable::class.java
        }

        val getSuppressedMethod: Method? = Throwable::class.java.methods.firstOrNull { method ->
            method.name == "getSuppressed"
        }

    }
}
