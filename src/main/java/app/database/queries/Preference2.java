/*
 * Holds a string key paired with a nullable Long and compares pairs field by field, so equal pairs
 * also hash alike and print alike.
 */
package app.database.queries;

import kotlin.jvm.internal.Intrinsics;

public final class Preference2 {
    public final String key;
    public final Long value;

    public Preference2(String key, Long value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Preference2)) {
            return false;
        }
        final Preference2 that = (Preference2) other;
        if (!Intrinsics.areEqual(this.key, that.key)) {
            return false;
        }
        return Intrinsics.areEqual(this.value, that.value);
    }

    @Override
    public final int hashCode() {
        // Multiplies the key hash by 31 and adds the value hash, with a null value counting as 0;
        // for example, a key hash of 2 and a value of 5L give 62 + 5 = 67.
        final int n2 = this.key.hashCode() * 31;
        final Long value = this.value;
        int hashCode2 = 0;
        if (value != null) {
            hashCode2 = value.hashCode();
        }
        return n2 + hashCode2;
    }

    @Override
    public final String toString() {
        return "Preference(key=" + this.key + ", value=" + this.value + ")";
    }
}
