/*
 * Receives purchase updates from the billing client and passes successful ones on to the view
 * model.
 */
package subscribe

import androidx.lifecycle.viewModelScope
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.braderio.voicegpt.ui.subscribe.SubscribeViewModel
import kotlinx.coroutines.launch

/**
 * The billing flow's answer: on success the purchases go to processPurchases.
 */
class PurchasesUpdateListener(
    val viewModel: SubscribeViewModel,
) : PurchasesUpdatedListener {
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        // Code 0 is the billing OK response; cancellations, errors and a null list are dropped
        // without notice.
        if (billingResult.responseCode == 0 && purchases != null) {
            // Launched in viewModelScope, so the listener returns at once and the work is tied to
            // the view model's lifetime.
            viewModel.viewModelScope.launch { viewModel.processPurchases(purchases) }
        }
    }
}
