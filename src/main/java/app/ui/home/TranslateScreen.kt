/*
 * Builds the translate flow in Compose. TranslateScreen takes the source text and hosts a bottom
 * sheet. In that sheet, LanguagePickerSheet lists recent and all languages filtered by a search
 * field, and LanguageActions shows two buttons once a row is picked. On start, TranslateScreen
 * fills the view model's full language list from the device locales, focuses the input, and only
 * after a short delay lets the sheet content be composed, so the picker's recent-language load
 * waits as well. The target box shows the view model's displayLanguage. TranslateResultScreen
 * starts one translation of the passed text and renders whatever the view model's output flow
 * currently holds, with a copy action.
 */
@file:OptIn(ExperimentalPermissionsApi::class)

package app.ui.home

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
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
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.BottomSheetScaffold
import androidx.compose.material.rememberBottomSheetState
import androidx.compose.material.BottomSheetValue
import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.material.rememberBottomSheetScaffoldState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.FileCopy
import androidx.compose.material.icons.filled.History
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.ui.settings.AppColors
import com.braderio.voicegpt.R
import com.braderio.voicegpt.ui.language.LTViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import androidx.navigation.NavController
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import app.ui.result.rememberResultController
import java.util.Locale

/**
 * Two buttons for the picked language lang. Each click launches its block in a scope tied to this
 * composable, so a running block is cancelled once this row leaves composition. Cancel gets only
 * the scaffold state, while Apply also gets the view model, context and lang.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun LanguageActions(lang: String, viewModel: LTViewModel, bsScaffoldState: BottomSheetScaffoldState) {
    val coroutineScope = rememberCoroutineScope()
    // The context is read here during composition and captured by the Apply click, because a
    // composition local cannot be read inside the launched block.
    val context = LocalContext.current

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 5.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {
        Button(
            onClick = {
                coroutineScope.launch(block = CollapseBottomSheetCoroutine(bsScaffoldState))
            },
            modifier = Modifier
                .padding(horizontal = 10.dp, vertical = 5.dp)
                .clip(RoundedCornerShape(10.dp)),
            colors = ButtonDefaults.buttonColors(backgroundColor = Color.White),
            content = LanguageComposables.cancelButtonLambda
        )
        Button(
            onClick = {
                coroutineScope.launch(block = SaveRecentLanguageCoroutine(viewModel, context, lang, bsScaffoldState))
            },
            modifier = Modifier
                .padding(horizontal = 10.dp, vertical = 5.dp)
                .clip(RoundedCornerShape(10.dp)),
            colors = ButtonDefaults.buttonColors(backgroundColor = MaterialTheme.colors.secondary),
            content = LanguageComposables.applyButtonLambda
        )
    }
}

/**
 * Picker body of the bottom sheet. The search text and the two selected indices are local state,
 * and -1 means nothing is picked in that list. Both language lists come from the view model's
 * LiveData, so they are null until it first emits, and the LazyColumns stay empty until then.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun LanguagePickerSheet(viewModel: LTViewModel, bsScaffoldState: BottomSheetScaffoldState) {
    val searchText = remember { mutableStateOf(TextFieldValue("")) }
    val recentLangs = viewModel.recentLanguages.observeAsState()
    val allLangs = viewModel.allLanguages.observeAsState()
    // The rows shown: the languages whose name holds the search text, all of them while it is empty.
    val shownRecent = rememberUpdatedState(recentLangs.value?.filter { it.contains(searchText.value.text, ignoreCase = true) })
    val shownAll = rememberUpdatedState(allLangs.value?.filter { it.contains(searchText.value.text, ignoreCase = true) })
    // Indexes into shownRecent, not into the unfiltered recentLangs. The two lists keep separate
    // indices, so one row can be picked in each at the same time.
    val selectedRecentLangIndex = remember { mutableStateOf(-1) }
    val selectedLangIndex = remember { mutableStateOf(-1) }
    val context = LocalContext.current

    // Keyed on Unit, so the recent list is loaded once each time this sheet enters composition.
    // TranslateScreen composes the sheet only after its startup delay.
    LaunchedEffect(Unit) {
        viewModel.loadRecentLanguages(context)
    }

    // With BottomCenter alignment, the LanguageActions row, placed after the Column, is drawn over
    // the bottom of the lists.
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.BottomCenter) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .background(AppColors.palette5)
        ) {
            Text(
                text = stringResource(id = R.string.home_idea_translate_select_lang),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(15.dp),
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
            Divider(color = Color.DarkGray, modifier = Modifier.padding(bottom = 10.dp))

            // Search bar
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(30.dp, 10.dp)
                    .border(1.dp, Color.White, RoundedCornerShape(10.dp))
            ) {
                Row(
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        imageVector = Icons.Default.Search,
                        contentDescription = "",
                        modifier = Modifier.padding(start = 10.dp),
                        tint = Color.Gray
                    )
                    TextField(
                        value = searchText.value,
                        onValueChange = {
                            // A picked index points into the rows shown before, so a new search text clears it.
                            if (it.text != searchText.value.text) { selectedRecentLangIndex.value = -1; selectedLangIndex.value = -1 }
                            searchText.value = it
                        },
                        textStyle = TextStyle(color = Color.White, fontSize = 16.sp),
                        placeholder = LanguageComposables.languagePlaceholder,
                        colors = TextFieldDefaults.textFieldColors(
                            backgroundColor = AppColors.palette5,
                            cursorColor = Color.White,
                            focusedIndicatorColor = Color.Transparent,
                            unfocusedIndicatorColor = Color.Transparent
                        )
                    )
                }
            }

            Divider(color = Color.DarkGray)
            Text(
                text = "RECENT LANGUAGE",
                modifier = Modifier.padding(horizontal = 15.dp, vertical = 10.dp)
            )
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 5.dp, bottom = 30.dp)
            ) {
                // Runs each time this LazyColumn's content lambda runs and logs the unfiltered
                // count, not the shown one.
                Log.e("Translate", "recentLangs.value=${recentLangs.value?.size}")
                if (shownRecent.value != null) {
                    // The row count is the filtered size. For example, recent [English, Spanish]
                    // with search "eng" gives one row, whose index 0 is English.
                    items(shownRecent.value!!.size) { index ->
                        LanguageListItem(index, shownRecent, selectedRecentLangIndex)
                    }
                }
            }

            Divider(color = Color.DarkGray)
            Text(
                text = "ALL LANGUAGE",
                modifier = Modifier.padding(horizontal = 15.dp, vertical = 10.dp)
            )
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 5.dp, bottom = 30.dp)
            ) {
                if (shownAll.value != null) {
                    // Same scheme as the recent list, with its own index kept in
                    // selectedLangIndex.
                    items(shownAll.value!!.size) { index ->
                        LanguageListItem(index, shownAll, selectedLangIndex)
                    }
                }
            }
        }
        // A pick in the recent list wins when both indices are set. For example, recent 0 and all
        // 3 shows the actions for the recent row.
        if (selectedRecentLangIndex.value != -1) {
            LanguageActions(shownRecent.value!![selectedRecentLangIndex.value], viewModel, bsScaffoldState)
        } else if (selectedLangIndex.value != -1) {
            LanguageActions(shownAll.value!![selectedLangIndex.value], viewModel, bsScaffoldState)
        }
    }
}

/**
 * Input screen with a target-language box wired to SheetClickAction, a text field whose edits go
 * to TextFieldChangeListener, and a history icon. The top bar gets TranslateResultClick with the
 * navigation controller, view model and selected-language state.
 */
