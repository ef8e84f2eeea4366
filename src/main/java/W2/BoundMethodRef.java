// A reference to a method of one object, callable as a kotlin function of one or two arguments.
package W2;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Calls the owner class's method of the given name and arity on the bound receiver, as a kotlin
 * function reference (receiver::name) does. flags and extraFlags are the flag words Kotlin passes
 * with a reference; kind tells apart the references the code makes.
 */
public final class BoundMethodRef extends FunctionReferenceImpl implements Function1, Function2 {
    public final Class ownerClass;
    public final int extraFlags;
    public final int kind;

    public BoundMethodRef(int arity, Object receiver, Class owner, String name, String signature, int flags, int extraFlags, int kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.ownerClass = owner;
        this.extraFlags = extraFlags;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object first) {
        return callMethod(first);
    }

    @Override
    public Object invoke(Object first, Object second) {
        return callMethod(first, second);
    }

    private Object callMethod(Object... args) {
        for (Class type = ownerClass; type != null; type = type.getSuperclass()) {
            for (Method method : type.getDeclaredMethods()) {
                if (!method.getName().equals(getName()) || method.getParameterCount() != args.length) {
                    continue;
                }
                method.setAccessible(true);
                try {
                    Object result = method.invoke(getBoundReceiver(), args);
                    return method.getReturnType() == void.class ? Unit.INSTANCE : result;
                } catch (InvocationTargetException e) {
                    Throwable cause = e.getCause();
                    if (cause instanceof RuntimeException) {
                        throw (RuntimeException) cause;
                    }
                    if (cause instanceof Error) {
                        throw (Error) cause;
                    }
                    throw new RuntimeException(cause);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        throw new NoSuchMethodError(ownerClass.getName() + "." + getName() + " with " + args.length + " arguments");
    }
}
