// A wallpaper the user marked as favorite, stored by its url in the favorites table.
package skr.susanta.frames.data.models;

import kotlin.jvm.internal.Intrinsics;

public final class Favorite {
    private final String url;

    public Favorite(String url) {
        Intrinsics.checkNotNullParameter(url, "url");
        this.url = url;
    }

    public final String getUrl() {
        return url;
    }

    @Override
    public boolean equals(Object other) {
        return this == other || (other instanceof Favorite && url.equals(((Favorite) other).url));
    }

    @Override
    public int hashCode() {
        return url.hashCode();
    }

    @Override
    public String toString() {
        return "Favorite(url=" + url + ")";
    }
}
