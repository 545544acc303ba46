/*
 * Receives the billing client's connection result. Once setup succeeds, it asks for details of
 * three subscription products and routes the answer to a ProductDetailsListener built on the same
 * view model. The view model supplies both the log tag and the billingClient used for the query.
 */
package subscribe

import android.util.Log
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.QueryProductDetailsParams
import com.braderio.voicegpt.ui.subscribe.SubscribeViewModel

class BillingConnectionListener(val viewModel: SubscribeViewModel) : BillingClientStateListener {

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        // Code 0 is BillingResponseCode.OK; any other result is dropped without a log or retry.
        if (billingResult.responseCode == 0) {
            // billingClient is ready
            Log.e(viewModel.tag, "--billingClient-isReady--" + viewModel.billingClient.isReady + "--")
            val productList = listOf(
                "week_pay",
                "month_pay",
                "year_pay"
            )
            // All three products are built as "subs", so setProductList's one-type check always
            // passes for this list.
            val list: MutableList<QueryProductDetailsParams.Product> = ArrayList()
            // Each id becomes one Product, so list ends with three entries in the same order.
            for (product in productList) {
                val productBuilder = QueryProductDetailsParams.Product.newBuilder()
                productBuilder.setProductId(product)
                productBuilder.setProductType("subs")
                list.add(productBuilder.build())
            }
            val paramsBuilder = QueryProductDetailsParams.newBuilder()
            paramsBuilder.setProductList(list)
            val queryProductDetailsParams = paramsBuilder.build()

            // The library answers ProductDetailsListener once, with an empty list on failure.
            viewModel.billingClient.queryProductDetailsAsync(queryProductDetailsParams, ProductDetailsListener(viewModel))
        }
    }

    /**
     * Only logs; the view model is not told and no reconnect starts here.
     */
    override fun onBillingServiceDisconnected() {
        Log.e(viewModel.tag, "--onBillingServiceDisconnected--")
    }
}
