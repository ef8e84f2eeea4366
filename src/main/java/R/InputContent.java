// The content an input method offers to an editor (InputContentInfoCompat's implementation).
package R;

import android.content.ClipDescription;
import android.net.Uri;

public interface InputContent {
    /** The MIME types and label of the content. */
    ClipDescription a();

    /** The platform InputContentInfo behind this content, or null below API 25. */
    Object b();

    /** Asks for temporary read permission on the content URI. */
    void c();

    /** The URI to read the content from. */
    Uri getContentUri();

    /** An optional web link to the same content, or null. */
    Uri e();
}
