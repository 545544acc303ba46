/*
 * Builds the Compose screens for three text-generation flows: a business plan, a competitor
 * analysis and a meeting summary. Each flow has an input form and a result screen backed by
 * BusinessViewModel. BusinessNavHost starts at "homeBusiness", where BusinessRoute turns an
 * integer into one of the forms. Each form keeps its entered text in remembered TextFieldValue
 * states and hands those holders, with the NavController, to its submit handler. Three
 * query-string routes read their arguments back as strings and open the matching result screen.
 * That screen asks its view model to generate once and re-renders every value of responseFlow.
 */
@file:OptIn(ExperimentalPermissionsApi::class)

package app.ui.common

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import app.ui.result.rememberResultController
import app.ui.settings.AppColors
import com.braderio.voicegpt.R
import com.braderio.voicegpt.ui.business.BusinessViewModel

/**
 * Competitor form with three single-line fields and a generate button under them. The field states
 * are created with remember inside the Scaffold content lambda, so they survive recomposition but
 * reset when that content leaves composition or the activity is recreated.
 */
@Composable
fun CompetitorInputScreen(navController: NavController, viewModel: BusinessViewModel) {

  // Requires the composition's context to be an Activity itself, because a wrapping Context would
  // make this cast throw ClassCastException; the activity is only handed to the toolbar button
  // factory.
  val activity = LocalContext.current as Activity

  // The navigationIcon slot needs composable content. ToolbarExitButton(activity) returns a
  // function value, and the trailing () calls it right there.
  Scaffold(
      topBar = {
        TopAppBar(
            title = IdeaScreenComposables.competitorResearchTitleLambda,
            navigationIcon = {
              ToolbarExitButton(activity)()
            }

        )
      }, content = {
    val industry = remember { mutableStateOf(TextFieldValue("")) }
    val company = remember { mutableStateOf(TextFieldValue("")) }
    val product = remember { mutableStateOf(TextFieldValue("")) }

    val context = LocalContext.current

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colors.primary)
    ) {
      // Weight 1f gives this column all the height the button box leaves, and it scrolls inside
      // that space, so long input never pushes the generate button off screen.
      Column(
          modifier = Modifier
              .fillMaxWidth()
              .padding(15.dp, 15.dp)
              .weight(1f)
              .verticalScroll(rememberScrollState())
      ) {
        Text(
            text = stringResource(id = R.string.business_competitor_analy_desc),
            fontSize = 25.sp,
            fontWeight = FontWeight.Bold,
            color = Color.Blue,
        )

        // Every label below uses the same 15dp top and 8dp bottom spacing, which separates one
        // field from the previous one.
        Text(
            text = stringResource(id = R.string.business_competitor_industry),
            modifier = Modifier.padding(top = 15.dp, bottom = 8.dp)
        )
        // Controlled field: it always shows industry.value, so typed text only appears if the
        // updater built around that same state writes the new value back into it. Transparent
        // indicator colors hide the underline, leaving only the palette5 fill inside the 10dp
        // rounded shape.
        TextField(
            value = industry.value,
            onValueChange = IndustryFieldUpdater(industry),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 10.dp),
            colors = TextFieldDefaults.textFieldColors(
                backgroundColor = AppColors.palette5,
                cursorColor = Color.White,
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent
            ),
            shape = RoundedCornerShape(10.dp),
            textStyle = TextStyle(
                color = Color.White,
                fontSize = 16.sp,
            ),
        )

        Text(
            text = stringResource(id = R.string.business_competitor_name),
            modifier = Modifier.padding(top = 15.dp, bottom = 8.dp)
        )
        // Same controlled-field pattern, tied to the company state and its own updater.
        TextField(
            value = company.value,
            onValueChange = CompetitorFieldUpdater(company),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 10.dp),
            colors = TextFieldDefaults.textFieldColors(
                backgroundColor = AppColors.palette5,
                cursorColor = Color.White,
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent
            ),
            shape = RoundedCornerShape(10.dp),
            textStyle = TextStyle(
                color = Color.White,
                fontSize = 16.sp,
            ),
        )

        Text(
            text = stringResource(id = R.string.business_competitor_product),
            modifier = Modifier.padding(top = 15.dp, bottom = 8.dp)
        )
        // ProductFieldUpdater is also used by the business plan form, and each form passes its own
        // product state.
        TextField(
            value = product.value,
            onValueChange = ProductFieldUpdater(product),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 10.dp),
            colors = TextFieldDefaults.textFieldColors(
                backgroundColor = AppColors.palette5,
                cursorColor = Color.White,
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent
            ),
            shape = RoundedCornerShape(10.dp),
            textStyle = TextStyle(
                color = Color.White,
                fontSize = 16.sp,
            ),
        )
      }

      // Placed after the weighted column, so it stays at the bottom of the screen; the 5dp bottom
      // padding keeps the button off the edge.
      Box(contentAlignment = Alignment.Center, modifier = Modifier
          .fillMaxWidth()
          .padding(bottom = 5.dp)) {

        // The handler is built during composition from the NavController, the context and the
        // three state holders rather than their current text. The holders are passed in the order
        // industry, company, product.
        Button(
            onClick = CompetitorGenerateSubmit(navController, context, industry, company, product),
            modifier = Modifier
                .fillMaxWidth()
                .padding(30.dp, 0.dp)
                .clip(RoundedCornerShape(10.dp)),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = MaterialTheme.colors.secondary
            ),
            content = IdeaScreenComposables.generateButtonLambda3
        )

      }
    }
  })
}

