/*
 * Handles the billing client's connection setup; on success it logs the ready flag and asks for
 * the user's subscription purchases, which go to a new ActivePlanListener, while a disconnect is
 * only logged and no reconnect is tried here.
 */
package app.ui.nav

import android.util.Log
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.QueryPurchasesParams

/**
 * Queries subscription purchases only when billingResult.responseCode is 0. Any other value is ignored.
 */
class BillingReadyListener(val billingClient: BillingClient) : BillingClientStateListener {
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        if (billingResult.responseCode == 0) {
            Log.e("HomeMain", "--billingClient-isReady--" + billingClient.isReady + "--")
            val params = QueryPurchasesParams.newBuilder()
            // The product type subs limits the query to subscriptions and leaves out one-time
            // purchases.
            params.setProductType("subs")
            billingClient.queryPurchasesAsync(
                params.build(),
                ActivePlanListener()
            )
        }
    }

    override fun onBillingServiceDisconnected() {
        Log.e("HomeMain", "--onBillingServiceDisconnected--")
    }
}
