/*
 * Builds the MainDispatcher once, when the class is first loaded. It collects the dispatcher
 * factories (here a list holding one AndroidDispatcherFactory), keeps the first, and wraps a
 * Handler for the main Looper in a MainDispatcher. An exception thrown in the static block, such
 * as the IllegalStateException for a missing factory or main looper, makes the class fail to
 * initialize, and the first access gets an ExceptionInInitializerError.
 */
package coroutines;

import kotlinx.coroutines.android.HandlerDispatcherKt;
import o2.MainDispatcher;
import kotlin.sequences.SequencesKt;
import kotlin.sequences.Sequence;
import kotlin.jvm.internal.Intrinsics;
import android.os.Looper;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

import kotlinx.coroutines.android.AndroidDispatcherFactory;

public abstract class MainDispatcherLoader {
    public static final MainDispatcher main;

    static {
        Object factory = null;
        String fastServiceLoader = null;
        // A SecurityException while reading the property is ignored, which leaves the value null.
        try {
            fastServiceLoader = System.getProperty("kotlinx.coroutines.fast.service.loader");
        } catch (SecurityException e) {
        }
        if (fastServiceLoader != null) {
            Boolean.parseBoolean(fastServiceLoader);
        }
        Iterator iterator;
        try {
            iterator = Arrays.asList(new AndroidDispatcherFactory[]{new AndroidDispatcherFactory()}).iterator();
        } catch (Throwable e) {
            throw new ServiceConfigurationError(e.getMessage(), e);
        }
        Intrinsics.checkNotNullParameter(iterator, "<this>");
        Sequence iterable = SequencesKt.asSequence(iterator);
        // constrainOnce allows a single pass over the sequence, and toList uses that pass to copy
        // it into a list that can then be iterated.
        Iterator factories = SequencesKt.toList(SequencesKt.constrainOnce(iterable)).iterator();
        if (factories.hasNext()) {
            factory = factories.next();
            // The remaining factories are walked through; the first one is kept.
            while (factories.hasNext()) {
                factories.next();
            }
        }
        if ((AndroidDispatcherFactory) factory == null) {
            throw new IllegalStateException("Module with the Main dispatcher is missing. Add dependency providing the Main dispatcher, e.g. 'kotlinx-coroutines-android' and ensure it has the same version as 'kotlinx-coroutines-core'");
        }
        // getMainLooper can return null, and without a main looper no dispatcher can be built.
        Looper mainLooper = Looper.getMainLooper();
        if (mainLooper == null) {
            throw new IllegalStateException("The main looper is not available");
        }
        // The dispatcher is bound to a Handler on the main looper, so the work it dispatches runs
        // on the main thread.
        main = new MainDispatcher(HandlerDispatcherKt.asHandler(mainLooper, true), false);
    }
}
