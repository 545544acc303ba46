/*
 * Reads the writing parameters from a navigation back-stack entry and renders the result screen
 * with them and the shared navigation controller.
 */
package app.ui.writing

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

/**
 * 恢复写作路由参数构建器
 */
class RestoreWritingArgs(
    private val defaultTone: String,
    private val defaultLength: String,
    private val defaultTech: String,
    private val navController: androidx.navigation.NavHostController
) {
    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    operator fun invoke(it: NavBackStackEntry) {
        // The entry must carry arguments; without a bundle this throws a NullPointerException.
        it.arguments!!.let { bundle ->
            val selectContent = bundle.getString("writeContent", "")
            // Each string falls back to its constructor default when its key is missing, and the
            // content falls back to an empty string.
            val selectTone = bundle.getString("writeTone", defaultTone)
            val selectLen = bundle.getString("writeLen", defaultLength)
            val selectTech = bundle.getString("writeTech", defaultTech)
            // Missing integer keys read as 0 for both the writing type and the parameter type.
            val selectType = bundle.getInt("writeType", 0)
            val paramType = bundle.getInt("paramType", 0)
            
            resultScreen(
                writeContent = checkNotNull(selectContent),
                writeTone = checkNotNull(selectTone),
                writeLen = checkNotNull(selectLen),
                writeTech = checkNotNull(selectTech),
                writeType = checkNotNull(selectType),
                paramType = checkNotNull(paramType),
                naviController = navController
            )
        }
    }
}
