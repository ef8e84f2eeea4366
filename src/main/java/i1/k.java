// The result of an image request: the drawable it gave (if any) and the request.
package i1;

import android.graphics.drawable.Drawable;

public abstract class k {
    public final Drawable drawable;
    public final j_2 request;

    protected k(Drawable drawable, j_2 request) {
        this.drawable = drawable;
        this.request = request;
    }
}
