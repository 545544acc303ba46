/*
 * Shows a tools screen: once it enters composition it reads a recently-used list saved as JSON in
 * shared preferences into the view model, then draws a row of category tabs above a staggered grid
 * of item cards for the chosen tab. ExploreScreen owns the selected tab index and hands it to
 * ExploreGrid, which picks the matching item list from the view model and draws each item as a
 * RecentItemCard. A card click moves that item to the front of the view model's recent list, saves
 * the whole list back, and starts ConventionActivity with the item's route and arguments. The load
 * and the save must use the same preferences file and key, or the list will not come back.
 */
package app.ui.nav

import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.ScrollableDefaults
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.staggeredgrid.LazyVerticalStaggeredGrid
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells
import androidx.compose.foundation.lazy.staggeredgrid.rememberLazyStaggeredGridState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.ExperimentalUnitApi
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.braderio.voicegpt.R
import com.braderio.voicegpt.ui.ConventionActivity
import com.braderio.voicegpt.ui.home.ExploreViewModel
import androidx.navigation.NavController

@OptIn(ExperimentalFoundationApi::class, ExperimentalLayoutApi::class, ExperimentalUnitApi::class, ExperimentalAnimationApi::class)
@Composable
fun ExploreScreen(navController: NavController, model: ExploreViewModel = viewModel(), ) {

  val context = LocalContext.current

  val exploreHandler = rememberLauncherForActivityResult(
    ActivityResultContracts.StartActivityForResult()) { result -> }

  // Keyed on Unit, so this runs once when the screen enters composition and not on each
  // recomposition.
  LaunchedEffect(Unit) {
    // Restore the recently used items saved as JSON
    val json = context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).getString("recentlyUsedItems", null)
    Log.e("HomeMain", "get json:$json")
    // With nothing saved yet, the view model's list is left as it was.
    if (json != null) {
      val gson = Gson()
      val type = object : TypeToken<List<ListItemModel>>() {}.type
      // A malformed string, or JSON that parses to null (then toMutableList throws
      // NullPointerException), gives an empty list instead of a crash. The mutable copy lets the
      // card click insert and remove entries in place.
      val list: MutableList<ListItemModel> = try {
        gson.fromJson<List<ListItemModel>>(json, type).toMutableList()
      } catch (e: JsonSyntaxException) {
        ArrayList()
      } catch (e: NullPointerException) {
        ArrayList()
      }
      Log.e("HomeMain", "get recentlyUsedItems:${list.size}")
      model.mutableIdeas.value = list
    }
  }

  Scaffold(Modifier.fillMaxSize(),
    topBar = { }, backgroundColor = MaterialTheme.colors.primary) {

    val scrollState = rememberScrollState()

    // The order of these labels sets the index ExploreGrid maps to a list: 0 recent, 1 writing, 2
    // business, 3 language.
    val valueList = listOf(
      stringResource(R.string.explore_item_recently), stringResource(R.string.explore_item_writing),
      stringResource(R.string.explore_item_business),
      stringResource(R.string.explore_item_language)
    )

    // Starts at 1, so the writing tab shows first. remember keeps the index across recompositions.
    val selectedTab = remember { mutableStateOf(1) }

    Column(modifier = Modifier.fillMaxSize().wrapContentHeight().background(MaterialTheme.colors.primary)) {

      ExploreHistory()

      Text(stringResource(R.string.explore_tools_collection),Modifier.padding(horizontal = 14.dp).
      padding(top = 10.dp, bottom = 10.dp), Color.LightGray, 20.sp, fontWeight = FontWeight.Bold)

      LazyRow(Modifier.fillMaxWidth().padding(horizontal = 15.dp, vertical = 10.dp), content = {

        items(valueList) { item ->

          val boxModifier = if(item == valueList[selectedTab.value]) {
            // The selected chip uses the secondary color and the others use surface. A click
            // stores the label's indexOf, so tapping the business label sets 2. If two labels were
            // equal, both would map to the first one's index.
            Modifier.wrapContentHeight().padding(end = 15.dp).clip(RoundedCornerShape(10.dp)).
            background(MaterialTheme.colors.secondary).clickable { selectedTab.value = valueList.indexOf(item) } }
          else {
            Modifier.wrapContentHeight().padding(end = 15.dp).clip(RoundedCornerShape(10.dp)).
            background(MaterialTheme.colors.surface).clickable { selectedTab.value = valueList.indexOf(item) } }

          Box (modifier = boxModifier) {
              Text(item, Modifier.padding(horizontal = 10.dp, vertical = 0.dp),color = Color.LightGray, fontSize = 13.sp,
                fontWeight = FontWeight.SemiBold)
          }
        }
      })

      // Reading selectedTab.value here means a tab change recomposes this and redraws the grid.
      ExploreGrid(selectedTab.value, model)
    }
  }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ExploreGrid(tab: Int, viewModel: ExploreViewModel) {

  // Turns the view model's LiveData into Compose state, so the grid recomposes when a new list is
  // posted. The value is null until the first one arrives.
  val recentlyItems = viewModel.ideas.observeAsState()

 // Adaptive fits as many columns of at least 110dp as it can. On a 360dp screen, 328dp is left
 // after the 16dp side padding; two columns plus one 16dp gap need 236dp, while three need 362dp,
 // so two columns are used.
 LazyVerticalStaggeredGrid(columns = StaggeredGridCells.Adaptive(110.dp), Modifier.fillMaxSize().padding(bottom = 60.dp),
   state = rememberLazyStaggeredGridState(), contentPadding = PaddingValues(16.dp),
   horizontalArrangement = Arrangement.spacedBy(16.dp), verticalItemSpacing = 10.dp,
   flingBehavior = ScrollableDefaults.flingBehavior(), userScrollEnabled = true) {

   when(tab) {
     0 -> {
       // The item count comes from the list seen at this composition. Each item reads the state
       // again, which is why it checks for null again.
       recentlyItems.value?.let { items(it.size) { i ->

         if(recentlyItems.value != null) { RecentItemCard(item = recentlyItems.value!![i], viewModel) }
        } }
     }
     1 -> {
       // The other tabs read fixed lists straight from the view model.
       items(viewModel.writingIdeas.size) { i -> RecentItemCard(viewModel.writingIdeas[i], viewModel) }
     }
     2 -> {
       items(viewModel.businessIdeas.size) { i -> RecentItemCard(viewModel.businessIdeas[i], viewModel)}
     }
     3 -> {
       items(viewModel.languageIdeas.size) { i -> RecentItemCard(viewModel.languageIdeas[i], viewModel)}
     }
     4 -> {
       items(viewModel.otherToolIdeas.size) { i -> RecentItemCard(viewModel.otherToolIdeas[i], viewModel)}
     }
   }

 }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun RecentItemCard(item: ListItemModel, viewModel: ExploreViewModel) {

  val context = LocalContext.current

  val resultHandler = rememberLauncherForActivityResult(
    ActivityResultContracts.StartActivityForResult()) { result -> }

  // item.width is used as the card's height in dp, so cards differ in height in the staggered
  // grid.
  val modifier = Modifier.fillMaxWidth().height(item.width.dp)

  Box(modifier.clip(RoundedCornerShape(10.dp)).background(item.background).
  clickable {
    // Move the item to the front of the recently used list (at most five entries) and save it
    val recentlyUseItems = viewModel.mutableIdeas
    // Entries are matched by route and arguments, so an item already in the recent list is taken
    // out here and comes back only once, at the front.
    val index = recentlyUseItems.value?.indexOfFirst { it.route == item.route && it.arguments == item.arguments }
    // An entry with the same route and arguments is removed here, so the insert below leaves a
    // single copy at the front.
    if (index == null || index != -1) {
      recentlyUseItems.value?.removeAt(index!!)
    }
    if (recentlyUseItems.value != null) {
      // Dropping the last entry when five are present keeps the list at five at most. [A,B,C,D,E]
      // clicking F gives [F,A,B,C,D]; clicking C removes C first, leaving four, so nothing is
      // dropped and it becomes [C,A,B,D,E].
      if (recentlyUseItems.value!!.size >= 5) {
        recentlyUseItems.value!!.removeAt(recentlyUseItems.value?.size!! - 1)
      }
      recentlyUseItems.value?.add(0, item)
    } else {
      Log.e("HomeMain", "_recentlyUseItems.value==null")
      // With no list yet, a new one is started with just this item.
      recentlyUseItems.value = mutableListOf(item)
    }
    val savedItems = recentlyUseItems.value!!
    val editor = context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit()
    // The whole list is written under the key the screen reads on entry. apply saves in the
    // background without blocking the click.
    editor.putString("recentlyUsedItems", Gson().toJson(savedItems))
    editor.apply()
    // The route and arguments go to ConventionActivity as the home_intent_topic and
    // home_intent_param extras.
    val intent = Intent(context, ConventionActivity::class
    .java).
    putExtra("home_intent_topic", item.route).
    putExtra("home_intent_param", item.arguments)
    resultHandler.launch(intent)
  }) {

    Column(Modifier.fillMaxWidth().padding(15.dp)) {

      Text(stringResource(item.titleResId), fontWeight = FontWeight.Bold)

      Text(stringResource(item.descResId), Modifier.padding(top = 10.dp), fontSize = 13.sp)
    }

    // Sits in the card's bottom-end corner over the text column, with an empty content
    // description.
    Icon(item.icon, "" , Modifier.align(Alignment.BottomEnd).padding(10.dp))
  }
}
