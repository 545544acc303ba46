package app.ui.settings

import androidx.compose.ui.graphics.Color

/**
 * Colors are ARGB with alpha first; every value here but greyTransparent is fully opaque.
 */
object AppColors {
    val PurpleLight = Color(0xFFBB86FC)
    val PurpleText = Color(0xFF6200EE)
    val GrayBackground = Color(0xFF3700B3)
    val palette1 = Color(0xFF03DAC5)
    val palette2 = Color(0xFF222222)
    val palette3 = Color(0xFFD0BCFF)
    val palette4 = Color(0xFFCCC2DC)
    val palette5 = Color(0xFFEFB8C8)
    val palette6 = Color(0xFF6650A4)
    val palette7 = Color(0xFF625B71)
    val Gray202 = Color(0xFF7D5260)
    val Gray303 = Color(0xFF1DA1F2)
    val Gray404 = Color(0xFF14171A)
    val Gray505 = Color(0xFFE2F0E9)
    val Gray606 = Color(0xFF22252A)
    val Gray707 = Color(0xFF3D3D4E)
    /**
     * The last byte is F2, so this is slightly off pure white.
     */
    val White = Color(0xFFFFFFF2)
    /** The border of the premium button. */
    val greyTransparent = Color(0x80808080)
}
