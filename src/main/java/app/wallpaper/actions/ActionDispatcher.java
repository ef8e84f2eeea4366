/*
 * Runs one of seven small actions, chosen by `kind`, when invoked as a no-argument function:
 * clearing app data, building the language list, computing a preview state, showing a message
 * dialog, cancelling and rescheduling work, unregistering network or session callbacks, or
 * forwarding a wallpaper's favorite flag. The constructor stores `kind`, `first` and `second`, and
 * `invoke` casts the two objects to whatever the chosen branch expects, so callers must pair each
 * kind with matching argument types or the cast throws. Every branch returns `Unit.INSTANCE`
 * except kind 5, which returns a `PreviewState`.
 */
package app.wallpaper.actions;

import kotlin.jvm.internal.Intrinsics;
import app.collections.CollectionUtils;
import app.collections.EmptyListImpl;
import app.collections.IndexOverflowHelper;
import androidx.work.Logger;
import androidx.work.impl.WorkDatabase;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;
import app.ext.CommonExtensions;
import extensions.DialogUtils;
import app.files.ResourceUtils;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import app.store.ItemsRepository;
import app.languages.LanguageItem;
import handlers.DismissAction;
import main.MainBaseActivity;
import app.network.NetworkCallbacks;
import app.network.NetworkTag;
import app.network.NetworkRequestWaiter;
import app.preview.PreviewState;
import app.registry.SessionRegistry;
import app.dispatch.TaskInvoker;
import app.sessions.SessionCallback;
import app.sessions.SessionOwner;
import app.settings.LanguageFragment;
import app.settings.LanguageState;
import app.tasks.WorkerTask;
import app.text.StringUtils;
import util.ContextUtils;
import androidx.work.impl.WorkManagerImpl;
import app.work.WorkSchedulers;

import android.content.Context;
import android.net.ConnectivityManager;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.preference.Preference;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import skr.susanta.blueprint.ui.widgets.IconsPreviewRecyclerView;
import skr.susanta.frames.data.models.Wallpaper;

public final class ActionDispatcher implements Function0 {
    /**
     * Selects the branch in `invoke`; 0 to 6 have their own cases, and any other value runs the
     * `default` data-clearing branch.
     */
    public final int kind;
    /**
     * Branch-specific payloads: a fragment, repository owner, context, activity, work controller,
     * network waiter, session owner or callback, depending on `kind`.
     */
    public final Object first;
    public final Object second;

