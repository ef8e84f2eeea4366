// Calls a library class's own private method: the app's copies of a library's internal lambdas
// (bodies the library keeps private) hand on to the library's code through this.
package app.core;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class LibraryCalls {
    private LibraryCalls() {
    }

    /**
     * Invokes the method declared by owner on target and returns its result; an exception the
     * method throws reaches the caller as thrown (a checked one wrapped in RuntimeException).
     */
    public static Object call(Class<?> owner, Object target, String name, Class<?>[] types, Object... args) {
        try {
            Method method = owner.getDeclaredMethod(name, types);
            method.setAccessible(true);
            return method.invoke(target, args);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new RuntimeException(cause);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No " + name + " in " + owner.getName(), e);
        }
    }
}
