// An immutable pair of two values: h is the first, i the second.
package O1;

import java.io.Serializable;

public final class g_2 implements Serializable {
    public final Object h;
    public final Object i;

    public g_2(Object first, Object second) {
        this.h = first;
        this.i = second;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof g_2)) {
            return false;
        }
        g_2 pair = (g_2) other;
        return d2.i_2.a(h, pair.h) && d2.i_2.a(i, pair.i);
    }

    @Override
    public int hashCode() {
        return (h == null ? 0 : h.hashCode()) * 31 + (i == null ? 0 : i.hashCode());
    }

    @Override
    public String toString() {
        return "(" + h + ", " + i + ")";
    }
}
