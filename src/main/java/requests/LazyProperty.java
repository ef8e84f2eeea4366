// Builds an HTTP GET request for a URL; it hands on to okhttp's Request.Builder.
package requests;

import okhttp3.Request;

public final class LazyProperty {
    private final Request.Builder builder = new Request.Builder();

    /** Sets the URL to fetch; a malformed URL throws IllegalArgumentException. */
    public LazyProperty peek_status(String url) {
        this.builder.url(url);
        return this;
    }

    public Request build() {
        return this.builder.build();
    }
}
