// Builder of a content payload handed to a view (ContentInfoCompat's builder).
package androidx.core.view;

import android.net.Uri;
import android.os.Bundle;

public interface ContentInfoBuilder {
    /** Sets the web link of the content. */
    void setLinkUri(Uri linkUri);

    void setExtras(Bundle extras);

    /** The payload built from what was set. */
    ContentInfoCompat build();
}
