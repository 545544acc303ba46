/*
 * Builds the Compose screens for a set of text tools and the navigation graph that links them.
 * AppNavHost creates one NavController and registers string routes; its start route renders
 * ScreenByIndex, which picks a feature screen from an integer index. Most screens wrap a Scaffold
 * whose top bar is FeatureTopBar, and they share the LTViewModel and NavController passed down to
 * them. CheckResultScreen shows the text handed to it next to the view model's output flow. Click
 * handlers and slot contents are function values returned by helpers, so screens pass them along
 * rather than defining lambdas inline.
 */
package app.ui.home

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.History
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import app.ui.settings.AppColors
import com.braderio.voicegpt.R
import com.braderio.voicegpt.ui.language.LTViewModel

/**
 * Holds the typed text in local state and focuses the field on entry. The top bar's action comes
 * from GrammarCheckClick, and the history icon navigates through OpenHistoryClick.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun HomeScreen(navController: NavController, viewModel: LTViewModel) {
    // remember keeps the field value across recompositions, but the value is lost when the
    // composition is recreated, since remember does not save it to instance state.
    val text = remember { mutableStateOf(TextFieldValue("")) }
    val focusRequester = remember { FocusRequester() }
    val keyboardController = LocalSoftwareKeyboardController.current
    val hintText = stringResource(id = R.string.home_idea_grammar_hint)
    val title = stringResource(id = R.string.home_idea_grammar)
    // Keyed on Unit, so the effect runs once when the screen enters composition. It runs after
    // composition has applied, so the focusRequester is already attached to the TextField when
    // requestFocus is called.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
        keyboardController!!.show()
    }
    Scaffold(
        topBar = {
            FeatureTopBar(
                title, navController, viewModel,
                func = GrammarCheckClick(navController, viewModel)
            )
        },
        backgroundColor = MaterialTheme.colors.primary,
        content = {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top
            ) {
                // weight(1f) inside the Column gives the field all the vertical space left after
                // the Row, so the Row sits pinned at the bottom. Every edit goes through
                // TextFieldChangeHandler, which receives both the view model and the state holder.
                TextField(
                    value = text.value,
                    onValueChange = TextFieldChangeHandler(viewModel, text),
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)
                        .focusRequester(focusRequester = focusRequester)
                        .background(AppColors.palette5),
                    readOnly = false,
                    textStyle = TextStyle(color = Color.White, fontSize = 16.sp),
                    placeholder = { LabelText(hintText) },
                    colors = TextFieldDefaults.textFieldColors(
                        backgroundColor = AppColors.palette5,
                        cursorColor = Color.White,
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent
                    ),
                )
                // Arrangement.Center has no effect here: the weighted Spacer takes all free width,
                // so the icon is pushed to the right edge.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 15.dp, vertical = 3.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Center
                ) {
                    Spacer(
                        modifier = Modifier
                            .weight(
                                weight = 1f
                            )
                    )
                    // The tint only signals whether any text has been typed, white when non-empty
                    // and light gray when empty. The click is wired the same way in both cases.
                    Icon(
                        imageVector = Icons.Default.History,
                        contentDescription = "",
                        modifier = Modifier
                            .size(50.dp)
                            .padding(start = 10.dp)
                            .clickable(
                                onClick = OpenHistoryClick(navController)
                            ),
                        tint = if (text.value.text.isNotEmpty()) Color.White else Color.LightGray
                    )
                }
            }
        },
    )
}

/**
 * Shows the submitted text in one rounded box and the view model's current output in a second box.
 * Inside the content slot, a LaunchedEffect keyed on Unit starts NormalizeTextCoroutine once with
 * the view model and the text.
 */
@Composable
fun CheckResultScreen(
    textToBeCheck: String,
    navController: NavController,
    viewModel: LTViewModel = viewModel()
) {
    val context = LocalContext.current as Activity
    // collectAsState is called without an initial value, so outputFlow is a StateFlow. The second
    // Text recomposes with each new value it emits.
    val output = viewModel.outputFlow.collectAsState()
    val padding = 15.dp
    Scaffold(
        topBar = {
            TopAppBar(
                title = ScreenComposables.grammarTitle,
                navigationIcon = {
                    BackIconButton(navController)
                }
            )
        },
        content = {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(AppColors.palette5),
            ) {
                // Padding is applied before clip, so the rounded corners cut the Text's own
                // background rather than the outer margin. This box's Text has no fillMaxWidth, so
                // its background spans only the width of the text.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(padding)
                        .clip(RoundedCornerShape(10.dp))
                ) {
                    Text(
                        text = textToBeCheck,
                        modifier = Modifier
                            .background(MaterialTheme.colors.primary)
                            .padding(horizontal = 10.dp, vertical = 20.dp),
                        color = Color.LightGray
                    )
                }

                // Unlike the first box, this Text fills the width, so the output panel keeps full
                // width even when the output is short or empty.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(padding)
                        .clip(RoundedCornerShape(10.dp))
                ) {
                    Text(
                        text = output.value,
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(MaterialTheme.colors.primary)
                            .padding(horizontal = 10.dp, vertical = 20.dp)
                    )
                }

            }
            LaunchedEffect(Unit, block = NormalizeTextCoroutine(viewModel, textToBeCheck))
        }
    )
}

