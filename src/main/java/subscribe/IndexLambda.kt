package subscribe

import com.android.billingclient.api.ProductDetails

class IndexLambda(
    val items: List<ProductDetails>,
) : (Int) -> Any? {
    // Content type of an item: none is set
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
