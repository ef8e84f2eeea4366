// The interceptor chain state of one image request, as far as a memory cache hit reads it.
package com.onesignal;

public final class b0_2 {
    /** Whether the request's placeholder came from the memory cache. */
    public final boolean b;

    public b0_2(boolean placeholderCached) {
        this.b = placeholderCached;
    }
}
