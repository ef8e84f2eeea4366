// STAND-IN for the billing connection (Google Play is not on these machines): the result of a
// billing call, its response code (0 OK, 3 billing unavailable, 8 item not owned) and message.
package p1;

public final class e_2 {
    public static final int OK = 0;
    public static final int BILLING_UNAVAILABLE = 3;
    public static final int ITEM_NOT_OWNED = 8;

    public final int a;
    public final String b;

    public e_2(int responseCode, String debugMessage) {
        this.a = responseCode;
        this.b = debugMessage;
    }

    @Override
    public String toString() {
        return "Response Code: " + this.a + ", Debug Message: " + this.b;
    }
}