@OptIn(ExperimentalMaterialApi::class, ExperimentalComposeUiApi::class)
@Composable
fun TranslateScreen(navController: NavController, viewModel: LTViewModel) {
    val text = remember { mutableStateOf(TextFieldValue("")) }
    val focusRequester = remember { FocusRequester() }
    val keyboardController = LocalSoftwareKeyboardController.current
    val coroutineScope = rememberCoroutineScope()
    val hintText = stringResource(R.string.home_idea_grammar_hint)
    val title = stringResource(R.string.home_idea_translate)
    // Holds an empty string until displayLanguage emits, so the target box shows no name at first.
    val selectedLang = viewModel.displayLanguage.observeAsState("")
    // Starts collapsed, and with a peek height of zero the sheet stays fully hidden until it is
    // expanded.
    val scaffoldState = rememberBottomSheetScaffoldState(bottomSheetState = rememberBottomSheetState(BottomSheetValue.Collapsed))
    val context = LocalContext.current
    // Gates the sheet content. It stays false until the startup effect's delay ends, so
    // LanguagePickerSheet and its recent-language load are not composed before then.
    val showSheet = remember { mutableStateOf(false) }

    LaunchedEffect(Unit) {
        // Keeps each locale's display language once, in the order first met. Locales that differ
        // only by country, such as en_US and en_GB under an English default locale, both give
        // English, so the second is skipped. Calling contains on a list makes this quadratic in
        // the locale count.
        val languageSet = mutableListOf<String>()
        Locale.getAvailableLocales().forEach {
            if (!languageSet.contains(it.displayLanguage)) {
                languageSet.add(it.displayLanguage)
            }
        }
        // toMutableList hands over a separate list, so later changes to languageSet do not reach
        // it.
        viewModel.mutableAllLanguages.value = languageSet.toMutableList()
        // Effects run after the first composition, by which time the focusRequester is attached to
        // the TextField below, so the request has a target.
        focusRequester.requestFocus()
        // The controller can be null, in which case the keyboard call is skipped.
        keyboardController?.show()
        // Waits 500 ms after the focus and keyboard calls before the sheet content may be
        // composed.
        delay(500)
        showSheet.value = true
    }

    BottomSheetScaffold(
        sheetContent = {
            if (showSheet.value) {
                LanguagePickerSheet(viewModel, scaffoldState)
            }
        },
        modifier = Modifier.fillMaxSize(),
        scaffoldState = scaffoldState,
        topBar = {
            FeatureTopBar(
                title,
                navController,
                viewModel,
                true,
                true,
                TranslateResultClick(navController, viewModel, selectedLang)
            )
        },
        sheetShape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp, bottomStart = 0.dp, bottomEnd = 0.dp),
        sheetBackgroundColor = MaterialTheme.colors.onSecondary,
        sheetPeekHeight = 0.dp,
        backgroundColor = MaterialTheme.colors.primary,
        content = {
            Column(modifier = Modifier
                .fillMaxSize()
                .background(AppColors.palette5)) {
                // Tapping anywhere in this box runs SheetClickAction with the sheet state,
                // keyboard controller and this screen's coroutine scope.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(25.dp, 15.dp)
                        .background(MaterialTheme.colors.onSecondary)
                        .border(1.dp, Color.DarkGray, RoundedCornerShape(10.dp))
                        .clickable(onClick = SheetClickAction(scaffoldState, keyboardController, coroutineScope))
                ) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = 15.dp)
                    ) {
                        Text(text = "to", modifier = Modifier.padding(horizontal = 15.dp))
                        // Weight 1f takes the remaining width, which pushes the arrow icon to the
                        // end of the row.
                        Text(text = selectedLang.value, modifier = Modifier.weight(1f), fontWeight = FontWeight.Bold)
                        Icon(
                            imageVector = Icons.Default.ArrowDropDown,
                            contentDescription = "",
                            modifier = Modifier.padding(end = 15.dp),
                            tint = Color.White
                        )
                    }
                }
                Divider(color = Color.DarkGray)

                TextField(
                    value = text.value,
                    onValueChange = TextFieldChangeListener(viewModel, text),
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)
                        .focusRequester(focusRequester)
                        .background(AppColors.palette5),
                    textStyle = TextStyle(color = Color.White, fontSize = 16.sp),
                    placeholder = { SubtitleText(hintText) },
                    colors = TextFieldDefaults.textFieldColors(
                        backgroundColor = AppColors.palette5,
                        cursorColor = Color.White,
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent
                    )
                )
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(AppColors.palette5)
                        .padding(horizontal = 15.dp, vertical = 3.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The weighted spacer pushes the history icon to the right edge.
                    Spacer(modifier = Modifier.weight(1f))
                    // The tint is grey only while the input is empty; the click runs
                    // OpenHistoryAction either way.
                    Icon(
                        imageVector = Icons.Default.History,
                        contentDescription = "",
                        modifier = Modifier
                            .size(50.dp)
                            .padding(start = 10.dp)
                            .clickable(onClick = OpenHistoryAction(navController)),
                        tint = if (text.value.text.isNotEmpty()) Color.White else Color.LightGray
                    )
                }
            }
        }
    )
}

