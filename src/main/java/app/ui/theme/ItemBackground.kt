package app.ui.theme

import androidx.compose.ui.graphics.Color
import app.ui.settings.AppColors

/** Background of the menu rows and the subscribe card on the More tab. */
val ItemBackground: Color = AppColors.Gray606
