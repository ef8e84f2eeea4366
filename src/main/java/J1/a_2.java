// A serializable value kept in bundles; BundleAndNodeCompat reads it back by its class.
package J1;

import java.io.Serializable;

public final class a_2 implements Serializable {
    private static final long serialVersionUID = 1L;
}
