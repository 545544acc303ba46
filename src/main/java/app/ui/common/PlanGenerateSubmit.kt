package app.ui.common

import android.content.Context
import android.net.Uri
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import androidx.navigation.NavController

/**
 * Handles submission of plan generation data.
 *
 * Validates that the product, niche and goals fields are populated.
 * On valid input, navigates to the plan generation route with company name,
 * product name, niche and goals as parameters.
 *
 * Shows a toast and does not navigate when a required field is empty.
 */
class PlanGenerateSubmit : () -> Unit {

    private val navigator: NavController
    private val context: Context
    private val productField: MutableState<TextFieldValue>
    private val nicheField: MutableState<TextFieldValue>
    private val goalsField: MutableState<TextFieldValue>
    /**
     * Company is never checked for emptiness; an empty company still navigates, with
     * "companyName=" followed by no value.
     */
    private val companyField: MutableState<TextFieldValue>

    /**
     * Constructs a PlanGenerateSubmit action handler.
     *
     * @param navigator Navigation controller for screen transitions
     * @param context Android context for displaying toast messages
     * @param productField Mutable state containing product name
     * @param nicheField Mutable state containing product niche
     * @param goalsField Mutable state containing goals
     * @param companyField Mutable state containing company name
     */
    constructor(
        navigator: NavController,
        context: Context,
        productField: MutableState<TextFieldValue>,
        nicheField: MutableState<TextFieldValue>,
        goalsField: MutableState<TextFieldValue>,
        companyField: MutableState<TextFieldValue>
    ) {
        this.navigator = navigator
        this.context = context
        this.productField = productField
        this.nicheField = nicheField
        this.goalsField = goalsField
        this.companyField = companyField
    }

    /**
     * Validates product, niche and goals in that order, then navigates to
     * "planGenerating?companyName=...&productName=...&niche=...&goals=...".
     */
    override operator fun invoke() {
        // Validate product field is not empty
        val productNotEmpty = productField.value.text.length > 0
        // Fields are checked in the order product, niche, goals; the first empty one stops the
        // submit, so at most one toast shows per tap.
        if (!productNotEmpty) {
            Toast.makeText(context, "product,niche and goals should not empty", Toast.LENGTH_SHORT).show()
            return
        }

        // Validate niche field is not empty
        val nicheNotEmpty = nicheField.value.text.length > 0
        // As with product, only zero-length text fails here; a value made only of spaces passes.
        if (!nicheNotEmpty) {
            Toast.makeText(context, "product,niche and goals should not empty", Toast.LENGTH_SHORT).show()
            return
        }

        // Validate goals field is not empty
        val goalsNotEmpty = goalsField.value.text.length > 0
        if (!goalsNotEmpty) {
            Toast.makeText(context, "product,niche and goals should not empty", Toast.LENGTH_SHORT).show()
            return
        }

        // Retrieve all field values and construct navigation route
        val companyText = Uri.encode(companyField.value.text)
        // Each value is percent-encoded so &, = or ? typed by the user cannot break the query:
        // "R&D" becomes "R%26D".
        val productText = Uri.encode(productField.value.text)
        val nicheText = Uri.encode(nicheField.value.text)
        // The query keys companyName, productName, niche and goals must match the argument names
        // declared for the planGenerating destination, or the values are not delivered.
        val goalsText = Uri.encode(goalsField.value.text)

        // Construct navigation route with all parameters
        val route = "planGenerating?companyName=" + companyText +
                   "&productName=" + productText +
                   "&niche=" + nicheText +
                   "&goals=" + goalsText

        // Navigate to plan generation screen
        navigator.navigate(route)
    }
}
