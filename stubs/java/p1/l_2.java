// STAND-IN for the billing connection: the details of one product, read from its JSON
// (productId, packageName, and oneTimePurchaseOfferDetails.offerToken when it has an offer).
package p1;

import org.json.JSONException;
import org.json.JSONObject;

public final class l_2 {
    public final String json;
    public final JSONObject b;

    public l_2(String json) throws JSONException {
        this.json = json;
        this.b = new JSONObject(json);
    }

    public String getProductId() {
        return this.b.optString("productId");
    }

    /** The one-time purchase offer, or null when the product has none. */
    public Offer a() {
        JSONObject offer = this.b.optJSONObject("oneTimePurchaseOfferDetails");
        return offer == null ? null : new Offer(offer.optString("offerToken", null));
    }

    /** A one-time purchase offer; b is its offer token. */
    public static final class Offer {
        public final String b;

        public Offer(String offerToken) {
            this.b = offerToken;
        }
    }
}
