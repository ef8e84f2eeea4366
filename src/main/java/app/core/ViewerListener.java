/*
 * Adapts one object to several listener interfaces. The kind field picks the branch in a() and
 * execute(), while the view listeners ignore it and read owner and payload as their own types. a()
 * registers a FlagSetter on the completer's future, then submits a GuardedTask that shares the
 * same flag. onNavigationItemSelected routes viewer bottom-bar taps to the details, download,
 * wallpaper-options and favorites actions.
 */
package app.core;

import w.Resolver;
import w.Completer;
import w.SafeFuture;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.DialogFragment;
import androidx.work.DirectExecutor;

import extensions.DialogUtils;
import app.foreground.ForegroundSetter;
import app.fragments.DetailsFragment;
import app.fragments.WallpaperOptionsDialog;
import dialogs.DialogDismisser;
import app.ui.ResourceUtils;
import app.ui.style.SnackbarsKt;
import util.ContextUtils;
import app.work.GuardedTask;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.internal.Intrinsics;

import skr.susanta.blueprint.data.models.RequestApp;
import skr.susanta.frames.data.models.Wallpaper;
import skr.susanta.frames.ui.activities.ViewerActivity;
import skr.susanta.kuper.ui.activities.KuperViewerActivity;

public final class ViewerListener implements Resolver, MaterialCardView.OnCheckedChangeListener, SynchronizationGuard.CriticalSection,
    androidx.core.view.OnApplyWindowInsetsListener, BottomNavigationView.OnNavigationItemSelectedListener {
  public final int kind;
  public final Object owner;
  public final Object payload;

  public ViewerListener(final int kind, final Object owner, final Object payload) {
    this.kind = kind;
    this.owner = owner;
    this.payload = payload;
  }

  /**
   * In both branches, the flag listener is registered before the GuardedTask is submitted, so the
   * task and the listener share one AtomicBoolean. Only the callback type and the returned value
   * differ.
   */
  @Override
  public Object a(final Completer completer) {
    switch (this.kind) {
      default: {
        final Executor executor = (Executor) this.owner;
        final Function0 callback0 = (Function0) this.payload;
        final AtomicBoolean atomicBoolean = new AtomicBoolean(false);
        final FlagSetter flagSetter = new FlagSetter(atomicBoolean, 1);
        final DirectExecutor i = DirectExecutor.INSTANCE;
        final SafeFuture mFuture = completer.future;
        if (mFuture != null) {
          mFuture.addListener(flagSetter, i);
        }
        executor.execute(new GuardedTask(atomicBoolean, completer, callback0, 3));
        return Unit.INSTANCE;
      }
      case 0: {
        final Executor executor2 = (Executor) this.owner;
        final ForegroundSetter foregroundSetter = (ForegroundSetter) this.payload;
        final AtomicBoolean atomicBoolean2 = new AtomicBoolean(false);
        final FlagSetter runnable = new FlagSetter(atomicBoolean2, 0);
        final DirectExecutor l = DirectExecutor.INSTANCE;
        final SafeFuture mFuture2 = completer.future;
        if (mFuture2 != null) {
          mFuture2.addListener(runnable, l);
        }
        executor2.execute(new GuardedTask(atomicBoolean2, completer, foregroundSetter, 2));
        // Kind 0 returns the string "setForegroundAsync" as the completer result; every other kind
        // returns Unit.
        return "setForegroundAsync";
      }
    }
  }

  @Override
  public Object execute() {
    // Kind 3 passes the payload as an Iterable to lambda$logAndUpdateState$5. Every other kind
    // casts the payload to HashMap and passes it as a Map to lambda$logAndUpdateState$7.
    switch (this.kind) {
      default: {
        return LibraryCalls.call(Uploader.class, this.owner, "lambda$logAndUpdateState$7", new Class<?>[] {Map.class}, (HashMap) this.payload);
      }
      case 3: {
        return LibraryCalls.call(Uploader.class, this.owner, "lambda$logAndUpdateState$5", new Class<?>[] {Iterable.class}, (Iterable) this.payload);
      }
    }
  }

  @Override
  public WindowInsetsCompat onApplyWindowInsets(final View view, WindowInsetsCompat insets) {
    final AppBarLayout appBarLayout = (AppBarLayout) this.owner;
    final ViewerActivity viewerActivity = (ViewerActivity) this.payload;
    Intrinsics.checkNotNullParameter(view, "<unused var>");
    // The top system-bar inset is always applied to the app bar. The left and right insets are
    // applied only when ContextUtils.getBoolean returns true for that id; otherwise 0 is applied.
    final Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
    ResourceUtils.applyInset(appBarLayout, bars.top, 4);
    ResourceUtils.applyInset(appBarLayout, ContextUtils.getBoolean(viewerActivity, 2131034135, false) ? bars.left : 0, 1);
    ResourceUtils.applyInset(appBarLayout, ContextUtils.getBoolean(viewerActivity, 2131034135, false) ? bars.right : 0, 2);
    // Returns the insets unchanged, so they are not marked consumed.
    return insets;
  }

  @Override
  public void onCheckedChanged(final MaterialCardView materialCardView, final boolean b) {
    final Function2 function2 = (Function2) this.owner;
    final RequestApp requestApp = (RequestApp) this.payload;
    // A null callback makes a card check change a no-op.
    if (function2 != null) {
      function2.invoke(requestApp, b);
    }
  }

  @Override
  public boolean onNavigationItemSelected(final MenuItem menuItem) {
    final ViewerActivity viewerActivity = (ViewerActivity) this.owner;
    final Wallpaper wallpaper = (Wallpaper) this.payload;
    final int stableFlags = ViewerActivity.stableFlags;
    Intrinsics.checkNotNullParameter(menuItem, "it");
    final int itemId = menuItem.getItemId();
    viewerActivity.getClass();
    final int r = viewerActivity.snackbarAnchor;
    // A null wallpaper makes every item a no-op. The method returns false in all cases.
    if (wallpaper != null) {
      if (itemId == 2131361992) {
        final DialogFragment detailsFragment = (DetailsFragment) viewerActivity.detailsFragment.getValue();
        detailsFragment.getClass();
        detailsFragment.show(viewerActivity.o(), "DETAILS_FRAG");
      } else if (itemId == 2131362006) {
        final Intent intent = viewerActivity.getIntent();
        // Within three hours of the stored time, the license dialog shows the remaining wait
        if (intent != null && intent.getBooleanExtra("license_check_enabled", false)
            && System.currentTimeMillis() - ContextUtils.getInstallTime(viewerActivity) <= 10800000L
            && !ContextUtils.getBoolean(viewerActivity, 2131034114, false)) {
          // The remaining wait is three hours minus the elapsed time, split into hours and
          // leftover minutes. After 1h15m, n = 10800000 - 4500000 = 6300000, which gives hours 1
          // and minutes 45, formatted "01:45".
          final long n = 10800000L - (System.currentTimeMillis() - ContextUtils.getInstallTime(viewerActivity));
          final TimeUnit unit = TimeUnit.MILLISECONDS;
          final long hours = unit.toHours(n);
          final long minutes = unit.toMinutes(n - TimeUnit.HOURS.toMillis(hours));
          final Object[] args = { hours, minutes };
          final String format = String.format("%02d:%02d", Arrays.copyOf(args, 2));
          // Any existing license dialog is dismissed, with exceptions swallowed, and the field is
          // cleared before a new one is stored. The activity therefore keeps at most one
          // reference.
          try {
            final androidx.appcompat.app.AppCompatDialog licenseDialog = viewerActivity.licenseDialog;
            if (licenseDialog != null) {
              licenseDialog.dismiss();
            }
          } catch (Exception ex) {}
          viewerActivity.licenseDialog = null;
          final MaterialAlertDialogBuilder materialAlertDialogBuilder = new MaterialAlertDialogBuilder(viewerActivity);
          final int unusedFlags = ViewerActivity.stableFlags;
          DialogUtils.title(materialAlertDialogBuilder, 2131952012);
          DialogUtils.message(materialAlertDialogBuilder, ContextUtils.getString(viewerActivity, 2131952011, format));
          final androidx.appcompat.app.AlertDialog create = DialogUtils.positiveButton(materialAlertDialogBuilder, android.R.string.ok, new DialogDismisser(15)).create();
          Intrinsics.checkNotNullExpressionValue(create, "create(...)");
          viewerActivity.licenseDialog = create;
          create.show();
        } else if (ContextUtils.isNetworkAvailable(viewerActivity)) {
          viewerActivity.startDownload();
        } else {
          viewerActivity.snackbar = SnackbarsKt.makeSnackbarFromResource(viewerActivity, 2131951727, 0, r, 8);
        }
      } else if (itemId == 2131361881) {
        // As with the license dialog, any previous options dialog is dismissed and replaced, so
        // only the newest one is referenced.
        if (ContextUtils.isNetworkAvailable(viewerActivity)) {
          try {
            final WallpaperOptionsDialog dialog = viewerActivity.optionsDialog;
            if (dialog != null) {
              dialog.dismiss();
            }
          } catch (Exception ex2) {}
          viewerActivity.optionsDialog = null;
          (viewerActivity.optionsDialog = new WallpaperOptionsDialog()).show(viewerActivity.o(), "set_wallpaper_options_dialog");
        } else {
          viewerActivity.snackbar = SnackbarsKt.makeSnackbarFromResource(viewerActivity, 2131951727, 0, r, 8);
        }
      } else if (itemId == 2131362042 && !(viewerActivity instanceof KuperViewerActivity)) {
        viewerActivity.favoritesChanged = true;
        if (viewerActivity.isFavorite) {
          viewerActivity.removeFromFavorites(wallpaper);
        } else {
          viewerActivity.addToFavorites(wallpaper);
        }
      }
    }
    return false;
  }
}
