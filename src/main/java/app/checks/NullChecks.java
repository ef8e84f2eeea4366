package app.checks;

import kotlin.jvm.internal.Intrinsics;

/**
 * Null checks of compiled kotlin code, handed on to kotlin's Intrinsics.
 */
public final class NullChecks {
    private NullChecks() {
    }

    /** Throws a NullPointerException naming the expression when the value is null. */
    public static void checkNotNull(Object value, String expression) {
        Intrinsics.checkNotNull(value, expression);
    }

    /** Throws for a late-initialised property read before it was set. */
    public static void throwUninitialized(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }
}