/**
 * Shows the competitor inputs, then the generated analysis. With the default argument, viewModel()
 * resolves to the nearest ViewModelStoreOwner. Under this file's NavHost that owner is the route's
 * back-stack entry, so this screen gets its own BusinessViewModel, separate from the one the form
 * received.
 */
@Composable
fun CompetitorResultScreen(
  industry: String, competitor: String, product: String, viewModel: BusinessViewModel = viewModel()
) {
  val activity = LocalContext.current as Activity
  // Calling collectAsState without an initial value means responseFlow is a StateFlow. Each
  // emission recomposes this screen, and the response Text shows the latest value in full.
  val chatOutput = viewModel.responseFlow.collectAsState()
  // Remembered across recompositions and handed to the copy action together with the context and
  // the output state.
  val permissionRequest = rememberResultController()
  val context = LocalContext.current

  // Example header: for industry "Retail", competitor "X" and product "Y", the summary prints
  // "Industry:Retail", " Competitor:X" and " Product:Y" on three lines. The last two lines start
  // with a space, and the trailing newline adds an empty line.
  Scaffold(
      topBar = {
        TopAppBar(
            title = IdeaScreenComposables.competitorResearchTitleLambda,
            navigationIcon = {
              ToolbarBackButton(activity)()
            }
        )
      }, content = {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colors.primary)
            .verticalScroll(rememberScrollState())
    ) {
      // Summary of the entered inputs
      Text(
          text = "Industry:$industry\n Competitor:$competitor\n Product:$product\n", modifier =
          Modifier
              .fillMaxWidth()
              .padding(15.dp, 5.dp)
      )
      // Card behind the response: background is applied before padding, so the 15dp by 10dp
      // padding insets the text inside the 12dp rounded palette5 area instead of around it.
      Box(
          modifier = Modifier
              .background(AppColors.palette5, RoundedCornerShape(12.dp))
              .padding(15.dp, 10.dp)
      ) {
        // The response text comes first, so the icon row always sits directly under it and moves
        // down as the text grows.
        Column(
            verticalArrangement = Arrangement.Top
        ) {

          //AI response
          Text(
              text = chatOutput.value,
              modifier = Modifier.padding(10.dp, 10.dp)
          )

          // copy to clipboard and share
          Row(
              Modifier
                  .fillMaxWidth()
                  .height(30.dp)
                  .padding(5.dp),
              horizontalArrangement = Arrangement.End,
              verticalAlignment = Alignment.Top,
              content = {
                Icon(imageVector = Icons.Filled.Share,
                    tint = Color.White,
                    contentDescription = "",
                    modifier = Modifier
                        .size(25.dp)
                        .clickable(onClick = {}))

                Icon(painterResource(id = R.mipmap.copy),
                    tint = Color.White,
                    contentDescription = "",
                    modifier = Modifier
                        .padding(start = 25.dp, end = 25.dp)
                        .size(25.dp)
                        .clickable(onClick = CopyToClipboardAction(
                            context,
                            chatOutput,
                            permissionRequest
                        )))
              })
        }
      }
    }
  })

  // Start AI research
  LaunchedEffect(Unit) {
    // Keyed on Unit, so the request starts when the screen first composes and is not repeated on
    // recomposition. If the activity is recreated, the composition is rebuilt and this runs again
    // against the same entry-scoped view model.
    viewModel.generateCompetitorAnalysis(industry, competitor, product)
  }
}

