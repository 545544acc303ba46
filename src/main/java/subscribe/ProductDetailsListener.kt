package subscribe

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.braderio.voicegpt.ui.subscribe.SubscribeViewModel

/**
 * Publishes the queried subscriptions; the library may call it off the main thread.
 */
class ProductDetailsListener(
    val viewModel: SubscribeViewModel,
) : ProductDetailsResponseListener {
    override fun onProductDetailsResponse(billingResult: BillingResult, productDetailsList: MutableList<ProductDetails>) {
        viewModel.products.postValue(productDetailsList)
    }
}
