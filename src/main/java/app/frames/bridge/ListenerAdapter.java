/*
 * Adapts one target object to many callback interfaces. Each method casts target to the type it
 * needs and forwards the call, and kind chooses between target types in methods that serve more
 * than one. Construction must therefore pair kind and target consistently, since no method checks
 * the cast before making it. The paths range from keyboard content commits and purchase updates to
 * navigation selection, window insets and canvas drawing.
 */
package app.frames.bridge;

import o0.PreferenceClickListener;
import a.Extensions;
import kotlin.jvm.functions.Function0;
import androidx.core.view.ViewCompat;
import A2.PlatformContent;

import G0.CommitContentListener;

import app.core.BillingFlowCallback;

import androidx.core.view.accessibility.AccessibilityViewCommand;

import R.InputContent;

import app.icon.PremiumManager;

import main.MainBaseActivity;

import Y.r_2;

import android.content.ClipData;
import android.graphics.Canvas;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.ContentInfoBuilder;
import androidx.core.view.ClipContentBuilder;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.preference.Preference;

import com.android.billingclient.api.Purchase;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.canvas.CanvasCompat;
import com.google.android.material.carousel.MaskableFrameLayout;
import com.google.android.material.navigation.NavigationBarView;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.internal.UnsafeAllocator;
import com.google.gson.internal.ObjectConstructor;

import kotlin.jvm.internal.Intrinsics;

import java.lang.reflect.Constructor;
import java.util.Iterator;
import java.util.List;

import p1.e_2;
import p1.n_2;

import skr.susanta.frames.ui.activities.FramesActivity;
import skr.susanta.frames.ui.activities.ViewerActivity;
import skr.susanta.frames.ui.widgets.FramesBottomNavigationView;

