/*
 * Turns the billing client's callback-based acknowledgement into a suspending call: the listener
 * completes a deferred and the caller awaits it, so it receives the BillingResult in sequence.
 */
package subscribe

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingResult
import com.braderio.voicegpt.ui.subscribe.SubscribeViewModel
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope

class AcknowledgeLambda(
    val viewModel: SubscribeViewModel,
    val acknowledgePurchaseParams: AcknowledgePurchaseParams.Builder

) {
    // Acknowledges the purchase and suspends until the billing client answers
    suspend operator fun invoke(scope: CoroutineScope): BillingResult {
        val deferred = CompletableDeferred<BillingResult>()
        viewModel.billingClient.acknowledgePurchase(acknowledgePurchaseParams.build()) {
            deferred.complete(it)
        }
        // Suspends until the acknowledgement listener runs and completes the deferred.
        return deferred.await()
    }

}
