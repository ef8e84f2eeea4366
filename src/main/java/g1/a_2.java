// The consume listener of a suspending consume call: it completes the deferred h with the
// consume result (p1.g_2), so the caller waiting on h resumes.
package g1;

import kotlinx.coroutines.CompletableDeferred;

import p1.e_2;
import p1.f_2;
import p1.g_2;

public final class a_2 implements f_2 {
    /** The deferred the caller awaits; set before the listener is handed to the client. */
    public CompletableDeferred<Object> h;

    @Override
    public void c(e_2 billingResult, String purchaseToken) {
        this.h.complete(new g_2(billingResult, purchaseToken));
    }
}
