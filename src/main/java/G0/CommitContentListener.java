// Listener for content an input method commits to an editor (InputConnectionCompat's OnCommitContentListener).
package G0;

import A2.PlatformContent;

import android.os.Bundle;

public interface CommitContentListener {
    /** Handles the committed content; true when it was accepted. */
    boolean onCommitContent(PlatformContent inputContent, int flags, Bundle opts);
}
