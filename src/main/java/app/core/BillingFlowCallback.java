/*
 * Adapts one object to several callback interfaces, and each interface method reads the three
 * fields as its own types. a() starts a coroutine tied to a completer. b() turns a product-details
 * result into a purchase flow. c() grants credits or an unlock after a purchase result. execute()
 * forwards to a DefaultScheduler lambda. An instance only works for the method whose casts match
 * what its constructor was given; any other method fails with a ClassCastException.
 */
package app.core;

import w.Resolver;
import w.Completer;
import w.SafeFuture;
import n2.Coroutines;
import n2.JobKey;
import S1.CoroutineContext;
import kotlin.jvm.functions.Function2;
import android.app.Activity;
import android.text.TextUtils;

import androidx.lifecycle.S_2;

import extensions.DialogUtils;
import app.icon.CreditsSyncBlock;
import app.icon.PremiumManager;
import app.jobs.RunnableTask;
import main.CreditsRestoreTask;
import main.DelayedUiTask;
import app.premium.PremiumActivity;
import app.tasks.UiMessageTask;
import util.ContextUtils;

import com.android.billingclient.api.Purchase;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.internal.play_billing.zzbj;
import java.util.Objects;

import java.util.ArrayList;
import java.util.List;

import androidx.work.DirectExecutor;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.Job;

public final class BillingFlowCallback implements Resolver, p1.m_2, p1.f_2, SynchronizationGuard.CriticalSection {
  public final Object source;
  public final Object owner;
  public final Object payload;

  /**
   * Builds the a() variant: the context, start mode and block become source, owner and payload.
   * The block is cast at once, so a Function2 that is not a ContinuationImpl fails here rather
   * than later.
   */
  public BillingFlowCallback(CoroutineContext functionContext, kotlinx.coroutines.CoroutineStart scope, Function2 block) {
    this.source = functionContext;
    this.owner = scope;
    this.payload = (kotlin.coroutines.jvm.internal.ContinuationImpl) block;
  }

  public BillingFlowCallback(Object source, Object owner, Object payload) {
    this.source = source;
    this.owner = owner;
    this.payload = payload;
  }

  @Override
  public Object a(Completer completer) {
    final CoroutineContext coroutineContext = (CoroutineContext) this.source;
    final kotlinx.coroutines.CoroutineStart scope = (kotlinx.coroutines.CoroutineStart) this.owner;
    final kotlin.coroutines.jvm.internal.ContinuationImpl continuationImpl = (kotlin.coroutines.jvm.internal.ContinuationImpl) this.payload;
    // The Job is read from the same context the coroutine is launched in, so the listener below is
    // built from the job that governs that coroutine.
    final Job z = (Job) coroutineContext.get(JobKey.INSTANCE);
    final RunnableTask runnableTask = new RunnableTask(z, 2);
    final DirectExecutor i = DirectExecutor.INSTANCE;
    final SafeFuture mFuture = completer.future;
    // A null future means the RunnableTask is never registered. When it is registered, it runs on
    // DirectExecutor, on whichever thread completes the future.
    if (mFuture != null) {
      mFuture.addListener(runnableTask, i);
    }
    // The scope is built from the same context, owner supplies the start mode, and
    // LaunchFutureBlock wraps the block together with the completer.
    return Coroutines.launch(Coroutines.scope(coroutineContext), null, scope, new LaunchFutureBlock((Function2) continuationImpl, completer, null), 1);
  }

