package app.ui.nav

import android.util.Log
import billing.BillingSetupListener
import billing.PurchaseQueryParams

/**
 * Queries subscription purchases only when billingResult.a is 0. Any other value is ignored.
 */
class BillingReadyListener(val billingClient: com.android.billingclient.api.a_2) : BillingSetupListener {
    override fun onSetupFinished(billingResult: com.android.billingclient.api.c_2) {
        if (billingResult.a == 0) {
            Log.e("HomeMain", "--billingClient-isReady--" + billingClient.n() + "--")
            val params = PurchaseQueryParams.Builder()
            // "subs" restricts the query to subscription products.
            params.productType = "subs"
            if (params.productType == null) {
                throw IllegalArgumentException("Product type must be set")
            }
            billingClient.s(
                PurchaseQueryParams(params),
                androidx.compose.animation.a_2()
            )
        }
    }

    /**
     * Only logs. Nothing here reconnects the client.
     */
    override fun onServiceDisconnected() {
        Log.e("HomeMain", "--onBillingServiceDisconnected--")
    }
}
