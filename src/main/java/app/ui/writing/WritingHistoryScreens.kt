/*
 * Shows the writing history list and a single record's detail, with a navigation host that links
 * them. WritingHistoryScreen observes the view model's history LiveData, keeps the tab, selection
 * and dialog state, starts the load, and passes all of it to WritingScreenContent. WritingNavHost
 * opens on the list route and also registers a detail route whose id argument is handed to
 * IdArgumentContent. WritingDetailScreen fetches one record by id from the view model's database
 * into local state. It then shows the prompt summary, an answer that premium users can edit, and a
 * button that copies the answer to the clipboard. On the detail screen, answer holds the confirmed
 * text and newStr holds the working copy, which is seeded again from answer each time answer
 * changes.
 */
package app.ui.writing

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import androidx.compose.runtime.livedata.observeAsState
import com.braderio.voicegpt.R
import com.braderio.voicegpt.ui.writing.WritingViewModel
import app.premium.PremiumStatusHolder
import app.premium.rememberPremiumStatus
import app.ui.settings.AppColors
import app.util.CommonComposables

/**
 * mode only changes the wording of the first heading. id keys the load, so a different id on
 * recomposition cancels the running load and starts a new one.
 */
@Composable
fun WritingDetailScreen(navController: NavController, id: String, mode: Int, viewModel: WritingViewModel = viewModel()) {
    // The context is used for the clipboard service, the toast, the premium launch and one string
    // lookup.
    val mContext = LocalContext.current
    // Inside the scaffold content this is cast to PremiumStatusHolder, and any other runtime type
    // throws ClassCastException there.
    val premiumStatus = rememberPremiumStatus()
    // Empty until the load finishes. It is also overwritten when the check icon confirms an edit.
    val answer = remember { mutableStateOf("") }
    // These stay empty until the load completes, so the first frames show labels such as "The tone
    // is " with nothing after them.
    val tone = remember { mutableStateOf("") }
    val skill = remember { mutableStateOf("") }
    val length = remember { mutableStateOf("") }
    val question = remember { mutableStateOf("") }
    // Load the stored entry for this id into the screen state
    LaunchedEffect(key1 = id) {
        // getById runs in the effect's coroutine, and if it throws, none of the assignments below
        // happen.
        val item = viewModel.db.getById(id)
        // Assigning answer re-keys the remember that holds newStr, so any edit in progress is
        // replaced by the loaded text.
        answer.value = item.answer
        tone.value = item.tone
        // The screen's skill field is filled from the record's tech property.
        skill.value = item.tech
        length.value = item.length
        question.value = item.question
    }

    // The top bar pairs a back button built from IconButtonContent with an empty actions row.
    Scaffold(
        topBar = {
            TopAppBar(
                title = { HistoryComposables.historyLabel() },
                navigationIcon = {
                    IconButtonContent(navController)()
                },
                actions = {
                    HistoryComposables.topAppBarEmptyRow(this)
                }
            )
        },
        content = { values ->
            val mPremiumStatus = premiumStatus as PremiumStatusHolder
            Column(modifier = Modifier.fillMaxSize().background(MaterialTheme.colors.primary),
                verticalArrangement = Arrangement.Top) {
                // Any mode other than 0 is treated as a reply to the stored question.
                if (mode == 0)
                    // For example, mode 0 with question "a refund" reads "write/reply a email
                    // about a refund".
                    Text(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 10.dp, vertical = 5.dp),
                        text = "write/reply a email about ${question.value}")
                else
                    Text(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 10.dp, vertical = 5.dp),
                        text = "reply to the email:${question.value}")
                // Tone and skill lines are indented 10dp horizontally, with no vertical padding.
                Text(  modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 10.dp),
                    text = "The tone is ${tone.value}")
                Text(  modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 10.dp),
                    text = "advanced writing skill is ${skill.value}")
                // The answer area sits in a lazy column with a single item, so the editor, spacer
                // and copy button scroll together.
                LazyColumn (modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 10.dp)){
                    // newStr is remembered inside this item, so its key is answer.value as read
                    // here during the item's composition.
                    item {

                        // Seeded from answer.value, and seeded again whenever answer changes (such
                        // as the load by id).
                        val newStr = remember(answer.value) { mutableStateOf(answer.value) }
                        // Only premium users get an editable field. Everyone else gets read-only
                        // text and a button that opens the premium screen.
                        if (mPremiumStatus.isPremiumActive) {
                            // Typing changes only newStr. answer keeps the old text until the
                            // check icon is tapped, and at most 9 lines are shown at once.
                            TextField(
                                value = newStr.value,
                                onValueChange = {
                                    newStr.value = it
                                },
                                modifier = Modifier.fillMaxWidth(),
                                label = {
                                    HistoryComposables.answerLabel()
                                },
                                trailingIcon = {
                                    if (newStr.value != answer.value) {
                                        // Shown only while the edit differs from answer. Tapping
                                        // it copies the edit into answer, which makes the two
                                        // equal again and switches back to the pencil icon.
                                        Icon(
                                            modifier=Modifier.
                                            clickable { answer.value = newStr.value },
                                            painter = painterResource(id = R.drawable.ic_check),
                                            contentDescription = "check",
                                            tint = MaterialTheme.colors.secondary)
                                    } else {
                                        // Shown while newStr equals answer, which covers the state
                                        // right after load and right after a confirm.
                                        HistoryComposables.pencilIcon()
                                    }
                                },
                                maxLines = 9,
                                colors = TextFieldDefaults.textFieldColors(
                                    focusedLabelColor = MaterialTheme.colors.secondary,
                                    cursorColor = MaterialTheme.colors.secondary)
                            )

                        } else {
                            // Non-premium users see answer. Because they cannot edit, newStr stays
                            // equal to answer, and the copy button copies exactly this text.
                            Text(
                                text = answer.value,
                                fontSize = 18.sp,
                                fontFamily = FontFamily.Serif
                            )
                            // CommonComposables.launchPremium receives the composition's context
                            // to open the premium flow.
                            Button(
                                modifier = Modifier.fillMaxWidth().padding(15.dp),
                                border = BorderStroke(1.dp, color = AppColors.greyTransparent),
                                colors = ButtonDefaults.buttonColors(
                                    backgroundColor = MaterialTheme.colors.primary,
                                    contentColor = MaterialTheme.colors.onSurface
                                ),
                                onClick = { CommonComposables.launchPremium(mContext) }) {
                                // getString reads the message straight from the context, so the
                                // label is fixed at the time this item composes.
                                Text(modifier = Modifier.padding(15.dp),
                                    textAlign = TextAlign.Center,
                                    text = mContext.getString(
                                        R.string.setting_premiumBlockerMessage_fixed
                                    )
                                )
                            }
                        }
                        // Gives 20dp of space between the answer area and the copy button.
                        Spacer(modifier = Modifier.fillMaxWidth().height(20.dp))
                        // Looked up again on each recomposition of this item; the click handler
                        // uses whichever instance was current.
                        val cm = mContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        // Copies newStr, not answer, so edits that have not been confirmed with
                        // the check icon are copied too.
                        IconButton(
                            onClick = {
                            val clip: ClipData = ClipData.newPlainText("", newStr.value)
                            cm.setPrimaryClip(clip)
                            Toast.makeText(mContext, "copied!", Toast.LENGTH_SHORT).show()
                        }
                        ) {
                            // The icon fills the button's width at 50dp high.
                            Icon(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(50.dp),
                                painter = painterResource(id = R.drawable.ic_content_copy),
                                contentDescription = "copy"
                            )
                        }
                    }

                }
            }
        }
    )
}