/**
 * Result screen for one source text src and target lang. The model defaults to the ViewModel from
 * the nearest store owner, so it can share state with other screens scoped to that owner.
 */
@Composable
fun TranslateResultScreen(src: String, lang: String, navController: NavController, model: LTViewModel = viewModel()) {
    val topBarTitle = stringResource(R.string.home_idea_translate)
    // collectAsState with no initial value works on outputFlow as a StateFlow. The text therefore
    // starts at its current value and updates on each emission.
    val text = model.outputFlow.collectAsState()
    val context = LocalContext.current
    val clipboardPermission = rememberResultController()

    // Keyed on Unit, so translation starts once per entry into composition. A new src or lang
    // while this screen stays composed does not start another translation.
    LaunchedEffect(Unit) {
        model.translateText(src, lang)
    }

    Scaffold(
        topBar = {
            FeatureTopBar(topBarTitle, navController, model, false, false, EmptyAction)
        },
        backgroundColor = MaterialTheme.colors.primary,
        content = {
            Column(modifier = Modifier.fillMaxSize()) {
                Text(
                    text = src,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 15.dp, vertical = 10.dp)
                )
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 15.dp, vertical = 10.dp)
                        .background(AppColors.palette5, RoundedCornerShape(10.dp))
                ) {
                    Column(modifier = Modifier.padding(horizontal = 5.dp)) {
                        // Shows the latest output value, which may be a previous result until the
                        // new translation emits.
                        Text(text = text.value, modifier = Modifier.padding(5.dp, 8.dp))
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 15.dp, vertical = 8.dp)
                        ) {
                            Spacer(modifier = Modifier.weight(1f))
                            // The copy action gets the output State holder rather than a string,
                            // along with the context and the controller from
                            // rememberResultController.
                            Icon(
                                imageVector = Icons.Default.FileCopy,
                                contentDescription = "",
                                modifier = Modifier
                                    .padding(1.dp)
                                    .clickable(onClick = CopyToClipboardAction(context, text, clipboardPermission))
                            )
                        }
                    }
                }
            }
        }
    )
}
