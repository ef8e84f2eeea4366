// Content committed by an input method (InputContentInfoCompat, its implementation in impl) and, from
// API 31, the builder of a content payload over the platform's ContentInfo.Builder (also in impl).
package A2;

import R.InputContent;
import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;

import androidx.core.view.ContentInfoCompat;
import androidx.core.view.ContentInfoBuilder;

public final class PlatformContent implements ContentInfoBuilder {
    public final Object impl;

    /** Content an input method committed; impl is its implementation. */
    public PlatformContent(InputContent content) {
        this.impl = content;
    }

    /** A payload builder for the clip from source (API 31 and later). */
    public PlatformContent(ClipData clip, int source) {
        this.impl = new ContentInfo.Builder(clip, source);
    }

    @Override
    public void setLinkUri(Uri linkUri) {
        ((ContentInfo.Builder) this.impl).setLinkUri(linkUri);
    }

    @Override
    public void setExtras(Bundle extras) {
        ((ContentInfo.Builder) this.impl).setExtras(extras);
    }

    @Override
    public ContentInfoCompat build() {
        return ContentInfoCompat.toContentInfoCompat(((ContentInfo.Builder) this.impl).build());
    }
}