/**
 * This host uses its own NavController. navGraph's "historyMain" destination composes it, so the
 * routes here resolve only inside this host and not in the outer graph.
 */
@Composable
fun WritingNavHost() {
    // The controller is remembered, so the history back stack survives recomposition of this host.
    val navController = rememberNavController()
    // The screen opens on the history list; detail screens are pushed on top of it.
    NavHost(
        navController = navController,
        startDestination = "writingHistory")
    {
        // The list route builds NavScreenContent with this host's controller and calls it with the
        // back stack entry.
        composable("writingHistory") {
            NavScreenContent(navController)(it) }

        // The id is passed as a query argument and read back by IdArgumentContent.
        composable(
            route = "historyDetail?id={id}",
            arguments = listOf(
                navArgument("id") { type = NavType.StringType }
            )
        ) {
            // Argument parsing for the detail route happens in IdArgumentContent, which receives
            // the whole back stack entry.
            IdArgumentContent(navController)(it)
        }
    }
}
/**
 * viewModel defaults to the instance scoped to the current ViewModelStoreOwner, so
 * WritingScreenContent and the load below share one view model.
 */
@Composable
fun WritingHistoryScreen(navController: NavController, viewModel: WritingViewModel = viewModel()) {
    // This scope is cancelled when the screen leaves composition, and with it any work launched
    // through it after the screen is gone.
    val coroutineScope = rememberCoroutineScope()
    // The same context is cast to an Activity for the app bar.
    val mContext = LocalContext.current
    // Throws ClassCastException if the composition's context is not an Activity itself, for
    // example a ContextWrapper around one.
    val mActivity = mContext as Activity
    // Tab order: selectedTab indexes into this list, and index 0 is the "all" tab.
    val categories = listOf(
        stringResource(id = R.string.home_idea_writing_history_all),
        stringResource(id = R.string.home_idea_writing_history_fav),
        stringResource(id = R.string.home_idea_writing_history_general),
        stringResource(id = R.string.home_idea_writing_history_writing),
        stringResource(id = R.string.home_idea_writing_history_business),
        stringResource(id = R.string.home_idea_writing_history_language),
        stringResource(id = R.string.home_idea_writing_history_other),
    )
    // Null until the LiveData emits its first value.
    val records = viewModel.history.observeAsState()
    // showDialog, selectedTab, records and selectedIndex have the holder types that
    // DeleteRecordAction takes. That action reads selectedTab to pick the updateHistory flag and
    // clears showDialog.
    val showDialog = remember { mutableStateOf(false)}
    // Starts on tab 0, the first entry in categories.
    val selectedTab = remember { mutableStateOf(0) }
    // -1 means no record is selected.
    val selectedIndex = remember { mutableStateOf(-1) }

    // Runs once each time this screen enters composition and loads every record (tab 0, all).
    LaunchedEffect(Unit) {
        // loadWritingSuspend is handed the same view model whose history is observed above, so its
        // results reach records through that LiveData.
        loadWritingSuspend(viewModel)
    }
    // The app bar is built from AppBarLambda with the cast activity. The content receives the
    // scaffold's padding values and passes them on by invoking the WritingScreenContent instance.
    Scaffold(
        modifier = Modifier.background(color = MaterialTheme.colors.primary),
        topBar = { AppBarLambda(mActivity)()
        },
        content = {
            WritingScreenContent(
                showDialog = showDialog,
                items = categories,
                scope = coroutineScope,
                selectedTab = selectedTab,
                viewModel = viewModel,
                history = records,
                navigator = navController,
                selectedIndex = selectedIndex
            )(it)
        },
    )

}
