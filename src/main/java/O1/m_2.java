// Holder of the unit value that functions without a result return.
package O1;

import kotlin.Unit;

public final class m_2 {
    public static final Unit a = Unit.INSTANCE;

    private m_2() {
    }
}
