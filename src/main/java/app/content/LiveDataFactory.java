/*
 * Supplies empty MutableLiveData objects for lazy holders: each invoke creates a new instance, and
 * the nine shared factories differ only in an index that no case uses to change the outcome.
 */
package app.content;

import kotlin.jvm.functions.Function0;

import androidx.lifecycle.MutableLiveData;

public final class LiveDataFactory implements Function0 {
    public static final LiveDataFactory liveData0 = new LiveDataFactory(0);
    public static final LiveDataFactory liveData1 = new LiveDataFactory(1);
    public static final LiveDataFactory liveData2 = new LiveDataFactory(2);
    public static final LiveDataFactory liveData3 = new LiveDataFactory(3);
    public static final LiveDataFactory liveData4 = new LiveDataFactory(4);
    public static final LiveDataFactory liveData5 = new LiveDataFactory(5);
    public static final LiveDataFactory liveData6 = new LiveDataFactory(6);
    public static final LiveDataFactory liveData7 = new LiveDataFactory(7);
    public static final LiveDataFactory liveData8 = new LiveDataFactory(8);
    public final int index;

    public LiveDataFactory(int index) { this.index = index; }

    @Override
    public Object invoke() {
        return switch (index) {
            case 1, 2, 3, 4, 5, 6, 7, 8, 0 -> new MutableLiveData<>();
            default -> new MutableLiveData<>();
        };
    }
}