// Renders one of the business screens based on the selected screen index
@Composable
fun BusinessRoute(
  navController: NavController,
  screen: Int,
  viewModel: BusinessViewModel = viewModel()
) {
  // Screen index to form: 0 is the business plan form, 1 the competitor form and 2 the meeting
  // form. For example, screen = 1 shows CompetitorInputScreen, while 3 and any value outside 0 to
  // 4, such as -1 or 9, show PlaceholderScreen.
  when (screen) {
    0 -> BusinessPlanInputScreen(navController, viewModel)
    1 -> CompetitorInputScreen(navController, viewModel)
    2 -> MeetingInputScreen(navController, viewModel)
    3 -> PlaceholderScreen(navController, viewModel)
    4 -> PlaceholderPreview(navController, viewModel)

    else -> PlaceholderScreen(navController, viewModel) // Fallback for unknown screens
  }
}

/**
 * Meeting form: a tall note field, a three-column grid of tone buttons that acts as a
 * single-choice selector, and a generate button.
 */
@Composable
fun MeetingInputScreen(navController: NavController, viewModel: BusinessViewModel) {

  val activity = LocalContext.current as Activity
  // Index into tones of the chosen tone. It starts at 0, so the first tone in the list is
  // preselected and some tone is always chosen.
  val selectedIndex = remember { mutableStateOf(0) }
  val context = LocalContext.current

  // Rebuilt from string resources on each recomposition, in this fixed order. selectedIndex points
  // into this list, so reordering the entries changes which tone index 0 preselects. The ten
  // entries fill the three-column grid as rows of 3, 3, 3 and 1.
  val tones = listOf(
      stringResource(id = R.string.home_idea_writing_tone_formal),
      stringResource(id = R.string.home_idea_writing_tone_informal),
      stringResource(id = R.string.home_idea_writing_tone_optimistic),
      stringResource(id = R.string.home_idea_writing_tone_worried),
      stringResource(id = R.string.home_idea_writing_tone_friendly),
      stringResource(id = R.string.home_idea_writing_tone_curious),
      stringResource(id = R.string.home_idea_writing_tone_assertive),
      stringResource(id = R.string.home_idea_writing_tone_encouraging),
      stringResource(id = R.string.home_idea_writing_tone_surprised),
      stringResource(id = R.string.home_idea_writing_tone_cooperative),
  )

  // The title is passed positionally. The note state is created inside the content lambda, so it
  // resets when that content leaves composition, while the tone selection above outlives it.
  Scaffold(topBar = { TopAppBar(IdeaScreenComposables.meetingTitleLambda, navigationIcon = { ToolbarExitButton(activity)() }) },

      content = {
    val note = remember { mutableStateOf(TextFieldValue("")) }
    Column(modifier = Modifier
        .fillMaxSize()
        .background(MaterialTheme.colors.primary)) {
      // Weighted to fill the height above the button, with no verticalScroll. The lazy grid inside
      // needs a bounded height, and a vertically scrolling parent would give it an unbounded one,
      // which lazy layouts reject when they are measured.
      Column(
          modifier = Modifier
              .fillMaxWidth()
              .padding(8.dp, 15.dp)
              .weight(1f)
      ) {
        Text(
            text = stringResource(id = R.string.business_meeting_summary_desc),
            fontSize = 25.sp,
            fontWeight = FontWeight.Bold,
            color = Color.Blue,
        )

        Text(
            text = stringResource(id = R.string.business_meeting_summary_enter_note),
            modifier = Modifier.padding(top = 15.dp, bottom = 8.dp)
        )
        // The fixed 100dp height leaves room for several lines, and the field is not limited to a
        // single line.
        TextField(
            value = note.value,
            onValueChange = NoteFieldUpdater(note),
            modifier = Modifier
                .fillMaxWidth()
                .height(100.dp)
                .padding(horizontal = 10.dp),
            colors = TextFieldDefaults.textFieldColors(
                backgroundColor = AppColors.palette5,
                cursorColor = Color.White,
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent
            ),
            shape = RoundedCornerShape(10.dp),
            textStyle = TextStyle(
                color = Color.White,
                fontSize = 16.sp,
            ),
        )

        Text(
            text = stringResource(id = R.string.home_idea_writing_tone),
            fontWeight = FontWeight.Bold,
            modifier = Modifier.padding(start = 10.dp, top = 15.dp, bottom = 5.dp)
        )

        // Items are indexes 0 through tones.size - 1, laid out row by row; with
        // GridCells.Fixed(3), index 7 lands in the third row, second column. A click only stores
        // the index. Because each button's colors read selectedIndex.value, the new choice turns
        // secondary and the old one returns to primary.
        LazyVerticalGrid(
            columns = GridCells.Fixed(3),  // Set the number of columns
            content = {
              items(tones.size) { index ->

                OutlinedButton(
                    onClick = {

                      selectedIndex.value = index
                    },
                    modifier = Modifier
                        .padding(4.dp),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = if (selectedIndex.value == index) MaterialTheme.colors.secondary else MaterialTheme.colors.primary,
                        contentColor = Color.White
                    ),
                    shape = RoundedCornerShape(10.dp)
                ) {
                  // The label comes from the same list that the index selects, so the shown text
                  // and the stored choice always agree.
                  Text(tones[index])
                }
              }
            }
        )
      }

      Box(contentAlignment = Alignment.Center, modifier = Modifier
          .fillMaxWidth()
          .padding(bottom = 5.dp)) {

        // Receives the tone list and the selected-index state instead of a tone string; that index
        // into tones is the form's only record of the chosen tone.
        Button(
            onClick = MeetingNoteSubmit(navController, tones, context, note, selectedIndex),
            modifier = Modifier
                .fillMaxWidth()
                .padding(30.dp, 0.dp)
                .clip(RoundedCornerShape(10.dp)),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = MaterialTheme.colors.secondary
            ),
            content = IdeaScreenComposables.generateButtonLambda1
        )

      }
    }
  })
}

