/*
 * Shows a subscription offer screen with a close icon, a title, four benefit rows, a selectable
 * list of products from the view model, and a purchase button. On first composition it builds a
 * BillingClient whose listeners receive the view model. It stores that client and the context on
 * the view model, then starts the connection. The products and loading LiveData are observed as
 * Compose state. The button sends the selected product's first offer to launchBillingFlow. When
 * loading turns true, the screen leaves by popping the back stack, or by finishing the activity if
 * no controller was given.
 */
package subscribe

import android.app.Activity
import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.braderio.voicegpt.R
import com.braderio.voicegpt.ui.subscribe.SubscribeViewModel
import androidx.navigation.NavController

/**
 * Tag for this screen's own log lines; the purchase logs use viewModel.tag instead.
 */
private const val TAG = "Subscribe"

/**
 * One benefit row: a check icon left of the text, top aligned so text that wraps starts level with
 * the icon; the icon has an empty content description.
 */
@Composable
fun benefitItem(text: String) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 15.dp, vertical = 5.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        Icon(
            Icons.Filled.Check,
            "",
        )
        Text(text)

    }
}

@Composable
fun subscribeScreen(navController: NavController?, viewModel: SubscribeViewModel = viewModel()) {
    val context = LocalContext.current
    // The hard cast requires the composition to be hosted in an Activity, otherwise it throws
    // ClassCastException; both exit paths use it to finish.
    val activity = context as Activity


    // Stays null until the view model posts a list, so the product list is not composed before
    // then.
    val products = viewModel.products.observeAsState()

    val listState = rememberLazyListState()
    // Index into the products list, starting at the first product; PlanItemsLambda and the
    // purchase button share it, so a tap on a row decides what the button buys.
    val selectedpos = remember { mutableStateOf(0) }

    // The false initial value keeps the effect at the end from leaving the screen before the view
    // model reports anything.
    val done = viewModel.loading.observeAsState(false)

    // Keyed on Unit, so this runs once each time the screen enters composition. mContext must be
    // set before the builder, which reads it back from the view model.
    LaunchedEffect(Unit) {
        viewModel.mContext = context
        val purchasesUpdatedListener = PurchasesUpdateListener(viewModel)

        viewModel.billingClient = BillingClient.newBuilder(viewModel.mContext)
            .setListener(purchasesUpdatedListener)
            .enablePendingPurchases()
            .build()
        // The connection is asynchronous; the outcome goes to BillingConnectionListener, which
        // holds the view model.
        viewModel.billingClient.startConnection(BillingConnectionListener(viewModel))
    }

    Column(
        modifier =
        Modifier.fillMaxSize().background(MaterialTheme.colors.primary),
    ) {
        // weight(1f) gives this column all height left over, which pins the purchase button box to
        // the bottom.
        Column(
            modifier =
            Modifier
                .fillMaxWidth()
                .weight(1f),
        ) {
            Box(
                modifier =
                Modifier.fillMaxWidth(),
                contentAlignment = Alignment.CenterEnd,
            ) {
                // Tapping the close icon uses the same exit rule as the loading effect: pop the
                // back stack if a controller exists, else finish the activity.
                Icon(
                    Icons.Filled.Close,
                    "",
                    modifier =
                    Modifier.padding(end = 15.dp).clickable {
                        if (navController != null) {
                            navController.popBackStack()
                        } else {
                            activity.finish()
                        }
                    },
                    tint = Color.DarkGray,
                )
            }
            Box(
                modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(vertical = 15.dp),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = stringResource(R.string.subs_title),
                    modifier =
                    Modifier
                        .fillMaxWidth(),
                    textAlign = TextAlign.Center,
                    color = Color.Yellow,
                    fontSize = 35.sp)
            }
            benefitItem(stringResource(R.string.subs_pre_1))
            benefitItem(stringResource(R.string.subs_pre_2))
            benefitItem(stringResource(R.string.subs_pre_3))
            benefitItem(stringResource(R.string.subs_pre_4))

            // Inside let, it is the non-null product list, and PlanItemsLambda receives it for
            // each row index.
            products.value?.let {
                Log.e(TAG,"---subsItem--"+it.size)
                LazyColumn(modifier =
                Modifier
                    .padding(horizontal = 15.dp, vertical = 7.dp)
                    ,
                    state =listState
                ){

                    // One PlanItemsLambda row per product; a tap selects it, the selection starts at 0.
                    items(it.size) { index ->
                        PlanItemsLambda(it, selectedpos)(this, index)
                    }
                }
            }
        }


        Box(
            modifier =
            Modifier
                .fillMaxWidth()
                .padding(bottom = 1.dp),
            contentAlignment = Alignment.Center,
        ) {
            Button(
                onClick = {
                    // Launches the billing flow for the first subscription offer of the selected product
                    products.value?.get(selectedpos.value)?.let { productDetails ->
                        Log.e(viewModel.tag, "---purchase----")
                        // The list has exactly one entry, which pairs the product with the offer
                        // token of its first subscription offer.
                        val productDetailsParamsList = listOf(
                            productDetails.subscriptionOfferDetails?.get(0)?.let { offerDetails ->
                                BillingFlowParams.ProductDetailsParams.newBuilder()
                                    .setProductDetails(productDetails)
                                    .setOfferToken(offerDetails.offerToken)
                                    .build()
                            }
                        )
                        Log.e(viewModel.tag, "---productDetailsParamsList--" + productDetailsParamsList.size + "--")
                        val billingFlowParams = BillingFlowParams.newBuilder()
                            .setProductDetailsParamsList(productDetailsParamsList)
                            .build()
                        // The flow is launched on mContext cast to Activity, which is the same
                        // context stored by the first effect.
                        viewModel.billingClient.launchBillingFlow(viewModel.mContext as Activity, billingFlowParams)
                    }
                },
                modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 30.dp)
                    .clip(RoundedCornerShape(10.dp)),
                colors = ButtonDefaults.buttonColors(backgroundColor = MaterialTheme.colors.secondary),
            ) {
                Text(stringResource(R.string.iap))
            }
        }
    }

    // Reruns every time done.value changes. On the first run the value is false, so it only logs;
    // once the view model sets loading true, the screen exits.
    LaunchedEffect(done.value) {
        Log.e(TAG,"----subsdone-----")
        if (done.value) {
            if (navController!=null) {
                Log.e(TAG,"----navController != null-----")
                navController.popBackStack()
            } else {
                Log.e(TAG,"----navController = null-----")
                activity.finish()
            }
        }
    }

}
