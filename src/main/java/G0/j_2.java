// Listener for content an input method commits to an editor (InputConnectionCompat's OnCommitContentListener).
package G0;

import A2.q_2;

import android.os.Bundle;

public interface j_2 {
    /** Handles the committed content; true when it was accepted. */
    boolean a(q_2 inputContent, int flags, Bundle opts);
}