/**
 * Meeting result screen with the same card, text and icon layout as the competitor result, under a
 * two-line summary header.
 */
@Composable
fun MeetingResultScreen(meetingNote: String, tone: String,
                        viewModel: BusinessViewModel = viewModel()) {
  val activity = LocalContext.current as Activity

  // The meeting output comes from the same responseFlow property as the other result screens; each
  // screen reads it from its own entry-scoped view model.
  val chatOutput = viewModel.responseFlow.collectAsState()
  val permissionRequest = rememberResultController()
  val context = LocalContext.current

  // Example header: for note "Q3 sync" and tone "Formal", the summary shows "meeting note:Q3 sync"
  // and " tone is:Formal", followed by an empty line from the trailing newline.
  Scaffold(
      topBar = {
        TopAppBar(
            title = IdeaScreenComposables.meetingTitleLambda,
            navigationIcon = {
              ToolbarBackButton(activity)()
            }
        )
      }, content = {

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colors.primary)
            .verticalScroll(rememberScrollState())
    ) {
      // Summary of the entered inputs
      Text(
          text = "meeting note:$meetingNote\n tone is:$tone\n",
          modifier = Modifier
              .fillMaxWidth()
              .padding(15.dp, 5.dp)
      )
      Box(
          modifier = Modifier
              .background(AppColors.palette5, RoundedCornerShape(12.dp))
              .padding(15.dp, 10.dp)
      ) {
        Column(
            verticalArrangement = Arrangement.Top
        ) {

          //AI response
          Text(
              text = chatOutput.value,
              modifier = Modifier.padding(10.dp, 10.dp)
          )

          // copy to clipboard and share
          Row(
              Modifier
                  .fillMaxWidth()
                  .height(30.dp)
                  .padding(5.dp),
              horizontalArrangement = Arrangement.End,
              verticalAlignment = Alignment.Top,
              content = {
                Icon(imageVector = Icons.Filled.Share,
                    tint = Color.White,
                    contentDescription = "",
                    modifier = Modifier
                        .size(25.dp)
                        .clickable(onClick = {}))

                Icon(painterResource(id = R.mipmap.copy),
                    tint = Color.White,
                    contentDescription = "",
                    modifier = Modifier
                        .padding(start = 25.dp, end = 25.dp)
                        .size(25.dp)
                        .clickable(onClick = ClipboardCopyAction(
                            context,
                            chatOutput,
                            permissionRequest
                        )))
              })

        }

      }
    }

    LaunchedEffect(Unit) {
      // This effect sits inside the Scaffold content lambda, so it starts when that content first
      // composes. The tone is passed exactly as the string read from the route.
      viewModel.generateMeetingNote(meetingNote, tone)
    }
  })

}

