/*
 * Builds the Compose conversation screen: a bottom-sheet scaffold holding a top bar, a reversed
 * message list, the chat input, and a sheet for choosing a model. ConversationScreen creates one
 * BottomSheetScaffoldState and passes it, with one ConversationViewModel, to ConversationTopBar,
 * ConversationList, ChatInputScreen and ModelSelectionSheet. Clicking the top bar title goes
 * through ExpandSheetAction with that state. The sheet's button writes the chosen index into
 * viewModel.modelVersion. The top bar shows the modelItems entry indexed by modelVersionState.
 * Messages come from messagesFlow, keyed by the id collected from conversationIdFlow.
 */
package app.chat3

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.add
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.BottomSheetScaffold
import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.material.BottomSheetValue
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.VolumeOff
import androidx.compose.material.icons.filled.VolumeUp
import androidx.compose.material.rememberBottomSheetScaffoldState
import androidx.compose.material.rememberBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import app.config.AppConfig
import app.input.ChatInputScreen
import app.chat2.BigModel
import app.chat2.MessageModel
import app.ui.settings.AppColors
import com.braderio.voicegpt.R
import com.braderio.voicegpt.ui.convention.ConversationViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Shows the message list for the collected conversationID. With no conversation argument, a
 * missing entry is seeded with one greeting MessageModel. With an argument, the id is written into
 * viewModel.conversationId, a missing entry is seeded as an empty list, and loadMessages is
 * started.
 */
@Composable
fun ConversationList(conversation: String?, modifier: Modifier = Modifier, viewModel: ConversationViewModel) {
    val state = rememberLazyListState()
    val conversationID by viewModel.conversationIdFlow.collectAsState()
    val messageMap by viewModel.messagesFlow.collectAsState()
    val rewardAdID = stringResource(id = R.string.reward_ad_unit_id)

    if (conversation == null) {
        // The check and the seeding use the collected conversationID, not the conversation
        // parameter, and they change the map directly during composition.
        if (messageMap[conversationID] == null) {
            messageMap[conversationID] =
                mutableListOf(
                    MessageModel(
                        answer = stringResource(id = R.string.convention_hello),
                        createdAt = System.currentTimeMillis()
                    )
                )
        }
    } else {
        // This runs on every recomposition, not just once, so the view model's id is set again
        // each time this list recomposes.
        viewModel.conversationId.value = conversation
        if (messageMap[conversationID] == null) {
            messageMap[conversationID] = arrayListOf()
        }
        // Keyed on Unit, so loadMessages runs once while this list stays in composition and is not
        // started again if conversation changes.
        LaunchedEffect(Unit) {
            viewModel.loadMessages(conversation)
        }
    }

    // Both branches above make sure an entry exists for conversationID before this line, so the !!
    // does not throw.
    val list = messageMap[conversationID]!!
    Box(
        modifier = modifier
    ) {
        // Leave room below the status bar for the top bar
        val topBarPadding = WindowInsets.statusBars.add(WindowInsets(top = 90.dp)).asPaddingValues()
        LazyColumn(
            modifier = Modifier
                .testTag("ConversationTag")
                .background(Color.Black)
                .fillMaxSize(),
            state = state,
            contentPadding = topBarPadding,
            reverseLayout = true
        ) {
            // reverseLayout puts item index 0 at the bottom, so item is mapped to size - 1 - item.
            // For example, with 3 messages, item 0 shows list[2] at the bottom and item 2 shows
            // list[0] at the top, so the newest message ends up lowest.
            items(list.size) { item ->
                val i = list.size - 1 - item // 反向
                with(MessageItemContent(list)) { invoke(i) }
            }
        }
    }

}

/**
 * The title row passes the scope, keyboard controller and sheet state to ExpandSheetAction and
 * invokes the returned value. The close icon does the same with FinishActivityAction and the
 * activity, and the volume icon with ToggleMuteAction and the view model.
 */
@OptIn(ExperimentalMaterialApi::class, ExperimentalComposeUiApi::class)
@Composable
fun ConversationTopBar(
    ttsMuted: Boolean,
    viewModel: ConversationViewModel,
    bsScaffoldState: BottomSheetScaffoldState
) {
    val context = LocalContext.current
    // as? gives null instead of throwing when the context is not an Activity, so
    // FinishActivityAction may receive null.
    val activity = context as? Activity
    val scope = rememberCoroutineScope()
    val keyboardController = LocalSoftwareKeyboardController.current

    // Defaults to 0 until the LiveData holds a value, so the first model name is shown before any
    // choice is observed.
    val modelVersion by viewModel.modelVersionState.observeAsState(0)

    val modelItems = modelItems()
    TopAppBar(
        title = {
            Row(modifier = Modifier.clickable(onClick = { ExpandSheetAction(scope, keyboardController, bsScaffoldState)() }),
                verticalAlignment = Alignment.CenterVertically) {
                // modelItems has two entries, so a modelVersion other than 0 or 1 throws
                // IndexOutOfBoundsException here.
                Text(modelItems[modelVersion].name)
                Icon(Icons.Default.ArrowDropDown, "")
            }
        },
        navigationIcon = {
            IconButton(
                onClick = { FinishActivityAction(activity)() }
            ) {
                Icon(Icons.Filled.Close, "")
            }
        },
        actions = {
            IconButton(
                onClick = { ToggleMuteAction(viewModel)() },
            ) {
                if (ttsMuted) {
                    Icon(Icons.Filled.VolumeOff, "")
                } else {
                    Icon(Icons.Filled.VolumeUp, "")
                }

            }
        }
    )
    // Keyed on ttsMuted, so it reruns on each change, including the first composition. It stops
    // speech only when the flag is true, and the safe call skips this when tts is null.
    LaunchedEffect(ttsMuted) {
        if (ttsMuted) {
            viewModel.speechManager.tts?.stop()
        }
    }
}

