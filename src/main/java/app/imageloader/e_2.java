// The image loader's memory cache: a strong tier, looked up first, and a weak tier behind it.
package app.imageloader;

public final class e_2 {
    public final i_2 a;
    public final j_2 b;

    public e_2(i_2 strong, j_2 weak) {
        this.a = strong;
        this.b = weak;
    }
}