/**
 * Business plan form with four fields. The first three are single-line height, and goals gets a
 * taller 100dp box.
 */
@Composable
fun BusinessPlanInputScreen(navController: NavController, viewModel: BusinessViewModel) {
  val activity = LocalContext.current as Activity

  Scaffold(
      topBar = {
        TopAppBar(
            title = IdeaScreenComposables.businessPlanTitleLambda4,
            navigationIcon = {
              ToolbarExitButton(activity)()
            }
        )
      }, content = {
    val company = remember { mutableStateOf(TextFieldValue("")) }
    val product = remember { mutableStateOf(TextFieldValue("")) }
    val niche = remember { mutableStateOf(TextFieldValue("")) }
    val goals = remember { mutableStateOf(TextFieldValue("")) }

    val context = LocalContext.current

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colors.primary)
    ) {
      // Same weighted, scrolling arrangement as the competitor form, so four fields plus the
      // button fit on small screens.
      Column(
          modifier = Modifier
              .fillMaxWidth()
              .padding(15.dp, 15.dp)
              .weight(1f)
              .verticalScroll(rememberScrollState())
      ) {
        Text(
            text = stringResource(id = R.string.business_plan_title_desc),
            fontSize = 25.sp,
            fontWeight = FontWeight.Bold,
            color = Color.Blue,
        )

        Text(
            text = stringResource(id = R.string.business_plan_company_name),
            modifier = Modifier.padding(top = 15.dp, bottom = 8.dp)
        )
        // Controlled field like the others: the shown text is company.value, kept current only
        // through CompanyFieldUpdater.
        TextField(
            value = company.value,
            onValueChange = CompanyFieldUpdater(company),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 10.dp),
            colors = TextFieldDefaults.textFieldColors(
                backgroundColor = AppColors.palette5,
                cursorColor = Color.White,
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent
            ),
            shape = RoundedCornerShape(10.dp),
            textStyle = TextStyle(
                color = Color.White,
                fontSize = 16.sp,
            ),
        )

        Text(
            text = stringResource(id = R.string.business_plan_product),
            modifier = Modifier.padding(top = 15.dp, bottom = 8.dp)
        )
        TextField(
            value = product.value,
            onValueChange = ProductFieldUpdater(product),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 10.dp),
            colors = TextFieldDefaults.textFieldColors(
                backgroundColor = AppColors.palette5,
                cursorColor = Color.White,
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent
            ),
            shape = RoundedCornerShape(10.dp),
            textStyle = TextStyle(
                color = Color.White,
                fontSize = 16.sp,
            ),
        )

        Text(
            text = stringResource(id = R.string.business_plan_niche),
            modifier = Modifier.padding(top = 15.dp, bottom = 8.dp)
        )
        // Niche follows the same pattern, with its own state and updater.
        TextField(
            value = niche.value,
            onValueChange = NicheFieldUpdater(niche),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 10.dp),

            colors = TextFieldDefaults.textFieldColors(
                backgroundColor = AppColors.palette5,
                cursorColor = Color.White,
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent
            ),
            shape = RoundedCornerShape(10.dp),
            textStyle = TextStyle(
                color = Color.White,
                fontSize = 16.sp,
            ),
        )

        Text(
            text = stringResource(id = R.string.business_plan_goals),
            modifier = Modifier.padding(top = 15.dp, bottom = 8.dp)
        )
        // The goals field is 100dp tall for longer text, like the meeting note field.
        TextField(
            value = goals.value,
            onValueChange = GoalsFieldUpdater(goals),
            modifier = Modifier
                .fillMaxWidth()
                .height(100.dp)
                .padding(horizontal = 10.dp),
            colors = TextFieldDefaults.textFieldColors(
                backgroundColor = AppColors.palette5,
                cursorColor = Color.White,
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent
            ),
            shape = RoundedCornerShape(10.dp),
            textStyle = TextStyle(
                color = Color.White,
                fontSize = 16.sp,
            ),
        )

      }

      Box(contentAlignment = Alignment.Center, modifier = Modifier
          .fillMaxWidth()
          .padding(bottom = 5.dp)) {

        // The state holders are passed in the order product, niche, goals, company, while the
        // result route lists companyName first. The handler's parameter order decides which state
        // fills which query argument.
        Button(
            onClick = PlanGenerateSubmit(navController, context, product, niche, goals, company),
            modifier = Modifier
                .fillMaxWidth()
                .padding(30.dp, 0.dp)
                .clip(RoundedCornerShape(10.dp)),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = MaterialTheme.colors.secondary
            ),
            content = IdeaScreenComposables.generateButtonLambda2
        )

      }

    }


  })


}