/**
 * Maps 0 to home, 1 to translate, 2 to synonym and 3 to summary. Any other index draws nothing.
 * The same view model instance is passed to whichever screen is picked.
 */
@Composable
fun ScreenByIndex(index: Int, navController: NavController, viewModel: LTViewModel = viewModel()) {
    if (index == 0) {
        HomeScreen(navController, viewModel)
    } else if (index == 3) {
        SummaryScreen(navController, viewModel)
    } else if (index == 1) {
        TranslateScreen(navController, viewModel)
    } else if (index == 2) {
        SynonymScreen(navController, viewModel)
    }
}

@Composable
fun AppNavHost(
    index: Int
) {
    // rememberNavController keeps one controller across recompositions, and every route below
    // navigates through it.
    val controller = rememberNavController()

    // "homeLang" is the start destination. The other routes are reached by navigating with their
    // route strings, for example "grammarCheck?textToBeCheck=abc".
    NavHost(
        navController = controller, startDestination = "homeLang",
        builder = {
            composable("homeLang") {
                // ScreenByIndexContent returns a composable function, which is invoked right away
                // with the back stack entry (it).
                ScreenByIndexContent(index, controller)(it)
            }
            composable("historyMain") { ScreenComposables.historyContent(it) }
            composable("subscribe") {
                SubscribeContent(controller)(it)
            }
            composable(
                "grammarCheck?textToBeCheck={textToBeCheck}",
                arguments = listOf(navArgument(name = "textToBeCheck", builder = DefaultTextNavArgument))
            ) {
                // The argument is written in query form, so it is optional, and its type and
                // default come from DefaultTextNavArgument. The content helper reads it from the
                // entry passed here.
                TextToCheckNavContent(controller)(it)
            }
            composable(
                "translateResult?src={src}&lang={lang}",
                arguments = listOf(
                    navArgument("src", SourceTextNavArgument),
                    navArgument("lang", EmptyStringNavArgument)
                )
            ) {
                // Both src and lang are optional query arguments, configured by
                // SourceTextNavArgument and EmptyStringNavArgument respectively.
                TranslateResultNavContent(controller)(it)
            }
        }
    )
}

/**
 * Same shell as the other feature screens, with EmptyAction as the top-bar action and a shared
 * padded body from ScreenComposables.
 */
@Composable
fun SummaryScreen(navController: NavController, viewModel: LTViewModel) {
    val summary = stringResource(R.string.home_idea_summary)
    Scaffold(
        topBar = {
            FeatureTopBar(
                summary, navController, viewModel,
                func = EmptyAction
            )
        },
        content = ScreenComposables.paddingContent
    )
}


/**
 * Mirrors SummaryScreen, but uses NoOpAction and the scaffoldContent body.
 */
@Composable
fun SynonymScreen(navController: NavController, viewModel: LTViewModel) {
    val synonym = stringResource(R.string.home_idea_synonym)
    Scaffold(
        topBar = {
            FeatureTopBar(
                synonym, navController, viewModel,
                func = NoOpAction
            )
        },
        content = ScreenComposables.scaffoldContent
    )
}

/**
 * Shared top bar for the feature screens. The navigation icon either finishes the Activity or
 * closes through the NavController, as FinishOrCloseAction decides from finishActivity. The action
 * button hands the counter state, the caller's func and the controller to SubscribeGateAction.
 */
@Composable
fun FeatureTopBar(
    titleName: String,
    navController: NavController,
    viewModel: LTViewModel,
    finishActivity: Boolean = true,
    showLabel: Boolean = true,
    func: () -> Unit
) {

    // The cast throws ClassCastException when the composition is hosted by a context that is not
    // an Activity.
    val context = LocalContext.current as Activity
    // observeAsState(0) yields 0 until the LiveData first emits, so the gate action always gets a
    // number to read.
    val comp = viewModel.mutableCounter.observeAsState(0)
    val inputText = viewModel.inputText.observeAsState("")
    TopAppBar(
        title = { Text(text = titleName) },
        navigationIcon = {
            IconButton(
                onClick = FinishOrCloseAction(finishActivity, context, navController),
                content = ScreenComposables.backIcon
            )
        },
        actions = {
            TextButton(
                onClick = SubscribeGateAction(comp, func, navController)
            ) {
                // ShowIdeaLabelContent returns a RowScope function, and passing this applies it to
                // the TextButton's row. It also reads the input text state, so the label can
                // follow what was typed.
                ShowIdeaLabelContent(showLabel, inputText)(this)
            }
        }
    )
}
