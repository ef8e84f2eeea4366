// Static helpers of the app's compiled code.
package E2;

import androidx.work.Data;

public final class e_2 {
    private e_2() {
    }

    /** The work data stored as bytes. */
    public static Data q(byte[] bytes) {
        return Data.fromByteArray(bytes);
    }

    /** The scale that fits (or fills) a src-sized image into dst (coil's DecodeUtils). */
    public static double i(int srcWidth, int srcHeight, int dstWidth, int dstHeight, coil.size.Scale scale) {
        return coil.decode.DecodeUtils.computeSizeMultiplier(srcWidth, srcHeight, dstWidth, dstHeight, scale);
    }
}
