// The key a coroutine context stores its Job under.
package n2;

public final class s_2 implements S1.h_2 {
    public static final s_2 i = new s_2();

    private s_2() {
    }
}
