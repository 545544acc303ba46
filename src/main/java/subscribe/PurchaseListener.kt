/*
 * Handles the result of a purchases query. On success, each returned purchase is checked. Any
 * purchase in the PURCHASED state marks the plan active, posts a loading flag and reads the user's
 * database node once. That node's listener then records the subscription. Pending and other states
 * are only logged.
 */
package subscribe

import android.util.Log
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.braderio.voicegpt.ui.subscribe.SubscribeViewModel
import app.config.AppConfig

class PurchaseListener(
    val viewModel: SubscribeViewModel,
) : PurchasesResponseListener {
    override fun onQueryPurchasesResponse(billingResult: BillingResult, purchseList: List<Purchase>) {
        // Response code 0 is BillingResponseCode.OK; any other result is ignored without logging.
        if (billingResult.responseCode == 0) {
            Log.e("HomeMain", "--purchseList--$purchseList--")
            for (purchase: Purchase in purchseList) {
                when (purchase.purchaseState) {
                    Purchase.PurchaseState.PURCHASED -> {
                        Log.e(viewModel.tag, "--purchaseState---PURCHASED-")
                        // This runs once per purchased item, so several purchased items repeat the
                        // same flag write and database read.
                        AppConfig.isActivePlan = true
                        viewModel.mutableLoading.postValue(true)
                        viewModel.usersReference.child(viewModel.userId)
                            .addListenerForSingleValueEvent(
                                SubscribeValueListener(viewModel)
                            )
                    }

                    Purchase.PurchaseState.PENDING -> Log.e(
                        viewModel.tag,
                        "--purchaseState---PENDING-"
                    )

                    else -> Log.e(
                        viewModel.tag,
                        "--purchaseState---UNSPECIFIED_STATE-"
                    )
                }
            }
        }
    }

}
