/*
 * Composable wrapper that renders its stored text as a benefit item.
 */
package subscribe

import androidx.compose.runtime.Composable

class TextLambda(
    val text: String,
    val flags: Int

    ) {
    @Composable
    operator fun invoke() {
        benefitItem(text)
    }


}
