/*
 * Adapts a platform LocaleList to LocaleListInterface by forwarding every call, so behaviour
 * matches the wrapped list.
 */
package app.frames.compat;

import kotlin.jvm.internal.Intrinsics;
import android.os.LocaleList;

import java.util.Locale;

public final class LocaleListWrapper implements LocaleListInterface {

    public final LocaleList localeList;

    public LocaleListWrapper(Object obj) {
        // The argument must be a LocaleList, or the cast throws ClassCastException.
        this.localeList = (LocaleList) obj;
    }

    @Override
    public final String toLanguageTags() {
        return this.localeList.toLanguageTags();
    }

    @Override
    public final Object getLocaleList() {
        return this.localeList;
    }

    @Override
    public final boolean equals(Object obj) {
        // Equality compares the wrapped lists, which matches hashCode delegating to the same list;
        // two wrappers around equal lists are therefore equal.
        return Intrinsics.areEqual(((LocaleListInterface) obj).getLocaleList(), this.localeList);
    }

    @Override
    public final Locale get(int i) {
        return this.localeList.get(i);
    }

    @Override
    public final int hashCode() {
        return this.localeList.hashCode();
    }

    @Override
    public final boolean isEmpty() {
        return this.localeList.isEmpty();
    }

    @Override
    public final int size() {
        return this.localeList.size();
    }

    @Override
    public final String toString() {
        return this.localeList.toString();
    }
}
