// Content payload builder below API 31: the clip (i) and its source (j) are set directly.
package androidx.core.view;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;

public final class ClipContentBuilder implements ContentInfoBuilder {
    public ClipData i;
    public int j;
    private Uri linkUri;
    private Bundle extras;

    @Override
    public void k(Uri linkUri) {
        this.linkUri = linkUri;
    }

    @Override
    public void setExtras(Bundle extras) {
        this.extras = extras;
    }

    @Override
    public ContentInfoCompat build() {
        return new ContentInfoCompat.Builder(this.i, this.j).setLinkUri(this.linkUri).setExtras(this.extras).build();
    }
}
