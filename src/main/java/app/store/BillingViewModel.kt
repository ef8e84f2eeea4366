/*
 * Exposes Play Billing connection state and purchase data to the UI as LiveData, acting as the
 * client's setup listener and purchases listener. `billingClient` is assigned from outside. Setup
 * success sets `connectedLiveData`, and a disconnect clears every LiveData. acknowledgePurchase,
 * queryPurchases and queryPurchaseHistory first check isBillingReady, so they do nothing until
 * setup succeeded and the client is ready. New purchases are consumed through
 * PurchaseWallpaperTask, and then in-app history is refreshed.
 */
package app.store

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryPurchaseHistoryParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.consumePurchase
import com.android.billingclient.api.queryPurchaseHistory
import com.android.billingclient.api.queryPurchasesAsync
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BillingViewModel(application: Application) :
    AndroidViewModel(application),
    BillingClientStateListener,
    PurchasesUpdatedListener
{

    // While this is null, isBillingReady is false and every billing call returns early.
    @JvmField
    var billingClient: BillingClient? = null
    // Lazy, so each LiveData is created on first access, even from a callback.
    val connectedLiveData: MutableLiveData<Boolean> by lazy {
        MutableLiveData()
    }
    val productDetailsLiveData: MutableLiveData<Boolean?> by lazy {
        MutableLiveData()
    }

    val inAppSkuLiveData: MutableLiveData<List<Purchase>?> by lazy {
        MutableLiveData<List<Purchase>?>()
    }
    val subsSkuLiveData: MutableLiveData<List<Purchase>?> by lazy {
        MutableLiveData<List<Purchase>?>()
    }
    // Holds either the history record list, or false after a failed or missing query result.
    val purchaseHistoryLiveData by lazy { MutableLiveData<Any?>() }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        // Only a zero response code counts as connected.
        connectedLiveData.value = billingResult.responseCode == 0
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        // Purchases are handled only when the list is non-null, non-empty and the response code is
        // zero.
        if (purchases != null && (billingResult.responseCode == 0) && purchases.isNotEmpty()
        ) {
            // Consumption and the history query are separate launches. The history query does not
            // wait for the consumes to finish.
            viewModelScope.launch {
                PurchaseWallpaperTask()
                    .purchaseAll(purchases, this@BillingViewModel)
            }

            if (isBillingReady()) {
                viewModelScope.launch { queryPurchaseHistory("inapp") }
            }
        }
    }

    override fun onBillingServiceDisconnected() {
        // Every value is reset, so observers do not keep showing data from a lost connection.
        connectedLiveData.value = false
        productDetailsLiveData.value = null
        inAppSkuLiveData.value = null
        purchaseHistoryLiveData.value = null
        subsSkuLiveData.value = null
    }

    fun isBillingReady() =
        connectedLiveData.value == true && billingClient?.isReady == true

    suspend fun acknowledgePurchase(purchase: Purchase) {
        if (!isBillingReady()) return

        // A pending purchase is not consumed yet.
        if (purchase.purchaseState == Purchase.PurchaseState.PENDING) {
            return
        }
        try {
            val consumeParams = ConsumeParams.newBuilder()
                .setPurchaseToken(purchase.purchaseToken)
                .build()
            // The consume runs on IO and its result is discarded. A thrown exception is swallowed
            // by the catch.
            withContext(Dispatchers.IO) {
                billingClient?.consumePurchase(consumeParams)
            }
        } catch (e: Exception) {
            // a failed consumption is ignored
        }
    }

    // Appends the new purchases to the current list for the type instead of replacing it. An
    // unknown type leaves everything unchanged.
    private fun updateSkuDetails(skuType: String, list: ArrayList<Purchase>) {
        var oldVal = when (skuType) {
            "inapp" -> inAppSkuLiveData.value ?: emptyList()
            "subs" -> subsSkuLiveData.value ?: emptyList()
            else -> emptyList()
        }

        oldVal = oldVal.toMutableList().also { it.addAll(list) }

        when (skuType) {
            "inapp" -> {
                // The list is sorted by purchaseTime, oldest first.
                inAppSkuLiveData.value = oldVal.sortedWith(compareBy { it.purchaseTime })
            }

            "subs" -> {
                subsSkuLiveData.value = oldVal.sortedWith(compareBy { it.purchaseTime })
            }

            else -> return
        }
    }

    suspend fun queryPurchases(productType: String) {
        if (!isBillingReady()) return

        val params = QueryPurchasesParams.newBuilder()
            .setProductType(productType)
            .build()

        // The query runs on IO, then switches to Main for the update, because updateSkuDetails
        // sets LiveData.value, which must happen on the main thread.
        withContext(Dispatchers.IO) {
            val purchasesResult = billingClient?.queryPurchasesAsync(params)
            if (purchasesResult != null && purchasesResult.billingResult.responseCode == 0) {
                withContext(Dispatchers.Main) {
                    updateSkuDetails(productType, ArrayList(purchasesResult.purchasesList))
                }
            }
        }
    }

    suspend fun queryPurchaseHistory(skuType: String) {
        if (!isBillingReady()) return

        val params = QueryPurchaseHistoryParams.newBuilder()
            .setProductType(skuType)
            .build()

        withContext(Dispatchers.IO) {
            val historyResult = billingClient?.queryPurchaseHistory(params)
            // postValue is used because this runs on an IO thread. Failure publishes false rather
            // than clearing the value.
            if (historyResult == null || historyResult.billingResult.responseCode != 0) {
                purchaseHistoryLiveData.postValue(false)
            } else {
                purchaseHistoryLiveData.postValue(historyResult.purchaseHistoryRecordList)
            }
        }
    }
}
