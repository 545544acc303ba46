package subscribe

import android.util.Log
import billing.BillingSetupListener
import billing.ProductDetailsQueryTask
import billing.ProductDetailsTimeoutTask
import com.android.billingclient.api.c_2
import com.android.billingclient.api.e
import com.android.billingclient.api.f_2
import com.google.android.gms.internal.play_billing.g4_2
import com.google.android.gms.internal.play_billing.u
import com.google.firebase.firestore.n_2
import com.braderio.voicegpt.ui.subscribe.SubscribeViewModel
import logging.BillingLogEvents

/**
 * Starts the product query once setup succeeds; a disconnect is only logged.
 */
class BillingConnectionListener(val viewModel: SubscribeViewModel) : BillingSetupListener {

    override fun onBillingSetupFinished(billingResult: c_2) {
        // Only a result code of 0 goes on to build and send the query.
        if (billingResult.a == 0) {
            // billingClient is ready
            Log.e(viewModel.tag, "--billingClient-isReady--" + viewModel.billingClient.n() + "--")
            val productList = listOf(
                "week_pay",
                "month_pay",
                "year_pay"
            )
            // All three products are built as "subs", so the one-type check below always passes
            // for this list.
            val list: MutableList<e.b_2> = ArrayList()
            for (product in productList) {
                val productBuilder = e.b_2.a_2()
                productBuilder.a = product
                productBuilder.b = "subs"
                list.add(productBuilder.a())
            }
            val paramsBuilder = e.a_2()
            // The empty check runs first, so the type check never sees an empty list.
            if (list.isEmpty()) {
                throw IllegalArgumentException("Product list cannot be empty.")
            }
            // play_pass_subs products are left out of the product type check
            val productTypes = HashSet<String?>()
            for (item in list) {
                if ("play_pass_subs" != item.b) {
                    productTypes.add(item.b)
                }
            }
            if (productTypes.size > 1) {
                throw IllegalArgumentException("All products should be of the same product type.")
            }
            paramsBuilder.a = g4_2.m(list)
            val queryProductDetailsParams = e(paramsBuilder)

            run {
                val billingClient = viewModel.billingClient
                val listener = n_2(viewModel)
                // Every failing branch still calls the listener with an empty list, so the caller
                // always gets exactly one answer.
                if (!billingClient.n()) {
                    // Client is not connected
                    val result = f_2.j
                    billingClient.f.log(BillingLogEvents.create(2, 7, result))
                    listener.b(result, ArrayList())
                } else if (!billingClient.p) {
                    // Product details queries are not supported
                    u.e("BillingClient", "Querying product details is not supported.")
                    val result = f_2.o
                    billingClient.f.log(BillingLogEvents.create(20, 7, result))
                    listener.b(result, ArrayList())
                } else if (billingClient.D(
                        ProductDetailsQueryTask(billingClient, queryProductDetailsParams, listener),
                        30000L,
                        ProductDetailsTimeoutTask(billingClient, listener),
                        billingClient.z()
                    ) == null
                ) {
                    // The query could not be scheduled
                    val result = billingClient.B()
                    billingClient.f.log(BillingLogEvents.create(25, 7, result))
                    listener.b(result, ArrayList())
                }
            }
        }
    }

    override fun onBillingServiceDisconnected() {
        Log.e(viewModel.tag, "--onBillingServiceDisconnected--")
    }
}
