// The base of a launcher screen that owns the premium manager: purchases and credits are reported
// back to it (BillingFlowCallback). It also owns the billing view model and the server API.
package app.premium;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelProvider;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.PendingPurchasesParams;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.List;

import U2.ApiHost;
import app.dispatch.TaskInvoker;
import app.icon.PremiumManager;
import app.store.BillingViewModel;
import app.wallpaper.actions.ClickHandler;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import main.DelayedUiTask;
import main.MainBaseActivity;

import skr.susanta.uxled.R;

public abstract class PremiumActivity extends MainBaseActivity {
    private static final String API_TAG = "server_api";
    private static final int BUY_ITEM = Menu.FIRST;

    // The screen part that reaches the app's server; the API (TaskInvoker 4) is built from it.
    public ApiHost apiHost;
    public final Lazy api = LazyKt.lazy(() -> new TaskInvoker(apiHost, 4).invoke());
    public BillingViewModel billingViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        apiHost = (ApiHost) getSupportFragmentManager().findFragmentByTag(API_TAG);
        if (apiHost == null) {
            apiHost = new ApiHost();
            getSupportFragmentManager().beginTransaction().add(apiHost, API_TAG).commitNow();
        }
        premiumManager = new PremiumManager(this);
        premiumManager.start();
        // The credits left show once the screen's toolbar is set.
        getWindow().getDecorView().post(new DelayedUiTask(this, 0));
        billingViewModel = new ViewModelProvider(this).get(BillingViewModel.class);
        // Once connected, the owned purchases of both product types are read.
        billingViewModel.getConnectedLiveData().observe(this, connected -> {
            if (Boolean.TRUE.equals(connected)) {
                for (String type : new String[] {"inapp", "subs"}) {
                    BuildersKt.launch(ViewModelKt.getViewModelScope(billingViewModel), EmptyCoroutineContext.INSTANCE,
                            CoroutineStart.DEFAULT, (scope, continuation) -> billingViewModel.queryPurchases(type, continuation));
                }
            }
        });
        // The view model keeps its client (and connection) while the screen is recreated.
        if (billingViewModel.billingClient == null) {
            billingViewModel.billingClient = BillingClient.newBuilder(this).setListener(billingViewModel)
                    .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build()).build();
            billingViewModel.billingClient.startConnection(billingViewModel);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, BUY_ITEM, Menu.NONE, R.string.premium_buy);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == BUY_ITEM) {
            showPremiumSheet();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** Shows the sheet of products to buy; a product's button starts its purchase (ClickHandler 1). */
    public BottomSheetDialog showPremiumSheet() {
        BottomSheetDialog sheet = new BottomSheetDialog(this);
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        List<String> products = new ArrayList<>(premiumManager.creditProducts().keySet());
        products.addAll(premiumManager.unlockProductIds());
        for (String productId : products) {
            Button button = new Button(this);
            button.setText(productId);
            button.setOnClickListener(new ClickHandler(sheet, this, productId, 1));
            list.addView(button);
        }
        sheet.setContentView(list);
        sheet.show();
        return sheet;
    }
}
