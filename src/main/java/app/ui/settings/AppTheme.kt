package app.ui.settings

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Typography
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

object AppTheme {

    /**
     * MaterialTheme.colors property allows you to customize the color palette of your app.
     * You can override various color properties such as primary, secondary, background, surface, etc.,
     * to match your app's design requirements.
     */
    init {
        darkColors(
            primary = AppColors.palette2,
            primaryVariant = AppColors.palette1,
            secondary = AppColors.palette3
        )
    }
    /**
     * SpeedRateList uses secondary as the selected row background and onSecondary as the
     * unselected one.
     */
    val colors: Colors = lightColors(
        primary = Color.Black,
        primaryVariant = AppColors.palette1,
        secondary = AppColors.palette2,
        onSecondary  = AppColors.palette3
    )

    @Composable
    fun Theme(
        darkTheme: Boolean = isSystemInDarkTheme(),
        content: @Composable () -> Unit
    ) {
        // The palette and shapes come from fixed objects and the typography is Material's default,
        // so every screen under this theme shares them.
        MaterialTheme(
            colors = colors,
            typography = Typography(),
            shapes = AppShapes.shapes,
            content = content
        )
    }

}