/**
 * Business plan result screen. Its content is given as a trailing lambda, and its navigation icon
 * calls BackButtonContent(activity) directly, where the other screens invoke a returned function
 * value.
 */
@Composable
fun BusinessPlanResultScreen(
  companyName: String,
  productName: String,
  niche: String,
  goals: String,

  viewModel: BusinessViewModel = viewModel(),

  ) {

  val activity = LocalContext.current as Activity
  // Each emission of responseFlow recomposes the screen and replaces the shown plan text as a
  // whole.
  val chatOutput = viewModel.responseFlow.collectAsState()
  val permissionRequest = rememberResultController()
  val context = LocalContext.current

  Scaffold(
      topBar = {
        TopAppBar(
            title = IdeaScreenComposables.businessPlanTitleLambda1,
            navigationIcon = {
              BackButtonContent(activity)
            }
        )
      },
  ) {
    // Example header: for company "Shop", product "Tea", niche "Online" and goals "Grow", the
    // lines read "company name:Shop", " product/service:Tea", " niche:Online" and "goals:Grow".
    // The goals line has no leading space, and no trailing newline follows it.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colors.primary)
            .verticalScroll(rememberScrollState())
    ) {
      // Summary of the entered inputs
      Text(
          text =
          "company name:$companyName" +
              "\n product/service:$productName" +
              "\n niche:$niche" +
              "\ngoals:$goals",
          modifier = Modifier
              .fillMaxWidth()
              .padding(15.dp, 5.dp)
      )
      // Same card as the other result screens: a rounded palette5 background with padding inside
      // it.
      Box(
          modifier = Modifier
              .background(AppColors.palette5, RoundedCornerShape(12.dp))
              .padding(15.dp, 10.dp)
      ) {
        Column(
            verticalArrangement = Arrangement.Top
        ) {

          //AI response
          Text(
              text = chatOutput.value,
              modifier = Modifier.padding(10.dp, 10.dp)
          )

          // copy to clipboard and share
          Row(
              Modifier
                  .fillMaxWidth()
                  .height(30.dp)
                  .padding(5.dp),
              horizontalArrangement = Arrangement.End,
              verticalAlignment = Alignment.Top,
              content = {
                Icon(imageVector = Icons.Filled.Share,
                    tint = Color.White,
                    contentDescription = "",
                    modifier = Modifier
                        .size(25.dp)
                        .clickable(onClick = {}))

                Icon(painterResource(id = R.mipmap.copy),
                    tint = Color.White,
                    contentDescription = "",
                    modifier = Modifier
                        .padding(start = 25.dp, end = 25.dp)
                        .size(25.dp)
                        .clickable(onClick = ClipboardCopyRetryAction(
                            context,
                            chatOutput,
                            permissionRequest
                        )))
              })
        }
      }
    }
  }

  // Placed after the Scaffold and keyed on Unit, so generation starts once per entry into
  // composition.
  LaunchedEffect(Unit) {
    // The four route values are passed in the order companyName, productName, niche, goals.
    viewModel.generateBusinessPlan(companyName, productName, niche, goals)
  }
}