public final class ListenerAdapter implements n_2, NavigationBarView.OnItemSelectedListener, SynchronizationGuard.CriticalSection,
        AccessibilityViewCommand, OnCornerSizeChangeListener, CanvasCompat.CanvasOperation, ObjectConstructor, PreferenceClickListener,
        OnApplyWindowInsetsListener, CommitContentListener {
    // Selects which of the wrapped callbacks this instance performs.
    public final int kind;
    /**
     * The object every callback casts and acts on; a target that does not match the callback's
     * expected type throws ClassCastException only when that callback runs.
     */
    public final Object target;

    /**
     * The target comes first and the selector second, the reverse of the field order.
     */
    public ListenerAdapter(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * Turns content committed by an input method into a ClipData payload and hands it to the edit
     * text's receive-content pipeline.
     */
    public boolean onCommitContent(PlatformContent inputContent, int i, Bundle bundle) {
        AppCompatEditText view = (AppCompatEditText) this.target;
        int sdkInt = Build.VERSION.SDK_INT;
        // On API 25 and later, when flag bit 1 is set, read permission is requested first. A
        // failure logs a warning and returns false before anything is delivered; on success the
        // platform content info is stored in the extras.
        if (sdkInt >= Build.VERSION_CODES.N_MR1 && (i & 1) != 0) {
            try {
                ((InputContent) inputContent.impl).requestPermission();
            } catch (Exception e2) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e2);
                return false;
            }
            Parcelable parcelable = (Parcelable) ((InputContent) inputContent.impl).unwrap();
            if (bundle == null) {
                bundle = new Bundle();
            } else {
                // A copy is made so that adding the content info never changes the caller's
                // bundle.
                bundle = new Bundle(bundle);
            }
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable);
        }
        InputContent inputContentHolder = (InputContent) inputContent.impl;
        // The clip carries the content description and a single item holding the content URI.
        ClipData clipData = new ClipData(inputContentHolder.getDescription(), new ClipData.Item(inputContentHolder.getContentUri()));
        ContentInfoBuilder builder;
        // From API 31 PlatformContent builds the payload, older levels fill ClipContentBuilder by hand; both paths pass
        // source code 2.
        if (sdkInt >= Build.VERSION_CODES.S) {
            builder = new PlatformContent(clipData, 2);
        } else {
            ClipContentBuilder compatBuilder = new ClipContentBuilder();
            builder = compatBuilder;
            compatBuilder.clip = clipData;
            compatBuilder.source = 2;
        }
        // The link URI and extras are applied on both builder paths.
        builder.setLinkUri(inputContentHolder.getLinkUri());
        builder.setExtras(bundle);
        // Reports success only when ViewCompat.performReceiveContent returns null.
        return ViewCompat.performReceiveContent(view, builder.build()) == null;
    }

    /**
     * Kind 13 treats target as a Constructor and calls it with no arguments. Every other kind
     * treats target as a Class and allocates it through Gson's UnsafeAllocator, which does not run
     * a constructor. Either failure is rethrown as a RuntimeException whose message names the
     * target.
     */
    @Override // com.google.gson.internal.ObjectConstructor
    public Object construct() {
        switch (this.kind) {
            case 13:
                try {
                    return ((Constructor) this.target).newInstance();
                } catch (Exception e) {
                    throw new RuntimeException("Failed to invoke constructor '" + this.target + "' with no args", e);
                }
            default:
                try {
                    return UnsafeAllocator.INSTANCE.newInstance((Class) this.target);
                } catch (Exception e) {
                    throw new RuntimeException("Unable to create instance of " + this.target, e);
                }
        }
    }

    @Override // com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection
    public Object execute() {
        // Kinds 5, 6 and 7 each pick a store step (7: the uploader's metrics store); any other kind
        // runs the WorkInitializer step.
        switch (this.kind) {
            case 5:
                return ((EventStore) this.target).cleanUp();
            case 6:
                return ((ClientHealthMetricsStore) this.target).loadClientMetrics();
            case 7:
                ((ClientHealthMetricsStore) this.target).resetClientMetrics();
                return null;
            default:
                ((WorkInitializer) this.target).ensureContextsScheduled();
                return null;
        }
    }

    /**
     * The clicked preference is ignored; the target function is invoked with no arguments.
     */
    @Override
    public void onClick(Preference preference) {
        ((Function0) this.target).invoke();
    }

    /**
     * Consumes each completed purchase from a purchase update. Pending purchases are left for a
     * later update.
     */
    @Override // p1.n_2
    public void i(e_2 billingResult, List list) {
        PremiumManager premiumManager = (PremiumManager) this.target;
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        // Work happens only when the result field a is 0 and a list is present; any other code, a
        // null list or an empty list does nothing.
        if (billingResult.a == 0 && list != null) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                Purchase purchase = (Purchase) it.next();
                Intrinsics.checkNotNull(purchase);
                // Pending purchases are skipped and not consumed; a missing state reads as
                // purchased.
                if (purchase.getPurchaseState() != Purchase.PurchaseState.PENDING) {
                    String optString = purchase.getOrderId();
                    // An order id of "" is normalised to null before it reaches
                    // BillingFlowCallback.
                    if (TextUtils.isEmpty(optString)) {
                        optString = null;
                    }
                    String token = purchase.getPurchaseToken();
                    // A missing token stops the whole loop, so purchases after it in the list are
                    // not consumed.
                    if (token == null) {
                        throw new IllegalArgumentException("Purchase token must be set");
                    }
                    r_2 consumeParams = new r_2(1);
                    consumeParams.i = token;
                    p1.a_2 billingClient = premiumManager.billingClient;
                    // An unset billing client throws UninitializedPropertyAccessException naming
                    // billingClient, which ends the loop the same way.
                    if (billingClient == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("billingClient");
                        throw null;
                    }
                    // One consume request is sent per non-pending purchase, and its callback
                    // receives that purchase, the manager and the order id.
                    billingClient.a(consumeParams, new BillingFlowCallback(purchase, premiumManager, optString));
                }
            }
        }
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View _unused, WindowInsetsCompat insets) {
        // Pads the navigation view's bottom by the system-bar bottom inset; for example, a 48 px
        // bar gives 48 px of padding. The same insets are returned, so they are not consumed.
        FramesBottomNavigationView this_apply = (FramesBottomNavigationView) this.target;
        Intrinsics.checkNotNullParameter(_unused, "<unused var>");
        Extensions.setBottomPadding(insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom, this_apply);
        return insets;
    }

    /**
     * The float size is truncated toward zero, so 12.7 becomes a radius of 12.
     */
    @Override // app.frames.bridge.OnCornerSizeChangeListener
    public void onCornerSizeChange(float f2) {
        ((MaterialButton) this.target).setCornerRadius((int) f2);
    }

    /**
     * Kind 3 serves MainBaseActivity, with its picking restriction and tab reset. Every other kind
     * serves FramesActivity and always accepts the item.
     */
    @Override // com.google.android.material.navigation.NavigationBarView.OnItemSelectedListener
    public boolean onNavigationItemSelected(MenuItem item) {
        Object obj = this.target;
        switch (this.kind) {
            case 3:
                MainBaseActivity this$0 = (MainBaseActivity) obj;
                Intrinsics.checkNotNullParameter(item, "item");
                // While isPicking() is true only item 2131362097 may be chosen; returning false leaves
                // the current selection in place.
                if (!this$0.isPicking() || item.getItemId() == 2131362097) {
                    int i = this$0.currentTab;
                    // Leaving item 2131362289 for a different item calls repository().reset() first.
                    if (i == 2131362289 && item.getItemId() != i) {
                        this$0.repository().reset();
                    }
                    FramesActivity.selectItem(this$0, item.getItemId(), 6);
                    // After selection, the back callback is enabled exactly when backReturnsHome()
                    // reports true.
                    boolean state = this$0.backReturnsHome();
                    this$0.backCallback.setEnabled(state);
                    MainBaseActivity.A0(item.getItemId(), 4, this$0);
                    return true;
                }
                return false;
            default:
                // This path has no picking check and no repository reset, and it always returns
                // true.
                FramesActivity this$02 = (FramesActivity) obj;
                Intrinsics.checkNotNullParameter(item, "it");
                FramesActivity.selectItem(this$02, item.getItemId(), 6);
                boolean state2 = this$02.backReturnsHome();
                this$02.backCallback.setEnabled(state2);
                return true;
        }
    }

    /**
     * The view and arguments are ignored; the result is whatever performClick() on the drag handle
     * returns.
     */
    @Override
    public boolean perform(View view, AccessibilityViewCommand.CommandArguments actionCallback) {
        return ((BottomSheetDragHandleView) this.target).performClick();
    }

    /**
     * Kind 11 draws the MaskableFrameLayout onto the given canvas, and every other kind draws the
     * NavigationView.
     */
    @Override // com.google.android.material.canvas.CanvasCompat.CanvasOperation
    public void run(Canvas canvas) {
        switch (this.kind) {
            case 11:
                ((MaskableFrameLayout) this.target).draw(canvas);
                return;
            default:
                ((NavigationView) this.target).draw(canvas);
                return;
        }
    }
}
