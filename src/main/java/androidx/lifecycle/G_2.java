// Observable data holder: a MutableLiveData whose current value d() returns.
package androidx.lifecycle;

public class G_2<T> extends MutableLiveData<T> {
    public G_2() {
        super();
    }

    public G_2(T value) {
        super(value);
    }

    /** The current value, or null when none has been set. */
    public T d() {
        return getValue();
    }

    /** Sets the value from any thread (posted to the main thread). */
    public void i(T value) {
        postValue(value);
    }
}
