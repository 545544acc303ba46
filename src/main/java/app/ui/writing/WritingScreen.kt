/*
 * Builds the Compose UI for a text-generation flow. A navigation graph leads from a writing
 * screen, where the user picks a sub-type and types a request, to a result screen that shows the
 * request and lists the generated text; history and subscribe destinations sit beside them. The
 * writing screen holds a bottom sheet of tone, length and technique options, which is composed
 * only after a short delay and applied through collapseAndApplyOptions. Typed text is copied into
 * viewModel.inputText for the top bar, and dropdown picks write viewModel.count for the input
 * hint. The result screen gets its parameters as route arguments and asks the view model to
 * generate.
 */
@file:OptIn(ExperimentalMaterialApi::class, ExperimentalComposeUiApi::class, ExperimentalFoundationApi::class, ExperimentalPermissionsApi::class)

package app.ui.writing

import android.app.Activity
import android.content.Context
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.BottomSheetScaffold
import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.material.BottomSheetValue
import androidx.compose.material.rememberBottomSheetState
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.History
import androidx.compose.material.rememberBottomSheetScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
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
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import app.ui.result.rememberResultController
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import app.ui.settings.AppColors
import subscribe.subscribeScreen
import com.braderio.voicegpt.R
import com.braderio.voicegpt.ui.writing.WritingViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Sheet body with three option groups. Tone and length are kept as indexes into writeToneItems and
 * writeLenItems, and the technique is kept as its label text, all in state remembered here.
 * Nothing reaches the view model until the apply button hands these lists and states to
 * collapseAndApplyOptions. Cancel only collapses the sheet.
 */
