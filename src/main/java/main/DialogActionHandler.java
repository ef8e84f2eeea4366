/*
 * Picks one of eleven reactions by kind, each working on the host MainBaseActivity. Kind 0 builds
 * the icon-shape picker and wires its OK button to kind 2, which saves the checked shape under
 * "icon_shape" and notifies the icon adapters. Kinds 1, 3, 4, 6, 7, 8 and the default push a fresh
 * list into adapters, view models and count LiveData; a holder that is null is skipped. Kind 5
 * closes a dialog and reloads. Kind 9 turns a one-shot PurchaseEvent into dialogs, navigation or
 * credit changes, replacing the dialog held in host.currentDialog and settling
 * host.pendingCredits.
 */
package main;

import kotlin.Lazy;
import android.support.v4.media.session.AppEvent;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.AbsListView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;
import androidx.fragment.app.Fragment;

import Z2.IconCategoriesFragment;
import Z2.IconsFragment;
import app.wallpaper.actions.ActionDispatcher;
import adapters.ContentAdapter;
import adapters.ItemAdapter;
import adapters.RecyclerAdapter;
import clicks.ClickDelegate;
import app.content.CreditsEvent;
import app.content.CreditsState;
import app.content.ErrorEvent;
import app.content.IntentEvent;
import app.content.LinkEvent;
import app.content.LoadingEvent;
import content.NothingSelectedEvent;
import app.content.PremiumEvent;
import app.content.PurchaseEvent;
import app.content.RequestEvent;
import app.content.ShareEvent;
import util.ContextUtils;
import errors.UnhandledStateException;
import app.helpers.DataConverter;
import extensions.DialogUtils;
import handlers.DismissAction;
import lists.ListAdapterHolder;
import lists.IconsListViewModel;
import lists.ComponentsListViewModel;
import prefs.PrefsHolder;
import app.icon.PremiumManager;
import app.database.queries.DatabaseQueryTask;
import requests.RequestDialogSetup;
import resources.ResourceUtils;
import selectors.BottomSheetSelector;
import strings.StringUtils;
import util.ListUtils;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import skr.susanta.blueprint.data.requests.RequestState;
import skr.susanta.kuper.data.models.Component;

public final class DialogActionHandler implements Function1 {

    public final MainBaseActivity host;

    /**
     * Chooses the branch taken by invoke and is fixed at construction. Values 0 to 9 have their
     * own case; any other value takes the default secondary-items branch.
     */
    public final int kind;