  @Override
  public void b(final p1.e_2 billingResult, ProductDetailsResult detailsResult) {
    final PremiumManager premiumManager = (PremiumManager) this.source;
    final Activity activity = (Activity) this.owner;
    final String productId = (String) this.payload;
    Intrinsics.checkNotNullParameter(billingResult, "billingResult");
    final List productDetailsList = detailsResult.productDetailsList;
    Intrinsics.checkNotNullExpressionValue(productDetailsList, "getProductDetailsList(...)");
    // Only result code 0 counts as success. Any other code, or an empty list, posts a message to
    // premiumManager.activity rather than to the passed activity. For productId "pro" the text
    // reads "Product 'pro' not found in Play Store."
    if (billingResult.a != 0 || productDetailsList.isEmpty()) {
      final Activity hostActivity = premiumManager.activity;
      final StringBuilder sb = new StringBuilder("Product '");
      sb.append(productId);
      sb.append("' not found in Play Store.");
      final String string = sb.toString();
      Intrinsics.checkNotNullParameter(string, "message");
      hostActivity.runOnUiThread(new UiMessageTask(6, hostActivity, string));
      return;
    }
    // Only the first ProductDetails is used; any further entries are ignored.
    final p1.l_2 productDetails = (p1.l_2) productDetailsList.get(0);
    final B1.e_2 paramsBuilder = new B1.e_2(21, '\0');
    paramsBuilder.i = productDetails;
    // The offer token is copied only when a() returns a value whose token b is non-null. Otherwise
    // the params carry no offer token.
    if (productDetails.a() != null) {
      productDetails.a().getClass();
      final String offerToken = productDetails.a().b;
      if (offerToken != null) {
        paramsBuilder.j = offerToken;
      }
    }
    // Fails with a NullPointerException carrying this message if the first list element was null.
    Objects.requireNonNull((p1.l_2) paramsBuilder.i, "ProductDetails is required for constructing ProductDetailsParams.");
    // The list always holds exactly one entry here, so the empty check cannot throw. The null loop
    // still guards each entry before the copy below.
    final List z = DialogUtils.listOf(new p1.c_2(paramsBuilder));
    final ArrayList list = new ArrayList();
    list.addAll(z);
    final boolean empty = list.isEmpty();
    if (empty) {
      throw new IllegalArgumentException("Details of the products must be provided.");
    }
    for (int size = list.size(), i = 0; i < size; ++i) {
      if (list.get(i) == null) {
        throw new IllegalArgumentException("ProductDetailsParams cannot be null.");
      }
    }
    final p1.d_2 flowParams = new p1.d_2();
    // The flag is true only when the first entry's details yield a non-empty "packageName" through
    // optString. A missing key gives an empty string, and so false.
    flowParams.a = (!empty && !((p1.c_2) list.get(0)).a.b.optString("packageName").isEmpty());
    if ((!TextUtils.isEmpty(null) || !TextUtils.isEmpty(null)) && !TextUtils.isEmpty(null)) {
      throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
    }
    flowParams.b = new S_2(17);
    flowParams.d = new ArrayList();
    // List.copyOf makes an unmodifiable copy and rejects null elements, which the loop above has
    // already excluded.
    flowParams.c = List.copyOf(list);
    // The flow is launched on the activity passed in. If billingClient was never assigned, the
    // Kotlin lateinit exception is thrown, so the trailing throw null is never reached.
    final p1.a_2 billingClient = premiumManager.billingClient;
    if (billingClient != null) {
      billingClient.c(activity, flowParams);
      return;
    }
    Intrinsics.throwUninitializedPropertyAccessException("billingClient");
    throw null;
  }

  @Override
  public void c(final p1.e_2 billingResult, final String unusedToken) {
    final Purchase purchase = (Purchase) this.source;
    final PremiumManager premiumManager = (PremiumManager) this.owner;
    final PremiumActivity activity = premiumManager.activity;
    final String syncId = (String) this.payload;
    Intrinsics.checkNotNullParameter(billingResult, "billingResult");
    Intrinsics.checkNotNullParameter(unusedToken, "<unused var>");
    // A non-zero result code returns silently, and no credits or unlock are granted.
    if (billingResult.a != 0) {
      return;
    }
    final List productIds = purchase.getProducts();
    int credits = 0;
    boolean hasUnlock = false;
    // Each product id is checked against the credit map first and the unlock set second, so an id
    // in both counts only as credits. A null amount adds 0. With "c50"→50 and "c100"→100, a
    // purchase of both yields 150.
    for (int size = productIds.size(), n = 0; n < size; ++n) {
      final String productId = (String) productIds.get(n);
      if (premiumManager.creditProducts().containsKey(productId)) {
        final Integer amount = (Integer) premiumManager.creditProducts().get(productId);
        credits += ((amount != null) ? amount : 0);
      }
      else if (premiumManager.unlockProductIds().contains(productId)) {
        hasUnlock = true;
      }
    }
    // Credits win over an unlock. When credits is positive, the unlock UI task is never posted,
    // even if hasUnlock is true.
    if (credits > 0) {
      premiumManager.addCredits(credits);
      // A remote sync is launched only with a non-null syncId and an available network. Otherwise
      // the credits are added locally only, and the UI task still runs.
      if (syncId != null && ContextUtils.isNetworkAvailable(premiumManager.context)) {
        Coroutines.launch(premiumManager.scope, null, null, new CreditsSyncBlock(premiumManager, syncId, credits, null), 3);
      }
      activity.runOnUiThread(new CreditsRestoreTask(credits, 1, activity));
      return;
    }
    if (hasUnlock) {
      activity.runOnUiThread(new DelayedUiTask(activity, 2));
    }
  }

  @Override
  public Object execute() {
    // Hands source as the receiver, and owner and payload as the TransportContext and
    // EventInternal arguments, to LibraryCalls.call for DefaultScheduler's lambda$schedule$0.
    return LibraryCalls.call(DefaultScheduler.class, this.source, "lambda$schedule$0", new Class<?>[] {TransportContext.class, EventInternal.class}, (TransportContext) this.owner, (EventInternal) this.payload);
  }
}
