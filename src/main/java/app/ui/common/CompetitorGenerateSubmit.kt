package app.ui.common

import android.content.Context
import android.net.Uri
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import androidx.navigation.NavController

/**
 * Handles submission of competitor analysis data for generation.
 *
 * Validates that all required fields (industry, competitor, product) are populated.
 * On valid input, navigates to the competitor generation route with the input
 * data as parameters.
 *
 * Shows an error toast and does not navigate when a required field is empty.
 */
class CompetitorGenerateSubmit : () -> Unit {

    private val navigator: NavController
    private val context: Context
    private val industryField: MutableState<TextFieldValue>
    private val competitorField: MutableState<TextFieldValue>
    private val productField: MutableState<TextFieldValue>

    /**
     * Constructs a CompetitorGenerateSubmit action handler.
     *
     * @param navigator Navigation controller for screen transitions
     * @param context Android context for displaying toast messages
     * @param industryField Mutable state containing industry input
     * @param competitorField Mutable state containing competitor input
     * @param productField Mutable state containing product input
     */
    constructor(
        navigator: NavController,
        context: Context,
        industryField: MutableState<TextFieldValue>,
        competitorField: MutableState<TextFieldValue>,
        productField: MutableState<TextFieldValue>
    ) {
        this.navigator = navigator
        this.context = context
        this.industryField = industryField
        this.competitorField = competitorField
        this.productField = productField
    }

    /**
     * Validates industry, competitor and product in that order, then navigates to
     * "CompetitorGenerating?industry=...&competitor=...&product=...".
     */
    override operator fun invoke() {
        // Validate industry field is not empty
        val industryNotEmpty = industryField.value.text.length > 0
        // Checked in the order industry, competitor, product; the first empty field stops the
        // submit. All three share one message, so it does not say which field is empty.
        if (!industryNotEmpty) {
            Toast.makeText(
                context,
                "industry,competitor and product should not empty",
                Toast.LENGTH_SHORT
            ).show()
            // Returns so no navigation happens while any required field is empty.
            return
        }

        // Validate competitor field is not empty
        val competitorNotEmpty = competitorField.value.text.length > 0
        // Zero length is the only failure; text made only of spaces passes.
        if (!competitorNotEmpty) {
            Toast.makeText(
                context,
                "industry,competitor and product should not empty",
                Toast.LENGTH_SHORT
            ).show()
            return
        }

        // Validate product field is not empty
        val productNotEmpty = productField.value.text.length > 0
        if (!productNotEmpty) {
            Toast.makeText(
                context,
                "industry,competitor and product should not empty",
                Toast.LENGTH_SHORT
            ).show()
            return
        }

        // Retrieve all field values and construct navigation route
        val industryText = Uri.encode(industryField.value.text)
        // Percent-encoding keeps user text from splitting the query: "A/B & Co" becomes
        // "A%2FB%20%26%20Co".
        val competitorText = Uri.encode(competitorField.value.text)
        // The keys industry, competitor and product must match the argument names declared for the
        // CompetitorGenerating destination, or the values are not delivered.
        val productText = Uri.encode(productField.value.text)

        // Construct navigation route with all parameters
        val route = "CompetitorGenerating?industry=" + industryText +
                   "&competitor=" + competitorText +
                   "&product=" + productText

        // Navigate to competitor generation screen
        navigator.navigate(route)
    }
}