    public ActionDispatcher(final int kind, final Object first, final Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        final int kind = this.kind;
        // Serves two purposes: the starting index of the file loop in the default branch, and a
        // 0/1 flag in case 5.
        int n = 0;
        switch (kind) {
            default: {
                // Clears the app's data folders (skipping "lib" entries) and the cache, then refreshes the summary
                final Fragment fragment = (LanguageFragment) this.first;
                final Preference preference = (Preference) this.second;
                final Context context = fragment.getContext();
                if (context != null) {
                    final File cacheDir = context.getCacheDir();
                    if (cacheDir != null) {
                        // The parent of the cache directory is the folder whose child entries are
                        // deleted below; nothing is deleted when either the cache directory or its
                        // parent is unavailable.
                        final String parent = cacheDir.getParent();
                        if (parent != null) {
                            final File file = new File(parent);
                            if (file.exists()) {
                                final String[] list = file.list();
                                // `File.list()` returns null when the path is not a readable
                                // directory, in which case the loop is skipped.
                                if (list != null) {
                                    for (int length = list.length, i = n; i < length; ++i) {
                                        final String s = list[i];
                                        if (!StringUtils.startsWith(s, "lib")) {
                                            ResourceUtils.deleteRecursive(new File(file, s));
                                        }
                                    }
                                }
                            }
                            // Only this cache deletion is wrapped in a try, so its failure is
                            // ignored and the summary below is still refreshed; failures in the
                            // loop above are not caught.
                            try {
                                final File cacheDir2 = context.getCacheDir();
                                if (cacheDir2 != null) {
                                    ResourceUtils.deleteRecursive(cacheDir2);
                                }
                            }
                            catch (final Exception ex) {}
                        }
                    }
                }
                // The size is measured after deletion, so the summary reflects what is left; with
                // no context or a null size it falls back to an empty string.
                final Context summaryContext = fragment.getContext();
                String v;
                if (summaryContext == null || (v = ContextUtils.getCacheSize(summaryContext)) == null) {
                    v = "";
                }
                preference.setSummary(CommonExtensions.getString(fragment, 2131951692, v));
                return Unit.INSTANCE;
            }
            case 6: {
                final LanguageFragment languageFragment = (LanguageFragment)this.first;
                final Locale locale = (Locale)this.second;
                // Reads the repository's current language list; a null value (nothing loaded yet)
                // is treated as an empty list, giving just the single leading entry.
                List languages = (List) ((MutableLiveData) ((ItemsRepository) languageFragment.itemsRepository.getValue()).itemsData.getValue()).getValue();
                if (languages == null) {
                    languages = EmptyListImpl.INSTANCE;
                }
                // The list starts with one fixed string, followed by the language names in
                // repository order, so `languages[i]` shows as `entries[i + 1]`.
                final ArrayList<String> entries = IndexOverflowHelper.arrayListOf(new String[] { languageFragment.getString(2131952079) });
                final ArrayList names = new ArrayList(CollectionUtils.collectionSizeOrDefault(languages, 10));
                final Iterator<Object> iterator = languages.iterator();
                while (iterator.hasNext()) {
                    names.add(((LanguageItem) iterator.next()).name);
                }
                entries.addAll(names);
                // Position of the current locale, shifted by one for the leading entry; 0 when not found
                int index = 0;
                // Trace with tags [en, fr, de] and locale "fr": "en" fails (index 1), "fr"
                // matches, and the break path adds 1, giving 2, the entry for "fr". With a null
                // locale the index stays 0.
                if (locale != null) {
                    final Iterator<Object> iterator2 = languages.iterator();
                    while (true) {
                        if (iterator2.hasNext()) {
                            if (!((LanguageItem) iterator2.next()).tag.equals(locale.toLanguageTag())) {
                                ++index;
                                continue;
                            }
                        } else {
                            // When no tag matches, -1 plus the shared increment below yields 0,
                            // selecting the leading entry.
                            index = -1;
                        }
                        ++index;
                        break;
                    }
                }
                languageFragment.showLanguages(new LanguageState(entries, index, languages));
                return Unit.INSTANCE;
            }
            case 5: {
                final Context context2 = (Context)this.first;
                final IconsPreviewRecyclerView iconsPreviewRecyclerView = (IconsPreviewRecyclerView)this.second;
                // The flag becomes 1 only when the boolean resource is true and the preview view
                // is not disabled; for example, with the setting true and `disabled` false, the
                // state is built with `true, null, true`.
                if (ContextUtils.getBoolean(context2, 2131034133, false)) {
                    n = (iconsPreviewRecyclerView.disabled ? 0 : 1);
                }
                return new PreviewState(true, null, n != 0);
            }
            case 4: {
                final MainBaseActivity mainFragment = (MainBaseActivity)this.first;
                final String message = (String)this.second;
                // Any dialog already shown is dismissed and cleared first, so `currentDialog`
                // holds at most one dialog; an exception from `dismiss` is ignored so the new
                // dialog still appears.
                try {
                    final AppCompatDialog progressDialog = mainFragment.currentDialog;
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    mainFragment.currentDialog = null;
                }
                catch (final Exception ex2) {}
                final MaterialAlertDialogBuilder materialAlertDialogBuilder = new MaterialAlertDialogBuilder(mainFragment);
                DialogUtils.setTitle(materialAlertDialogBuilder, 2131952021);
                DialogUtils.setMessageText(materialAlertDialogBuilder, message);
                final AlertDialog create = DialogUtils.setPositiveButton(materialAlertDialogBuilder, android.R.string.ok, new DismissAction(24)).create();
                Intrinsics.checkNotNull(create, "create(...)");
                // Stored so that the next call of this branch can dismiss it.
                mainFragment.currentDialog = create;
                create.show();
                return Unit.INSTANCE;
            }
            case 3: {
                final WorkManagerImpl workController = (WorkManagerImpl)this.first;
                final UUID uuid = (UUID)this.second;
                final WorkDatabase workDatabase = workController.getWorkDatabase();
                Intrinsics.checkNotNull(workDatabase, "getWorkDatabase(...)");
                // The `WorkerTask` runs inside one database transaction, and rescheduling happens
                // only after `runInTransaction` returns.
                workDatabase.runInTransaction(new TaskInvoker(new WorkerTask(5, workController, uuid), 15)::invoke);
                WorkSchedulers.reschedule(workController.getApplicationContext(), workController.getWorkDatabase(), workController.getConfiguration());
                return Unit.INSTANCE;
            }
            case 2: {
                return this.unregisterCallback();
            }
            case 1: {
                final NetworkRequestWaiter requestAction = (NetworkRequestWaiter)this.first;
                final ConnectivityManager connectivityManager = (ConnectivityManager)this.second;
                // The lock guards the shared request set, callback, `lastState` and `registered`
                // flag across every waiter.
                synchronized (NetworkCallbacks.lock) {
                    NetworkCallbacks.requests.remove(requestAction);
                    // The shared callback is unregistered only when the last waiter leaves;
                    // `lastState` and `registered` are reset so a later registration starts from a
                    // clean state.
                    if (NetworkCallbacks.requests.isEmpty()) {
                        Logger.get().debug(NetworkTag.TAG, "NetworkRequestConstraintController unregister shared callback");
                        connectivityManager.unregisterNetworkCallback(NetworkCallbacks.sharedCallback);
                        NetworkCallbacks.lastState = null;
                        NetworkCallbacks.registered = false;
                    }
                    return Unit.INSTANCE;
                }
            }
            case 0: {
                final Function2 function2 = (Function2)this.first;
                final Wallpaper wallpaper = (Wallpaper)this.second;
                // Passes the wallpaper's current favorite flag together with the wallpaper to the
                // callback.
                function2.invoke(wallpaper.isInFavorites(), wallpaper);
                return Unit.INSTANCE;
            }
        }
    }
    
    /**
     * Removes `second` from the owner's registry, with `first` supplying the owner.
     */
    private final Object unregisterCallback() {
        final SessionOwner sessionOwner = (SessionOwner)this.first;
        final SessionCallback sessionCallback = (SessionCallback)this.second;
        final SessionRegistry registry = sessionOwner.registry;
        // `getClass()` dereferences the registry, failing with a NullPointerException before the
        // lock is taken if it is null.
        registry.getClass();
        synchronized (registry.lock) {
            // Tracking stops only when this call actually removed the callback and the set is now
            // empty, so removing an absent callback never stops tracking again.
            if (registry.callbacks.remove(sessionCallback) && registry.callbacks.isEmpty()) {
                registry.stopTracking();
            }
            return Unit.INSTANCE;
        }
    }
}
