// The content an input method offers to an editor (InputContentInfoCompat's implementation).
package R;

import android.content.ClipDescription;
import android.net.Uri;

public interface InputContent {
    /** The MIME types and label of the content. */
    ClipDescription getDescription();

    /** The platform InputContentInfo behind this content, or null below API 25. */
    Object unwrap();

    /** Asks for temporary read permission on the content URI. */
    void requestPermission();

    /** The URI to read the content from. */
    Uri getContentUri();

    /** An optional web link to the same content, or null. */
    Uri getLinkUri();
}