    /**
     * The constructor only stores the host and kind and checks neither, so an out-of-range kind
     * silently reaches the default branch.
     */
    public DialogActionHandler(MainBaseActivity requestFragment, int i) {
        this.kind = i;
        this.host = requestFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        MainBaseActivity requestFragment = this.host;
        switch (i) {
            case 0:
                MaterialAlertDialogBuilder mdDialog = (MaterialAlertDialogBuilder) obj;
                Intrinsics.checkNotNullParameter(mdDialog, "$this$mdDialog");

                DialogUtils.setTitle(mdDialog, 2131951790);
                // The stored shape index, or 0 when none is stored, preselects the row. Kind 2
                // later reads the user's choice back from the dialog's list view.
                DialogUtils.setSingleChoice(mdDialog, 2130903059, ((PrefsHolder) requestFragment.prefsLazy.getValue()).prefs.getInt("icon_shape", 0), new ClickDelegate(2));
                // A new handler of kind 2 with the same host becomes the OK action, and the
                // configured builder is returned to the caller.
                return DialogUtils.setPositiveButton(mdDialog, android.R.string.ok, new DialogActionHandler(requestFragment, 2));
            case 1:
                List it = (List) obj;
                Intrinsics.checkNotNullParameter(it, "it");
                ListAdapterHolder listHolder = requestFragment.listHolder();
                if (listHolder != null) {
                    RecyclerAdapter adapter = listHolder.adapter();

                    // The incoming list is copied before the adapter's own list is cleared, so
                    // clearing cannot empty the source even when both are the same object.
                    ArrayList newItems = new ArrayList(it);
                    // getClass() serves only as a null check on the adapter before its items list
                    // is touched.
                    adapter.getClass();
                    ArrayList list = adapter.items;
                    list.clear();
                    list.addAll(newItems);

                    adapter.notifyDataSetChanged();
                    // When there is no list holder, the update is skipped and Unit is still
                    // returned.
                    ListAdapterHolder.refresh(listHolder);
                }
                return Unit.INSTANCE;
            case 2:
                DialogInterface it2 = (DialogInterface) obj;
                Intrinsics.checkNotNullParameter(it2, "it");
                AbsListView listView = null;
                // Any other kind of DialogInterface leaves listView null. That counts as nothing
                // checked, so the dialog is only dismissed.
                AlertDialog alertDialog = it2 instanceof AlertDialog ? (AlertDialog) it2 : null;
                if (alertDialog != null) {
                    listView = alertDialog.getListView();
                }
                if ((listView != null ? listView.getCheckedItemCount() : 0) > 0) {
                    // The stored shape is read again when OK is pressed, so the choice is compared
                    // with the current value, not with the value shown when the dialog opened.
                    int iconShape = ((PrefsHolder) requestFragment.prefsLazy.getValue()).prefs.getInt("icon_shape", 0);
                    int checkedItemPosition = listView != null ? listView.getCheckedItemPosition() : -1;
                    // Only a real change is saved. For example, with 0 stored and row 2 checked, 2
                    // is written and the adapters redraw; checking 0 again goes straight to
                    // dismiss.
                    if (checkedItemPosition != iconShape) {
                        ((PrefsHolder) requestFragment.prefsLazy.getValue()).editor.putInt("icon_shape", checkedItemPosition).apply();

                        ((ContentAdapter) ((IconsListViewModel) requestFragment.iconsListViewModel.getValue()).adapterLazy.getValue()).notifyDataSetChanged();
                        // an open category's icon grid draws the new shape too
                        Fragment grid = requestFragment.getSupportFragmentManager().findFragmentByTag(IconCategoriesFragment.CATEGORY_TAG);
                        if (grid instanceof IconsFragment) {
                            ((X2.ListAdapter) ((IconsFragment) grid).adapter.getValue()).notifyDataSetChanged();
                        }
                        ListAdapterHolder listHolder2 = requestFragment.listHolder();
                        if (listHolder2 != null) {
                            listHolder2.adapter().notifyDataSetChanged();
                            ListAdapterHolder.refresh(listHolder2);
                        }
                    }
                }
                // The dialog is dismissed on every path, whether or not the shape changed.
                it2.dismiss();
                return Unit.INSTANCE;
            case 3:
                List it3 = (List) obj;
                Intrinsics.checkNotNullParameter(it3, "it");
                BottomSheetSelector selector = requestFragment.selector();
                if (selector != null) {
                    // The selector receives its own copy of the list.
                    ListUtils.replaceItems(selector, new ArrayList(it3));
                }
                ListAdapterHolder listHolder3 = requestFragment.listHolder();
                if (listHolder3 != null) {
                    // The count is the full list size; nothing is filtered here, unlike kind 4.
                    int count = it3.size();
                    RecyclerAdapter adapter3 = listHolder3.adapter();
                    // The adapter redraws only when the count differs. For example, selectedCount
                    // 1 with 3 new items sets 3 and redraws, while an equal count only refreshes
                    // the holder.
                    if (count != adapter3.selectedCount) {
                        adapter3.selectedCount = count;
                        adapter3.notifyDataSetChanged();
                    }
                    ListAdapterHolder.refresh(listHolder3);
                }
                // The downloads LiveData gets the list size even when no list holder exists.
                requestFragment.contentViewModel().getDownloads().setValue(it3.size());
                return Unit.INSTANCE;
            case 4:
                ArrayList it4 = (ArrayList) obj;
                Intrinsics.checkNotNullParameter(it4, "components");
                // The options menu is invalidated on every call, before any filtering.
                requestFragment.invalidateOptionsMenu();
                ArrayList components = new ArrayList();
                Iterator iterator2 = it4.iterator();
                while (iterator2.hasNext()) {
                    Object next = iterator2.next();
                    // Components of type UNKNOWN are dropped, so 5 components with 2 unknown give
                    // a count of 3.
                    if (((Component) next).getType() != Component.Type.UNKNOWN) {
                        components.add(next);
                    }
                }
                int componentCount = components.size();
                ListAdapterHolder listHolder4 = requestFragment.listHolder();
                if (listHolder4 != null) {
                    RecyclerAdapter adapter4 = listHolder4.adapter();
                    if (componentCount != adapter4.componentCount) {
                        adapter4.componentCount = componentCount;
                        adapter4.notifyDataSetChanged();
                    }
                    ListAdapterHolder.refresh(listHolder4);
                }
                // The wallpapers LiveData gets the filtered count, not the raw list size.
                requestFragment.contentViewModel().getWallpapers().setValue(componentCount);
                return Unit.INSTANCE;
            case 5:
                DialogInterface it5 = (DialogInterface) obj;
                Intrinsics.checkNotNullParameter(it5, "it");
                requestFragment.updateCredits();
                it5.dismiss();
                requestFragment.reloadContent();
                return Unit.INSTANCE;
            case 6:
                Lazy lazyProperty = requestFragment.creditsLazy;
                ArrayList it6 = (ArrayList) obj;
                Intrinsics.checkNotNullParameter(it6, "it");
                // The icons view model's items are replaced from this list, but the count pushed
                // below comes from CreditsState, not from the list.
                ListUtils.replaceItems((IconsListViewModel) requestFragment.iconsListViewModel.getValue(), it6);
                ListAdapterHolder listHolder5 = requestFragment.listHolder();
                if (listHolder5 != null) {
                    int creditCount = ((CreditsState) lazyProperty.getValue()).getCredits();
                    RecyclerAdapter adapter5 = listHolder5.adapter();
                    if (creditCount != adapter5.creditCount) {
                        adapter5.creditCount = creditCount;
                        adapter5.notifyDataSetChanged();
                    }
                    ListAdapterHolder.refresh(listHolder5);
                }
                // The categories LiveData is set from the credit count, read again from
                // creditsLazy, not from the size of it6.
                requestFragment.contentViewModel().getCategories().setValue(((CreditsState) lazyProperty.getValue()).getCredits());
                return Unit.INSTANCE;
            case 7:
                ArrayList it7 = (ArrayList) obj;
                Intrinsics.checkNotNullParameter(it7, "it");
                ComponentsListViewModel listHolder6 = (ComponentsListViewModel) requestFragment.componentsListViewModel.getValue();
                if (listHolder6 != null) {
                    ListUtils.replaceItems(listHolder6, it7);
                }
                return Unit.INSTANCE;
            case 8:
                ArrayList it8 = (ArrayList) obj;
                Intrinsics.checkNotNullParameter(it8, "it");
                // The current tab is selected again before the item adapter gets the new list.
                requestFragment.selectTab(requestFragment.currentTab);
                ComponentsListViewModel listB1 = (ComponentsListViewModel) requestFragment.componentsListViewModel.getValue();
                if (listB1 != null) {
                    ItemAdapter itemAdapter1 = (ItemAdapter) listB1.itemAdapterLazy.getValue();

                    // The list is copied before clear for the same reason as in kind 1.
                    ArrayList newItems1 = new ArrayList(it8);
                    itemAdapter1.getClass();
                    ArrayList list1 = itemAdapter1.items;
                    list1.clear();
                    list1.addAll(newItems1);

                    // Only notifyDataSetChanged is called here; this case has no
                    // ListAdapterHolder.refresh.
                    itemAdapter1.notifyDataSetChanged();
                }
                return Unit.INSTANCE;
            case 9:
                PurchaseEvent it9 = (PurchaseEvent) obj;
                AppEvent payload;
                // The payload is handed out only once.
                if (it9.consumed) {
                    payload = null;
                } else {
                    // The flag is set before the payload is handled, so the event stays consumed
                    // even when a branch below throws.
                    it9.consumed = true;
                    payload = it9.event;
                }
                // A wrapper that is already consumed yields null, so delivering the same
                // PurchaseEvent again returns Unit and does nothing.
                if (payload != null) {
                    if (payload instanceof PremiumEvent) {
                        // Each dialog branch first dismisses host.currentDialog and forgets it. An
                        // exception from dismiss is swallowed, so the new dialog is still built.
                        // The new dialog is stored back so the next event can close it.
                        try {
                            if (requestFragment.currentDialog != null) {
                                AppCompatDialog alertDialog1 = requestFragment.currentDialog;
                                if (alertDialog1 != null) {
                                    alertDialog1.dismiss();
                                }
                                requestFragment.currentDialog = null;
                            }
                        } catch (Exception e) {
                        }
                        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(requestFragment);
                        DialogUtils.setTitle(builder, 2131951758);
                        DialogUtils.setMessage(builder, 2131952027);
                        // create() is used rather than show() on the builder so the AlertDialog
                        // object can be kept in currentDialog before it is shown.
                        AlertDialog created = DialogUtils.setPositiveButton(builder, android.R.string.ok, new DismissAction(23)).create();
                        Intrinsics.checkNotNullExpressionValue(created, "create(...)");
                        requestFragment.currentDialog = created;
                        created.show();

                        // Pending credits are spent only after the dialog is shown. For example,
                        // pendingCredits 2 calls consumeCredits(2), resets the count to 0 and
                        // calls updateCredits. With 0 pending, nothing is charged.
                        if (requestFragment.pendingCredits > 0) {
                            PremiumManager premiumManager = requestFragment.premiumManager;
                            if (premiumManager == null) {
                                // An unset premiumManager throws the Kotlin uninitialized-property
                                // exception here and in the later branches.
                                Intrinsics.throwUninitializedPropertyAccessException("premiumManager");
                                throw null;
                            }
                            premiumManager.consumeCredits(requestFragment.pendingCredits);
                            requestFragment.pendingCredits = 0;
                            requestFragment.updateCredits();
                        }
                    } else if (payload instanceof LoadingEvent) {
                        try {
                            if (requestFragment.currentDialog != null) {
                                AppCompatDialog alertDialog2 = requestFragment.currentDialog;
                                if (alertDialog2 != null) {
                                    alertDialog2.dismiss();
                                }
                                requestFragment.currentDialog = null;
                            }
                        } catch (Exception e2) {
                        }
                        MaterialAlertDialogBuilder builder2 = new MaterialAlertDialogBuilder(requestFragment);
                        DialogUtils.setMessage(builder2, 2131951677);
                        // A non-cancelable dialog with no buttons stays open until code dismisses
                        // it, for example the replace step of the next dialog event.
                        MaterialAlertDialogBuilder cancelable = builder2.setCancelable(false);
                        Intrinsics.checkNotNullExpressionValue(cancelable, "setCancelable(...)");
                        AlertDialog created2 = cancelable.create();
                        Intrinsics.checkNotNullExpressionValue(created2, "create(...)");
                        requestFragment.currentDialog = created2;
                        created2.show();
                    } else if (payload instanceof NothingSelectedEvent) {
                        try {
                            if (requestFragment.currentDialog != null) {
                                AppCompatDialog alertDialog6 = requestFragment.currentDialog;
                                if (alertDialog6 != null) {
                                    alertDialog6.dismiss();
                                }
                                requestFragment.currentDialog = null;
                            }
                        } catch (Exception e6) {
                        }
                        MaterialAlertDialogBuilder builder6 = new MaterialAlertDialogBuilder(requestFragment);
                        DialogUtils.setTitle(builder6, 2131951966);
                        DialogUtils.setMessage(builder6, 2131951967);
                        AlertDialog created6 = DialogUtils.setPositiveButton(builder6, android.R.string.ok, new DismissAction(17)).create();
                        Intrinsics.checkNotNullExpressionValue(created6, "create(...)");
                        requestFragment.currentDialog = created6;
                        created6.show();
                    } else if (payload instanceof LinkEvent) {
                        String url = ((LinkEvent) payload).url;
                        // This branch leaves host.currentDialog untouched, so an open dialog stays
                        // up while the link task is dispatched. Pending credits are then charged
                        // as in the PremiumEvent branch.
                        requestFragment.dispatch(new DatabaseQueryTask(url, 17));
                        if (requestFragment.pendingCredits > 0) {
                            PremiumManager premiumManager2 = requestFragment.premiumManager;
                            if (premiumManager2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("premiumManager");
                                throw null;
                            }
                            premiumManager2.consumeCredits(requestFragment.pendingCredits);
                            requestFragment.pendingCredits = 0;
                            requestFragment.updateCredits();
                        }
                    } else if (payload instanceof ErrorEvent) {
                        // The repository is reset before the error dialog is built; pendingCredits
                        // is left as it is.
                        requestFragment.repository().reset();
                        try {
                            if (requestFragment.currentDialog != null) {
                                AppCompatDialog alertDialog3 = requestFragment.currentDialog;
                                if (alertDialog3 != null) {
                                    alertDialog3.dismiss();
                                }
                                requestFragment.currentDialog = null;
                            }
                        } catch (Exception e3) {
                        }
                        MaterialAlertDialogBuilder builder3 = new MaterialAlertDialogBuilder(requestFragment);
                        DialogUtils.setMessage(builder3, 2131952042);
                        AlertDialog created3 = DialogUtils.setPositiveButton(builder3, android.R.string.ok, new DismissAction(19)).create();
                        Intrinsics.checkNotNullExpressionValue(created3, "create(...)");
                        requestFragment.currentDialog = created3;
                        created3.show();
                    } else if (payload instanceof CreditsEvent) {
                        String logUpdate;
                        // The message depends on pending credits. If any are pending, it reports
                        // the store's remaining count; for example, 3 pending with a store count
                        // of 7 reports 7. Otherwise it reuses the string that is also used as the
                        // title.
                        if (requestFragment.pendingCredits > 0) {
                            PremiumManager premiumManager3 = requestFragment.premiumManager;
                            if (premiumManager3 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("premiumManager");
                                throw null;
                            }
                            logUpdate = StringUtils.withPrefix(premiumManager3.creditStore.getCount(), "Remaining Credits: ");
                        } else {
                            logUpdate = ContextUtils.getString(requestFragment, 2131952042);
                        }
                        try {
                            if (requestFragment.currentDialog != null) {
                                AppCompatDialog alertDialog4 = requestFragment.currentDialog;
                                if (alertDialog4 != null) {
                                    alertDialog4.dismiss();
                                }
                                requestFragment.currentDialog = null;
                            }
                        } catch (Exception e4) {
                        }
                        MaterialAlertDialogBuilder builder4 = new MaterialAlertDialogBuilder(requestFragment);
                        DialogUtils.setTitle(builder4, 2131952042);
                        DialogUtils.setMessageText(builder4, logUpdate);
                        AlertDialog created4 = DialogUtils.setPositiveButton(builder4, android.R.string.ok, new DismissAction(20)).create();
                        Intrinsics.checkNotNullExpressionValue(created4, "create(...)");
                        requestFragment.currentDialog = created4;
                        created4.show();
                        // Pending credits are cleared here without calling consumeCredits, unlike
                        // in the PremiumEvent and LinkEvent branches.
                        if (requestFragment.pendingCredits > 0) {
                            requestFragment.pendingCredits = 0;
                        }
                        // The repository is reset only after the dialog is shown, and credits are
                        // refreshed after that.
                        requestFragment.repository().reset();
                        requestFragment.updateCredits();
                    } else if (payload instanceof ShareEvent) {
                        String text = ((ShareEvent) payload).text;
                        // The repository is reset before the share text is handed to
                        // RequestDialogSetup through dispatch.
                        requestFragment.repository().reset();
                        requestFragment.dispatch(new RequestDialogSetup(11, text, requestFragment));
                    } else if (payload instanceof IntentEvent) {
                        Intent intent = ((IntentEvent) payload).intent;
                        requestFragment.repository().reset();
                        // Any dialog being held is closed before the intent starts, and no new
                        // dialog is stored.
                        try {
                            if (requestFragment.currentDialog != null) {
                                AppCompatDialog alertDialog5 = requestFragment.currentDialog;
                                if (alertDialog5 != null) {
                                    alertDialog5.dismiss();
                                }
                                requestFragment.currentDialog = null;
                            }
                        } catch (Exception ignored1) {
                        }
                        requestFragment.startActivity(intent);
                    } else if (payload instanceof RequestEvent) {
                        RequestState state = ((RequestEvent) payload).state;
                        String messageString;
                        if (state.getState() == RequestState.State.TIME_LIMITED) {
                            // The time-limited message starts with the configured interval: an
                            // integer resource in minutes, converted to milliseconds for
                            // formatDuration. A space and a second part follow. If at least 60
                            // whole seconds remain, the formatted time left is added; 90,000 ms
                            // gives 90 seconds. At 59,999 ms, toSeconds gives 59 and the other
                            // string is used.
                            messageString = ContextUtils.getString(requestFragment, 2131951665, ResourceUtils.formatDuration(requestFragment, TimeUnit.MINUTES.toMillis(ContextUtils.getInt(requestFragment, 2131427409, 0)))) + " " + (TimeUnit.MILLISECONDS.toSeconds(state.getTimeLeft()) >= 60 ? ContextUtils.getString(requestFragment, 2131951666, ResourceUtils.formatDuration(requestFragment, state.getTimeLeft())) : ContextUtils.getString(requestFragment, 2131951667));
                        } else {
                            int requestLimit = ContextUtils.getInt(requestFragment, 2131427382, -1);
                            int requestsLeft = state.getRequestsLeft();
                            // The count left is shown only when it is neither -1 nor equal to the
                            // limit. For example, with limit 10, 4 left shows 4, while 10 or -1
                            // left falls back to the message with the limit 10.
                            if (requestsLeft != requestLimit && requestsLeft != -1) {
                                messageString = ContextUtils.getString(requestFragment, 2131951668, String.valueOf(requestsLeft));
                            } else {
                                messageString = ContextUtils.getString(requestFragment, 2131951664, String.valueOf(requestLimit));
                            }
                        }
                        // The message is posted, with a delay of 25, only when AppEvent.isNotBlank accepts the
                        // string.
                        if (AppEvent.isNotBlank(messageString)) {
                            DataConverter.postDelayed(25, new ActionDispatcher(4, requestFragment, messageString));
                        }
                    } else {
                        // A payload type not matched above throws UnhandledStateException.
                        throw new UnhandledStateException();
                    }
                }
                return Unit.INSTANCE;
            default:
                List it10 = (List) obj;
                Intrinsics.checkNotNullParameter(it10, "it");
                ListAdapterHolder listHolder7 = requestFragment.listHolder();
                if (listHolder7 != null) {
                    RecyclerAdapter adapter2 = listHolder7.adapter();

                    ArrayList newItems2 = new ArrayList(it10);
                    adapter2.getClass();
                    // The same copy, clear and notify steps as in kind 1 are applied here to
                    // secondaryItems.
                    ArrayList list2 = adapter2.secondaryItems;
                    list2.clear();
                    list2.addAll(newItems2);

                    adapter2.notifyDataSetChanged();
                    ListAdapterHolder.refresh(listHolder7);
                }
                return Unit.INSTANCE;
        }
    }
}