@Composable
fun writingSheetContent(viewModel: WritingViewModel, bsScaffoldState: BottomSheetScaffoldState,){

    // Ten tone labels. toneIndex refers to positions in this list, so reordering it changes which
    // tone a given index means.
    val writeToneItems = listOf (
        stringResource(id = R.string.home_idea_writing_tone_formal),   //正式
        stringResource(id = R.string.home_idea_writing_tone_informal),   // 非正式
        stringResource(id = R.string.home_idea_writing_tone_optimistic),  // 积极
        stringResource(id = R.string.home_idea_writing_tone_worried),    // 忧虑
        stringResource(id = R.string.home_idea_writing_tone_friendly),   //友好的
        stringResource(id = R.string.home_idea_writing_tone_curious),   // 好奇的
        stringResource(id = R.string.home_idea_writing_tone_assertive),   // 自信的
        stringResource(id = R.string.home_idea_writing_tone_encouraging),   // 鼓舞人心的
        stringResource(id = R.string.home_idea_writing_tone_surprised),   // 惊喜的
        stringResource(id = R.string.home_idea_writing_tone_cooperative)   // 合作
    )
    // Three length labels, indexed by lenIndex in the same way.
    val writeLenItems = listOf (
        stringResource(id = R.string.home_idea_writing_advanced_short),
        stringResource(id = R.string.home_idea_writing_advanced_medium),
        stringResource(id = R.string.home_idea_writing_advanced_long)
    )
    // The first entry is the default technique held in selectedTech.
    val writeAdvItems = listOf (
        stringResource(id = R.string.home_idea_writing_tech_none),
        stringResource(id = R.string.home_idea_writing_tech_framework),
        stringResource(id = R.string.home_idea_writing_tech_aida),
        stringResource(id = R.string.home_idea_writing_tech_pas),
        stringResource(id = R.string.home_idea_writing_tech_5basic),
        stringResource(id = R.string.home_idea_writing_tech_perfect)
    )

    // Both indexes start at 0, so the first tone and the first length are what gets applied if the
    // user never touches them.
    val toneIndex = remember { mutableStateOf(0) }
    val lenIndex = remember { mutableStateOf(0) }
    val selectedTech = remember { mutableStateOf(writeAdvItems[0]) }    // 默认设置为第一项

    // Scope for the suspending sheet calls made from click handlers, which are not coroutines
    // themselves.
    val coroutineScope = rememberCoroutineScope()

    Column(modifier = Modifier.fillMaxWidth().focusable(true).fillMaxHeight()
        .background(MaterialTheme.colors.primary)
    ) {

        Text(modifier= Modifier.fillMaxWidth().padding(10.dp) ,
            text= stringResource(R.string.home_idea_writing_advanced),
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )
        Divider(color= Color.DarkGray)
        Text(text=stringResource(R.string.home_idea_writing_tone),
                modifier= Modifier.padding( start=15.dp, top=10.dp, end=0.dp, bottom=5.dp),
                fontWeight = FontWeight.Bold
                )
        // Three fixed columns, so the ten tones wrap into four rows, with one button alone on the
        // last row.
        LazyVerticalGrid(
            columns = GridCells.Fixed(3),
        ) {

            // Each cell gets the whole label list plus the shared toneIndex state. Any selection a
            // cell stores there is the value the apply button later reads.
            items(writeToneItems.size){ item ->
                // 自定义函数 ，将索引传递过去进行布局
                ToneOptionButton(writeToneItems, toneIndex).invoke(this, item)


            }

        }

        Divider(modifier= Modifier.padding(vertical=7.dp), color= Color.DarkGray)
        // 长度
        Row( modifier= Modifier.fillMaxWidth().padding(vertical = 5.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
            ){
            Text(text= stringResource(R.string.home_idea_writing_advanced_length),
                modifier= Modifier.padding( horizontal = 5.dp))

            // Three lengths in three columns make a single grid row beside the label.
            LazyVerticalGrid(
                columns = GridCells.Fixed(3),
                ) {
                // Same pattern as the tone grid, with lenIndex as the shared selection.
                items(writeLenItems.size){item->

                    // 自定义函数 ，将索引传递过去进行布局
                    LengthOptionButton(writeLenItems, lenIndex).invoke(this, item)

                }
            }
        }

        // 长度设置部分的分隔
        Divider(modifier=Modifier.padding(vertical=5.dp), color=Color.DarkGray)

        // 将高级技巧选项分行：每行文字总长度不超过 35
        val writeAdvRows = ArrayList<List<String>>()
        // Greedy packing. An item joins the current row if it is at most 35 characters long and
        // the row's total length plus its own stays within 35. Otherwise the current row is closed
        // and the item starts a new one. For example, labels of 10, 20 and 8 characters give the
        // rows [10, 20] (30 in all) and [8], because 30 + 8 = 38. The labels come from resources,
        // so the packing follows the current locale.
        var currentRow = mutableListOf<String>()
        for (item in writeAdvItems) {
            if (item.length <= 35) {
                // The first item of a row is taken without the sum check.
                if (currentRow.isEmpty()) {
                    currentRow.add(item)
                    continue
                }
                // The total counts only characters, not the padding or spacing around each button.
                if (item.length + currentRow.sumOf { it.length } <= 35) {
                    currentRow.add(item)
                    continue
                }
            }
            // Reached when the item is longer than 35 or would overflow the row. An item longer
            // than 35 always ends up alone in its own row, because the next item fails the sum
            // check against it.
            writeAdvRows.add(currentRow)
            currentRow = mutableListOf(item)
        }
        // Adds the last row, which the loop itself never adds.
        if (currentRow.isNotEmpty()) {
            writeAdvRows.add(currentRow)
        }

        ///////////////// 高级技巧部分
        Column(modifier = Modifier.fillMaxWidth()) {

            Text(text =  stringResource(R.string.home_idea_writing_tech),
                modifier = Modifier.padding(start= 10.dp, top=5.dp, bottom=5.dp),
                fontWeight = FontWeight.Bold
                )

            // One Row per packed group. The buttons in a row share its width equally through
            // weight(1f), whatever the length of their labels.
            writeAdvRows.forEach { rowItems ->

                Row(modifier= Modifier.fillMaxWidth().padding(horizontal=5.dp, vertical=5.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                )
                {
                    rowItems.forEach { item ->
                        val isSelected =  item == selectedTech.value // 根据 selectedTech 是否相等来判断是否选中

                        // Tapping only updates the local selectedTech. The recomposition that
                        // follows recolours the chosen button.
                        Button(onClick = {
                            selectedTech.value = item

                            },
                            modifier = Modifier.weight(1.0f).clip(RoundedCornerShape(10.dp)),

                            colors = ButtonDefaults.buttonColors( if (isSelected) MaterialTheme.colors.secondary else AppColors.palette5 )
                        ){
                            // Long labels are cut to one line with an ellipsis, since a weighted
                            // button can be narrower than its text.
                            Text(
                                text = item,
                                modifier = Modifier.padding(horizontal = 5.dp, vertical = 5.dp),
                                color = Color.White,
                                textAlign = TextAlign.Center,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1
                            )
                        }

                        // The comparison is by label text, so the 15 dp gap goes only after a
                        // row's first button. In a row of three, the second and third buttons sit
                        // with no spacer between them.
                        if (item == rowItems[0] && rowItems.size > 1){
                            Spacer(Modifier.width(15.dp))
                        }
                    }

                }

            }

            Divider(modifier= Modifier.padding(vertical=5.dp), color=Color.DarkGray)
        }


        /////////// 按钮 ，收起底部表单
        Row(modifier= Modifier.fillMaxWidth().padding(top =5.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top){

            // Cancel collapses the sheet without calling collapseAndApplyOptions, so the view
            // model is not touched here. The local selections stay as they are for the next
            // opening.
            Button(onClick = {
                coroutineScope.launch {
                    // collapse() suspends while the sheet animates, which is why it runs inside
                    // the launched coroutine.
                    bsScaffoldState.bottomSheetState.collapse()
                }


            }, Modifier.padding(horizontal = 10.dp, vertical = 5.dp).clip(RoundedCornerShape(10.dp)),
                colors = ButtonDefaults.buttonColors(Color.White)
            ){
                WritingComposables.cancelButtonContent(this)
            }



            Button(onClick = {

                coroutineScope.launch {   // 点确定 后，再收回表单
                    // Gets both label lists together with their index states and the technique
                    // state, so the labels and the selections travel together. It runs inside the
                    // launched coroutine, so it may suspend.
                    collapseAndApplyOptions(
                        bsScaffoldState, viewModel,
                        writeToneItems, writeLenItems, toneIndex, lenIndex, selectedTech
                    )
                }
            }, Modifier.padding(horizontal = 10.dp, vertical = 5.dp).clip(RoundedCornerShape(10.dp)),
                colors = ButtonDefaults.buttonColors(MaterialTheme.colors.secondary)
            ){
                WritingComposables.applyButtonContent(this)
            }

        }

    }

}

///////////////////////////// end  of writingSheetContent()

/////////////// 函数 ： 将 选中参数的索引 在 串列表加以辨析 并显示

@Composable
fun listLabel(selectedIndex_: Int) {
    // 根据选中的索引显示不同的标签
    when (selectedIndex_) {

        // Maps the writing type index to its title. Indexes 3, 4 and 5 are story, lyric and poem,
        // which line up with writeType 3 (the else branch), 4 and 5 in resultScreen. Any other
        // index draws no text.
        0 -> Text(text=stringResource(R.string.home_idea_writing_list_email))        // 邮箱为 0
        1 -> Text(text=stringResource(R.string.home_idea_writing_list_essay))        // 文章
        2 -> Text(text=stringResource(R.string.home_idea_writing_list_social))      // 社交媒体
        3 -> Text(text=stringResource(R.string.home_idea_writing_list_story))
        5 -> Text(text=stringResource(R.string.home_idea_writing_list_poem))    // 诗歌
        4 -> Text(text=stringResource(R.string.home_idea_writing_list_lyric))   // 歌词
     }


}

//////////////////////////// end of  listLabel()

@Composable
fun writingScreen(naviController_: NavController, selectedIndex_: Int,  viewModel: WritingViewModel = viewModel()) {
    // Gates composition of the sheet content, which stays absent for the first 500 ms after the
    // screen enters composition.
    var expandSheet by remember { mutableStateOf(false) }
    // 默认是 collapsed
    val bottomSheetScaffoldState = rememberBottomSheetScaffoldState(
        bottomSheetState = rememberBottomSheetState(BottomSheetValue.Collapsed)
    )

    // Keyed on Unit, so it runs once each time the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit){
        delay(500L)
        expandSheet = true  // 为 true 就触发组件显示
    }


    // With sheetPeekHeight at 0, the collapsed sheet is fully hidden. It appears only when
    // something expands bottomSheetScaffoldState, such as expandSheetIfTextPresent in inputBar.
    BottomSheetScaffold(
        sheetContent = {  // 底部覆盖的内容

            if ( expandSheet ) {  // 需要等待一会儿
                // The same scaffold state is passed down so the sheet's own buttons can collapse
                // the sheet that holds them.
                writingSheetHost(viewModel, bottomSheetScaffoldState)
            }



        },
        modifier = Modifier.fillMaxSize(),
        scaffoldState = bottomSheetScaffoldState,
        topBar = { topBar(selectedIndex_, naviController_, viewModel) },
        // 底部时 带上圆角
        sheetShape = RoundedCornerShape(topStart = 16.dp, topEnd= 16.dp, bottomStart = 0.dp, bottomEnd= 0.dp),
        sheetPeekHeight = 0.dp, // 折叠时高度为 0
        sheetBackgroundColor = MaterialTheme.colors.onSecondary,
        backgroundColor = MaterialTheme.colors.primary,
        ) {

        // 一个 Column 将组件由上到下放置
        Column(modifier = Modifier.fillMaxSize()
        ) {

            // 选取框部分
            Row( modifier= Modifier
                .fillMaxWidth()
                .background(AppColors.palette5),
                horizontalArrangement = Arrangement.Center
            ){

                // Only email (0) and social media (2) have a sub-type dropdown. For other indexes
                // the row has no content.
                if (selectedIndex_ == 0){
                    emailMenu(viewModel)
                }

                if (selectedIndex_ == 2){
                    socialMenu(viewModel)
                }

            }

            Divider(color = Color.DarkGray)

            // weight(1f) gives the input bar all the height left below the menu row and the
            // divider.
            inputBar(naviController_, Modifier.weight(1.0f).fillMaxWidth(), viewModel, bottomSheetScaffoldState)

        }

    }

}



/////////////// 函数：内部样式 书写条
@Composable
fun writingSheetHost(
        viewModel: WritingViewModel,
        bsScaffoldState: BottomSheetScaffoldState
) {
            // Thin wrapper. The sheet content receives the screen's own view model and scaffold
            // state.
            writingSheetContent(viewModel, bsScaffoldState)
} // end of writingSheetHost()



/////////////////////////////////  内部样式  底部书写条 Bar
@Composable
fun inputBar(naviController_ : NavController,
             modifier: Modifier,
             viewModel: WritingViewModel,
             bsScaffoldState: BottomSheetScaffoldState
             ){
    // 保存输入状态

    val input = remember {
        // Local text state. The text field drives it, and each edit is copied to
        // viewModel.inputText, which is the copy the top bar observes.
        mutableStateOf(TextFieldValue(text = ""))
    }

    // 文本域获得焦点
    val focusRequester = remember { FocusRequester() }
    // 获取 软件键盘控制器
    val softwareKeyController = LocalSoftwareKeyboardController.current
    val coroutineScope = rememberCoroutineScope()


    // Count written by the dropdown menus, read as 0 until the LiveData emits. A value of 0
    // selects the create hint; any other value, including the social menu's 1 and 2, selects the
    // reply hint.
    val uiState by viewModel.count.observeAsState(0)

    // Runs once on entering composition. After a 100 ms pause it focuses the text field and asks
    // for the soft keyboard.
    LaunchedEffect(Unit) {
        delay(100L)
        focusRequester.requestFocus()  // 使 文本域聚焦
        // The keyboard controller can be null, and then no keyboard is requested.
        softwareKeyController?.show()
    }

    Column( modifier = modifier.background(MaterialTheme.colors.primary)
    ){

        // 文字栏
        TextField(value = input.value,
            onValueChange = {
                input.value = it

                // 将数值 更新到 viewModel 的可变 字符变量中

                viewModel.inputText.value = input.value.text
            },
            modifier = Modifier
                .weight(1.0f)
                .focusRequester(focusRequester)
                .fillMaxWidth(),

            textStyle = TextStyle(color = Color.White, fontSize = 16.sp),
            colors = TextFieldDefaults.textFieldColors(
                backgroundColor = AppColors.palette5,
                cursorColor = Color.White,
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent
            ),

            placeholder = {
                    // 按照 count 值展现不同的提示
                    Text(
                        text = stringResource(id = if(uiState == 0) R.string.home_idea_writing_tint_create else R.string.home_idea_writing_tint_respon),
                        color = Color.DarkGray,
                        fontSize = 22.sp
                )
            } )

        // 底部写作 参数 + icon
        Row( Modifier.fillMaxWidth().padding(horizontal=15.dp, vertical=3.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically)
        {

        // 高级选项 button
        Button( onClick = {
            softwareKeyController?.hide()   // 收起软键盘
            coroutineScope.launch {    // 展开底部表单
                // Receives the text state object itself rather than a copy of its text. The
                // keyboard has already been hidden at this point, whatever the outcome.
                expandSheetIfTextPresent(bsScaffoldState, input)
            }

        }, Modifier.clip(RoundedCornerShape(10.dp)),
            colors = ButtonDefaults.buttonColors(AppColors.palette5)
        ) {
            // The colour reflects whether there is input; the sheet opens only when there is.
            Text(text = stringResource( R.string.home_idea_writing_advanced),
                modifier= Modifier.padding(5.dp),
                color = if(input.value.text.length > 0) Color.White else Color.DarkGray,
                fontSize = 18.sp,
                textAlign = TextAlign.Center
            )

        } // end of Advanced bar

        // The weighted spacer takes all the free width. This pushes the advanced button to the
        // start and the history icon to the end, despite the row's centred arrangement.
        Spacer(Modifier.weight(1.0f))    // 占用剩余空间，将后面的内容平移

        // 历史按钮
        Icon(
            imageVector = Icons.Default.History,
            contentDescription = "",
            modifier = Modifier.size(60.dp)
                .padding(start=10.dp)
                .clickable {
                    // Route registered in navGraph. This controller is the one created there and
                    // passed down through writingScreen.
                    naviController_.navigate("historyMain")
                },
            tint = if ( input.value.text.length > 0 ) Color.White else Color.LightGray
        )

        } // end of Row


    }
}



                                ////////  topBar
@Composable
fun topBar(
    selectedIndex_: Int, naviController_: NavController, viewModel: WritingViewModel ){

    val context: Context = LocalContext.current
    // as? yields null when the context is not an Activity, and that null is passed to
    // FinishActivityButton as is.
    val activity = context as? Activity

    // 保存为 可观察 的变量
    var inputText_ = viewModel.inputText.observeAsState("")
    // Observes total, which is a separate field from the count that the dropdowns write. It reads
    // 0 until the LiveData emits.
    var count_ = viewModel.total.observeAsState(0)

    LaunchedEffect(Unit) {
        // The two calls run in sequence: observeUserDataSuspend starts only after loadHistory
        // returns.
        viewModel.loadHistory()      // LaunchedEffect 里面直接使用 suspend 函数
        viewModel.observeUserDataSuspend()
    }

    // The actions receive the State holders rather than their values, so they read the current
    // input text and total whenever they use them.
    TopAppBar(
        title = { WritingTitle( selectedIndex_ )()  },
        navigationIcon = {  // 标题左侧图标
            FinishActivityButton( activity )()  // 左侧 返回键
        },
        actions = {  // 标题右侧图标
            TopBarActionContent(

                count_,
                naviController_,
                viewModel,
                selectedIndex_,
                inputText_    // 点击 带入内容
                )()
        }
    )
}

//////////////////////// end of topBar()

@Composable
fun resultScreen(
    writeContent: String,
    writeTone: String,
    writeLen: String,
    writeTech: String,
    writeType: Int,
    paramType: Int,           //  Navigator 传过来的代表不同选项的参数
    naviController: NavController,
    viewModel: WritingViewModel= viewModel()
){

    // result is a StateFlow collected into State, and each new value recomposes the list below.
    // This view model comes from viewModel() inside a NavHost destination, so it is scoped to this
    // back-stack entry. It is therefore a separate instance from the writing screen's and gets its
    // inputs only from the route arguments.
    val resultText = viewModel.result.collectAsState()
    val context: Context = LocalContext.current
    val resultController = rememberResultController()
    val activity = LocalContext.current as Activity
    val adUnitId = stringResource(R.string.plug_reward_ad_unit_id)



    var showTitleDlg = remember { mutableStateOf( true )}

    Scaffold (
        modifier = Modifier.background(MaterialTheme.colors.primary),
        topBar = {
            TopAppBar {
                // The second argument is fixed at 0 here.
                TopBarLambda(writeType, 0, naviController)(this)
            }
        }

    ) {

        Column (
            modifier = Modifier.fillMaxSize().background(MaterialTheme.colors.primary),
        ){
            // 下方为结果展示
            val promptOrder = when( writeType ){
                // Email: paramType 0 is the create option and any other value is a reply,
                // following the order of the email dropdown.
                0 -> {
                    if( paramType == 0 ) "write a $writeLen email about :\n $writeContent"
                    else {
                        "a $writeLen  reply to the email with the content of:\n $writeContent"
                    }
                }
                // Essay prompt. writeLen is inserted before the word "length" as a qualifier.
                1 -> {
                    "I want you to act as an academician . You will be responsible for researching a topic of your choice and presenting the findings in a paper or article form. Your task is to identify reliable sources, organize the material in a well-structured way and document it accurately with citations. My first suggestion request is $writeLen length about $writeContent"
                }
                2 -> {
                    // Social media: paramType 0, 1 and any other value give Facebook, Twitter and
                    // Linkin, the order of the social dropdown. For example, writeLen "short" with
                    // paramType 1 gives a text starting "write a short Twitter about :".
                    when( paramType ){
                        0 -> "write a $writeLen FaceBook about :\n $writeContent"
                        1 -> "write a $writeLen Twitter about :\n $writeContent"
                        else -> "write a $writeLen Linkin content about :\n $writeContent"
                    }

                }
                // The song and poem prompts leave writeLen out. writeType 3 and every unlisted
                // value fall through to the story prompt.
                4 -> {
                    "write a song about:\n $writeContent"
                }
                5 -> {
                    "write a poem about:\n $writeContent"
                }
                else -> {
                    "write a $writeLen story about :\n $writeContent"
                }
            }
            // promptOrder is only displayed. generateWriting below receives the raw parameters,
            // not this text.
            Text(
                text = promptOrder,
                modifier = Modifier.fillMaxWidth()
                    .padding(horizontal=10.dp, vertical=5.dp) )

            // The tone and technique are shown as the label text they arrived with in the route.
            Text(
                text = "The tone is $writeTone",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal=10.dp) )

            Text(
                text = "advanced writing skill is $writeTech",
                modifier = Modifier.fillMaxWidth()
                    .padding(horizontal=15.dp) )

            LazyColumn(
                modifier = Modifier.fillMaxWidth().padding(horizontal=15.dp, vertical=15.dp),
            ) {

                    // Fills the lazy list from the result state and the result controller. The
                    // returned lambda is applied to this LazyListScope.
                    ResultListContent(context, resultText, resultController)(this)

            }


            // Keyed on Unit, so generation starts once each time this screen enters composition,
            // not on each result update.
            LaunchedEffect(Unit){
                viewModel.generateWriting(
                    writeContent, writeTone, writeLen, writeTech, writeType, paramType)
            }
        } // end of Column UI
    }
}
/////////////////// END of resultScreen()



        /////////////////////

@Composable
fun navGraph(
    tabIndex: Int
){

    // One controller serves every destination below. It is handed to the screens so they can
    // navigate between these routes.
    val navController = rememberNavController()

    // The defaults are resource strings resolved in the current locale. They match the first
    // entries of the tone, length and technique lists in the sheet.
    val pickToneValue_ = stringResource(id = R.string.home_idea_writing_tone_formal)
    val pickLenValue_  = stringResource(id = R.string.home_idea_writing_advanced_short)
    val pickTechValue_ = stringResource(id = R.string.home_idea_writing_tech_none)


    NavHost(navController =  navController,  // 所有页面都注册在这里
        startDestination = "homeWriting", // 起始的导航路由
    ) {

        composable("homeWriting"){
            // tabIndex becomes selectedIndex_, which chooses the dropdown and the title.
            writingScreen(naviController_ = navController, selectedIndex_ = tabIndex)
        }
        // Every argument is a query parameter with a default, so a caller may leave any of them
        // out. Omitted arguments take the defaults declared below.
        composable(
            route ="writingEmail?writeContent={writeContent}&writeTone={writeTone}&writeLen={writeLen}&writeTech={writeTech}&writeType={writeType}&paramType={paramType}",
            arguments = listOf(
                navArgument("writeContent"){
                    defaultValue = ""           // 写作的初始内容
                    type = NavType.StringType
                },
                navArgument("writeTone"){
                    // No type is set, so Navigation infers a string type from the string default.
                    // The same applies to writeLen and writeTech.
                    defaultValue = pickToneValue_
                },
                navArgument("writeLen"){
                    defaultValue = pickLenValue_
                },
                navArgument("writeTech"){
                    defaultValue = pickTechValue_
                },
                navArgument("writeType"){
                    // An explicit IntType, so getInt below reads this value as an integer.
                    defaultValue = 0
                    type = NavType.IntType
                },
                navArgument("paramType"){
                    defaultValue = 0
                    type = NavType.IntType
                },
            )

        ){ backStackEntry ->

            resultScreen(
                writeContent = backStackEntry.arguments?.getString("writeContent") ?: "",
                writeTone = backStackEntry.arguments?.getString("writeTone") ?: pickToneValue_,
                writeLen = backStackEntry.arguments?.getString("writeLen") ?: pickLenValue_,
                writeTech = backStackEntry.arguments?.getString("writeTech") ?: pickTechValue_,
                writeType = backStackEntry.arguments?.getInt("writeType") ?: 0,
                paramType = backStackEntry.arguments?.getInt("paramType") ?: 0,
                naviController = navController
            )
        }

        //  history menu
        composable("historyMain") {
            // The history destination hosts its own WritingNavHost instead of using navController.
            WritingNavHost()
        }

        composable("subscribe") {
            // The subscribe screen gets the shared controller, so it can navigate back within this
            // graph.
            subscribeScreen(navController)
        }

    }

}

/////////////////////

@Composable
fun socialMenu(viewModel: WritingViewModel){

    // This order fixes the count values: 0, 1 and 2 for the three networks.
    val socialMenuList =  listOf(
        stringResource(id = R.string.home_idea_writing_list_facebook),
        stringResource(id =R.string.home_idea_writing_list_twitter),
        stringResource(id = R.string.home_idea_writing_list_linkin),
    )

    dropdownMenu(socialMenuList, 2, viewModel)

}

/**
 * Generic dropdown. The button shows the last label picked, starting with items[0] whatever count
 * already holds, and each pick writes the item's position to viewModel.count. items must not be
 * empty, because items[0] is read when the state is first created.
 */
@Composable
fun dropdownMenu(items: List<String>, menuType_: Int, viewModel: WritingViewModel ) {

    // Menu visibility. The button sets it, and both dismissal and a pick clear it.
    val expanded = remember { mutableStateOf(false) }
    val selectedOption = remember { mutableStateOf(items[0]) }

    Box(modifier = Modifier.padding(vertical = 10.dp) ) {

        Button(
            onClick = { expanded.value = true },
            modifier = Modifier.border(1.dp, color=Color.LightGray, shape = RoundedCornerShape(10.dp))
                .clip(RoundedCornerShape(10.dp)),
            colors = ButtonDefaults.buttonColors( AppColors.palette5 )
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The fixed 260 dp width keeps the button the same size for every label.
                Text(
                    text = selectedOption.value,
                    modifier = Modifier.width(260.dp).padding(vertical=10.dp),
                    fontSize = 18.sp,
                    textAlign = TextAlign.Center
                )
                Icon(
                    imageVector = Icons.Filled.ArrowDropDown,
                    contentDescription = "",
                    tint = MaterialTheme.colors.secondary
                )
            }
        }

        DropdownMenu(
            expanded = expanded.value,
            onDismissRequest = { expanded.value = false },
            modifier = Modifier.background( AppColors.palette5 )
        ) {

            // Every pick, including picking the current option again, sets count to the option's
            // position.
            items.forEachIndexed { index, option ->
                DropdownMenuItem(
                    onClick = {
                        expanded.value = false
                        selectedOption.value = option

                        // 设置 viewModel 中的 count
                        viewModel.count.value = index

                    }) {
                    Text(option) // 菜单选项标题
                }
            }
        }
    }
}

///////////////////////////////////////////// 邮件菜单

@Composable
fun emailMenu( viewModel: WritingViewModel ){

    // Create is position 0 and respond is position 1. The input hint reads this back through
    // count.
    val writeMailMenu =  listOf(
        stringResource(id = R.string.home_idea_writing_email_create),
        stringResource(id =R.string.home_idea_writing_email_respon),
    )

    //////////////////////////////////////////////////////// 启动 menu bar
    dropdownMenu(writeMailMenu, 0, viewModel = viewModel)

}
