/*
 * Wraps a composable call as an object: invoking it renders WritingHistoryScreen with the stored
 * navigation controller and view model, so the instance can be passed wherever composable content
 * is expected.
 */
package app.ui.writing

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import com.braderio.voicegpt.ui.writing.WritingViewModel

/**
 * 持有 Composable 所需的参数；调用 `invoke()` 时执行实际的 UI 渲染。
 */
class WritingScreenLambda(
    private val analysisMode: Int,
    private val isLoadingAction: Int,
    private val navController: NavController,
    private val viewModel: WritingViewModel
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        WritingHistoryScreen(
            navController,
            viewModel
        )
    }
}
