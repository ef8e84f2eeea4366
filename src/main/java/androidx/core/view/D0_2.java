// Window insets as the app's inset listeners read them: the system bars' insets by side.
package androidx.core.view;

public class D0_2 extends WindowInsetsCompat {

    public D0_2(WindowInsetsCompat insets) {
        super(insets);
    }

    /** The bottom inset of the system bars, in pixels. */
    public int a() {
        return getInsets(Type.systemBars()).bottom;
    }

    /** The left inset of the system bars, in pixels. */
    public int b() {
        return getInsets(Type.systemBars()).left;
    }

    /** The right inset of the system bars, in pixels. */
    public int c() {
        return getInsets(Type.systemBars()).right;
    }

    /** The top inset of the system bars, in pixels. */
    public int d() {
        return getInsets(Type.systemBars()).top;
    }
}
