/*
 * Passes each purchase to handlePurchase in list order, one call after another.
 */
package subscribe

import com.android.billingclient.api.Purchase
import com.braderio.voicegpt.ui.subscribe.SubscribeViewModel

// 处理购买结果
suspend fun SubscribeViewModel.processPurchases(purchases: List<Purchase>) {
    purchases.forEach {
        handlePurchase(it)
    }
}