@Composable
fun PlaceholderScreen(navController: NavController, viewModel: BusinessViewModel) {

}
@Composable
fun PlaceholderPreview(navController: NavController, viewModel: BusinessViewModel) {
}


/**
 * Hosts the business flow. destination only decides which form the start route shows, and the
 * three result routes are reached from those forms.
 */
@Composable
fun BusinessNavHost(destination: Int) {
  // Remembered, so the back stack survives recomposition. It is a new controller owned by this
  // host, not one passed in from outside.
  val androidNavController = rememberNavController()

  // "homeBusiness" is the start route and the bottom of this host's back stack, so going back from
  // a result screen returns to the form.
  NavHost(navController = androidNavController, startDestination = "homeBusiness") {

    this.composable("homeBusiness") {
      // Called without a view model, so BusinessRoute's default viewModel() creates one owned by
      // the homeBusiness back-stack entry and shares it with whichever form is shown.
      BusinessRoute(
        androidNavController,
        destination // Pass the current destination
      )
    }

    // Query-parameter route: each name in braces must match its navArgument and the key read
    // below. A route string of the same shape fills them in, for example
    // planGenerating?companyName=Shop&productName=Tea&niche=Online&goals=Grow.
    this.composable(
      "planGenerating?companyName={companyName}&productName={productName}&niche={niche}&goals={goals}",
      listOf(
        navArgument("companyName") { type = NavType.StringType },
        navArgument("productName") { type = NavType.StringType },
        navArgument("niche") { type = NavType.StringType },
        navArgument("goals") { type = NavType.StringType }
      )
    ) { backStackEntry ->
      val companyName = backStackEntry.arguments?.getString("companyName") ?: ""
      // A missing argument, or a null arguments Bundle, falls back to an empty string, so the
      // result screen always receives non-null text.
      val productName = backStackEntry.arguments?.getString("productName") ?: ""
      val niche = backStackEntry.arguments?.getString("niche") ?: ""
      val goals = backStackEntry.arguments?.getString("goals") ?: ""

      // Only named text arguments are passed, so viewModel takes its default and is scoped to this
      // back-stack entry.
      BusinessPlanResultScreen(
        companyName = companyName,
        productName = productName,
        niche = niche,
        goals = goals
      )
    }

    // Competitor result route. Its three query names must match the navArgument list and the keys
    // read in the body.
    this.composable(
      "CompetitorGenerating?industry={industry}&competitor={competitor}&product={product}",
      listOf(
        navArgument("industry") { type = NavType.StringType },
        navArgument("competitor") { type = NavType.StringType },
        navArgument("product") { type = NavType.StringType }
      )
    ) { backStackEntry ->
      val industry = backStackEntry.arguments?.getString("industry") ?: ""
      val competitor = backStackEntry.arguments?.getString("competitor") ?: ""
      val product = backStackEntry.arguments?.getString("product") ?: ""

      // An empty string stands in for any missing value, and the summary header then shows just
      // the label.
      CompetitorResultScreen(
        industry = industry,
        competitor = competitor,
        product = product
      )
    }

    // Meeting result route with two query arguments: the note text and the tone string.
    this.composable(
      "meetingGenerating?meetingNote={meetingNote}&tone={tone}",
      listOf(
        navArgument("meetingNote") { type = NavType.StringType },
        navArgument("tone") { type = NavType.StringType }
      )
    ) { backStackEntry ->
      val meetingNote = backStackEntry.arguments?.getString("meetingNote") ?: ""
      val tone = backStackEntry.arguments?.getString("tone") ?: ""

      // Receives the tone as the raw route string, so whatever text the submit handler put into
      // the route is what generation and the header use.
      MeetingResultScreen(
        meetingNote = meetingNote,
        tone = tone
      )
    }
  }
}
