// The base of a launcher screen that owns the premium manager: purchases and credits are reported
// back to it (BillingFlowCallback).
package app.premium;

import android.os.Bundle;

import app.icon.PremiumManager;

import main.MainFragment;

public abstract class PremiumActivity extends MainFragment {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        premiumManager = new PremiumManager(this);
        premiumManager.start();
    }
}
