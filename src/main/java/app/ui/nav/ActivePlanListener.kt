package app.ui.nav

import android.util.Log
import app.config.AppConfig
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener

/**
 * The home start-up's answer to the subscription query: a PURCHASED subscription sets the premium
 * flag, as PurchaseListener does in the subscribe flow.
 */
class ActivePlanListener : PurchasesResponseListener {
    override fun onQueryPurchasesResponse(billingResult: BillingResult, purchaseList: List<Purchase>) {
        if (billingResult.responseCode == 0) {
            Log.e("HomeMain", "--purchseList--$purchaseList--")
            for (purchase: Purchase in purchaseList) {
                if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                    AppConfig.isActivePlan = true
                }
            }
        }
    }
}
