// Static helpers of the app's compiled code.
package a;

import kotlin.jvm.functions.Function2;
import S1.c_2;
import S1.g_2;
import S1.i_2;
import S1.j_2;

import androidx.work.BackoffPolicy;
import androidx.work.NetworkType;
import androidx.work.OutOfQuotaPolicy;
import androidx.work.WorkInfo;
import androidx.work.impl.model.WorkTypeConverters;
import androidx.work.impl.utils.NetworkRequestCompat;

import java.util.LinkedHashSet;

public final class a_2 {
    private a_2() {
    }

    /**
     * The context holding the elements of both; an element of the added context replaces the one
     * stored under the same key, and the elements keep the order they were added in.
     */
    public static i_2 U(i_2 context, i_2 added) {
        if (added == j_2.h) {
            return context;
        }
        Function2<Object, Object, Object> addElement = (accumulated, item) -> {
            g_2 element = (g_2) item;
            i_2 removed = ((i_2) accumulated).U(element.getKey());
            if (removed == j_2.h) {
                return element;
            }
            return new c_2(removed, element);
        };
        return (i_2) added.w(context, addElement);
    }

    /** The work state stored as the integer value. */
    public static WorkInfo.State I(int value) {
        return WorkTypeConverters.intToState(value);
    }

    /** The backoff policy stored as the integer value. */
    public static BackoffPolicy F(int value) {
        return WorkTypeConverters.intToBackoffPolicy(value);
    }

    /** The network type stored as the integer value. */
    public static NetworkType G(int value) {
        return WorkTypeConverters.intToNetworkType(value);
    }

    /** The out-of-quota policy stored as the integer value. */
    public static OutOfQuotaPolicy H(int value) {
        return WorkTypeConverters.intToOutOfQuotaPolicy(value);
    }

    /** The network request stored as bytes. */
    public static NetworkRequestCompat q0(byte[] bytes) {
        return WorkTypeConverters.toNetworkRequest$work_runtime_release(bytes);
    }

    /** The content uri triggers stored as bytes, in their stored order. */
    public static LinkedHashSet a(byte[] bytes) {
        return new LinkedHashSet(WorkTypeConverters.byteArrayToSetOfTriggers(bytes));
    }

    /** Sets the view's bottom padding, keeping the other three sides. */
    public static void f0(int bottom, android.view.View view) {
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), bottom);
    }
}
