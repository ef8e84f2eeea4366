// The interceptor chain state of one image request, as far as a memory cache hit reads it.
package com.onesignal;

public final class InterceptorChain {
    /** Whether the request's placeholder came from the memory cache. */
    public final boolean placeholderCached;

    public InterceptorChain(boolean placeholderCached) {
        this.placeholderCached = placeholderCached;
    }
}
