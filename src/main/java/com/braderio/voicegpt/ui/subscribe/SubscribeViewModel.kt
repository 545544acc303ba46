/*
 * Acknowledges completed Play Billing subscription purchases, then re-queries the subscription
 * purchases and passes a PurchaseListener built around this view model as the callback.
 * billingClient and mContext are lateinit, so billingClient must be assigned before handlePurchase
 * runs. products and loading expose LiveData for the screen, and userId and usersReference point
 * at the Firebase users node.
 */
package com.braderio.voicegpt.ui.subscribe

import android.content.Context
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.acknowledgePurchase
import com.android.billingclient.api.ProductDetails
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.FirebaseDatabase
import app.config.Constants
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import subscribe.PurchaseListener

class SubscribeViewModel : ViewModel() {
    val tag = "SubscribeClient"

    private val mutableProducts = MutableLiveData<List<ProductDetails>?>()
    val products: MutableLiveData<List<ProductDetails>?> = mutableProducts

    val mutableLoading = MutableLiveData(false)
    val loading: MutableLiveData<Boolean> = mutableLoading

    lateinit var billingClient: BillingClient
    lateinit var mContext: Context

    /**
     * The non-null assertion makes building this view model throw NullPointerException when no
     * Firebase user is signed in.
     */
    val userId = FirebaseAuth.getInstance().currentUser?.uid!!
    val usersReference =
        FirebaseDatabase.getInstance(Constants.DATABASE_URL).getReference("users")

    suspend fun handlePurchase(purchase: Purchase) {
        Log.e(tag, "---handlePurchase.OK---")
        // Only purchased, not yet acknowledged purchases go on; pending or already acknowledged
        // ones return without a billing call.
        if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) return
        if (purchase.isAcknowledged) return
        Log.e(tag, "---isAcknowledged.---")
        val params = AcknowledgePurchaseParams.newBuilder()
            .apply {
                setPurchaseToken(purchase.purchaseToken)
            }
        // The acknowledgement runs on the IO dispatcher, and handlePurchase suspends until its
        // result arrives.
        val result = withContext(Dispatchers.IO) {
            billingClient.acknowledgePurchase(params.build())
        }

        // Response code 0 is BillingResponseCode.OK; with any other code nothing is re-queried.
        if (result.responseCode == 0) {
            // Refresh the subscription purchases once the acknowledgement went through
            val queryPurchasesParams = QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.SUBS)

            billingClient.queryPurchasesAsync(
                queryPurchasesParams.build(),
                PurchaseListener(this)
            )
        }
    }
}
