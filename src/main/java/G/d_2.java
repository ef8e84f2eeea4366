// Version helpers for API 30 and later.
package G;

import android.os.ext.SdkExtensions;

public final class d_2 {
    private d_2() {
    }

    /** The version of the SDK extension (an API level such as 30, or 1000000 for ad services); 0 when absent. */
    public static int e(int extension) {
        return SdkExtensions.getExtensionVersion(extension);
    }
}