/**
 * The sheet starts collapsed with a peek height of 0, so it is hidden until something expands
 * bottomScaffoldState.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ConversationScreen(
    navController: NavController,
    conversationId: String?,
    viewModel: ConversationViewModel = viewModel()
) {
    val ttsMuted by viewModel.ttsMutedState.observeAsState(false)

    val bottomScaffoldState = rememberBottomSheetScaffoldState(
        bottomSheetState = rememberBottomSheetState(BottomSheetValue.Collapsed)
    )

    // initFlag becomes true about 500 ms after the screen enters composition. Until then the sheet
    // content is empty and ModelSelectionSheet is not composed.
    var initFlag by remember {
        mutableStateOf(false)
    }
    LaunchedEffect(Unit) {
        delay(500)
        initFlag = true
    }

    BottomSheetScaffold(
        sheetContent =
        {
            if(initFlag){
                ModelSelectionSheet(
                    navController,
                    viewModel,
                    bottomScaffoldState
                )
            }
        },

        scaffoldState = bottomScaffoldState,
        topBar = {
            ConversationTopBar(ttsMuted, viewModel, bottomScaffoldState)
        },
        sheetShape = RoundedCornerShape(
            topStart = 16.dp,
            topEnd = 16.dp,
        ),
        sheetBackgroundColor = MaterialTheme.colors.onSecondary,
        sheetPeekHeight = 0.dp,
        modifier = Modifier.fillMaxSize()
    ) {

        Box(
            modifier = Modifier.fillMaxSize()
        ) {
            Column(
                modifier = Modifier.fillMaxSize()
            ) {
                // weight(1f) gives the list whatever height is left after ChatInputScreen is
                // measured, so the input stays pinned below it.
                ConversationList(
                    conversationId,
                    Modifier.weight(1f),
                    viewModel
                )
                ChatInputScreen(
                    navController,
                    viewModel,
                )
            }
        }
    }

}

/**
 * Each call remembers a fresh NavController, separate from any outer one.
 * ConversationNavGraph(navController, conversationId) returns a value that is invoked with the
 * NavGraphBuilder to add the routes.
 */
@Composable
fun ConversationRoute(conversationId: String?) {
    val navController = rememberNavController()
    // This `NavHost` has its own controller with the start destination "conversation".
    NavHost(navController = navController, startDestination = "conversation") {
        ConversationNavGraph(navController, conversationId)(this)
    }
}


/**
 * The list order defines the model version numbers: index 0 is the first entry and index 1 the
 * second, which alone passes true as a third argument. The list is rebuilt on each composition
 * because it reads string resources.
 */
@Composable
fun modelItems(): List<BigModel> {
    return listOf(
        BigModel(
            stringResource(R.string.model_item_3_5),
            stringResource(R.string.model_item_3_5_desc)
        ),
        BigModel(
            stringResource(R.string.model_item_4),
            stringResource(R.string.model_item_4_desc),
            true
        ),
    )
}

/**
 * The selection is local to this sheet and starts at 0 whenever the sheet enters composition, not
 * at the view model's current version. ModelOptionItem receives the list and the shared selection
 * state for each row.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ModelSelectionSheet(
    navController: NavController,
    viewModel: ConversationViewModel,
    bsScaffoldState: BottomSheetScaffoldState
) {
    val state = rememberLazyListState()
    val scope = rememberCoroutineScope()
    var selectableVersion = remember { mutableStateOf(0) }
    val modelItems = modelItems()

    // Model selection sheet
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppColors.palette5)
    ) {
        Box(
            modifier = Modifier.fillMaxWidth()
        ) {
            val chooseModel = stringResource(id = R.string.conversation_choose_model)
            Text(
                text = chooseModel,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 15.dp),
                fontSize = 25.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
            Icon(imageVector = Icons.Filled.Close,
                "",
                modifier = Modifier
                    .align(alignment = Alignment.TopEnd)
                    .padding(10.dp)
                    .clickable {
                        // collapse is a suspend function, so the click handler launches it in the
                        // remembered composition scope.
                        scope.launch {
                            bsScaffoldState.bottomSheetState.collapse()
                        }
                    },
                tint = Color.DarkGray)
        }
        LazyColumn(
            state = state,
            modifier = Modifier.padding(
                horizontal = 15.dp,
                vertical = 7.dp
            )) {
            items(modelItems.size) { i ->
                with(ModelOptionItem(modelItems, selectableVersion)) { Item(i) }
            }
        }
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 25.dp, bottom = 5.dp),
            contentAlignment = Alignment.Center) {
            // If the chosen index is above 0 and AppConfig.AD_READY is false, the button navigates
            // to "subscribe" and leaves modelVersion unchanged. Otherwise it applies the index and
            // collapses the sheet. For example, index 1 with AD_READY false opens subscribe, while
            // index 0 is always applied.
            Button(
                onClick = {
                    if (selectableVersion.value > 0 && !AppConfig.AD_READY) {
                        navController.navigate("subscribe")
                    } else {
                        viewModel.modelVersion.value = selectableVersion.value
                        scope.launch {
                            bsScaffoldState.bottomSheetState.collapse()
                        }
                    }
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 30.dp)
                    .clip(RoundedCornerShape(10.dp)),
                colors = ButtonDefaults.buttonColors(backgroundColor = MaterialTheme.colors.secondary)
            ) {
                // The same subscribe label is shown for both outcomes of the click.
                Text(text = stringResource(id = R.string.subscribe_vip))
            }
        }


    }
}
