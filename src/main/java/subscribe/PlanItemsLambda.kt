/*
 * Draws one selectable subscription plan row in a lazy list. The row for a given index is a
 * rounded card whose colours depend on whether the shared selected-index state equals that index.
 * Tapping the row writes its index into that state. Every row reads the same MutableState, so a
 * tap recomposes the rows and moves the highlight from the previous row to the tapped one.
 */
package subscribe

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.android.billingclient.api.ProductDetails
import app.ui.settings.AppColors

/**
 * Holds the plan list and the selection state shared by all rows. The list calls invoke once per
 * item index, and that index is used both to pick the plan and to compare against the selection.
 */
class PlanItemsLambda(
    val plans: List<ProductDetails>,
    val selectedState: MutableState<Int>,

    ) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope, index: Int,
    ) {
        val plan = plans[index]

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(5.dp)
        ) {
            // The card is yellow when this row is selected and AppColors.palette5 otherwise. For
            // example, with selectedState 2, row 2 is yellow and rows 0 and 1 use palette5.
            Box(
                modifier = Modifier
                    .background(
                        color = if (selectedState.value != index) AppColors.palette5 else Color.Yellow,
                        shape = RoundedCornerShape(10.dp)
                    )
                    .padding(horizontal = 0.dp, vertical = 15.dp)
            ) {
                // The weights 1f and 2f below split the row so the plan id gets one third of the
                // width and the price gets two thirds. Text is white when the row is unselected
                // and the theme's secondary colour when it is selected.
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable {
                            // Writing the shared state recomposes every row that reads it.
                            selectedState.value = index
                        }) {
                    // Only the first subscription offer is shown. A product whose offer details
                    // are null draws an empty row that can still be clicked.
                    plan.subscriptionOfferDetails?.get(0)?.let { offer ->
                        Text(
                            modifier = Modifier.weight(1f),
                            text = offer.basePlanId,
                            color = if (selectedState.value != index) Color.White else MaterialTheme.colors.secondary,
                            fontSize = 25.sp,
                            fontWeight = FontWeight.Bold,
                            textAlign = TextAlign.Center

                        )
                        // Shows the first pricing phase of the offer
                        Text(
                            modifier = Modifier.weight(2f),
                            text = offer.pricingPhases.pricingPhaseList[0].billingPeriod + " " + offer.pricingPhases.pricingPhaseList[0].formattedPrice,
                            color = if (selectedState.value != index) Color.White else MaterialTheme.colors.secondary,
                            fontSize = 23.sp,
                            fontWeight = FontWeight.Bold,
                            textAlign = TextAlign.Center

                        )
                    }
                }
            }
        }
    }
}
