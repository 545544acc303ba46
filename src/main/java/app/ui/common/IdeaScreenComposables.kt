/*
 * Holds reusable composable lambdas for the idea screens: back-arrow icons, title texts, a
 * generate-button label, and destination bodies that read a back-stack entry's arguments and pass
 * them to a result screen. Several lambdas render identical content under separate names. The
 * destination lambdas force values non-null with !!, so the arguments they need must be present
 * before the destination composes.
 */
package app.ui.common

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavBackStackEntry
import com.braderio.voicegpt.R

object IdeaScreenComposables {

  val backNavIconLambda1: @Composable () -> Unit = {
    Icon(
      Icons.Filled.ArrowBack,
      contentDescription = "Back"
    )
  }
  val businessPlanTitleLambda1: @Composable () -> Unit = {
    Text(stringResource(R.string.home_idea_business_plan))
  }
  /**
   * The RowScope receiver lets this be passed where a Row-scoped content slot is expected. The
   * label has 7 dp of vertical padding and 20 sp text.
   */
  val generateButtonLambda1: @Composable RowScope.() -> Unit = {
    Text(
      text = stringResource(R.string.business_plan_generate),
      modifier = Modifier.padding(horizontal = 0.dp, vertical = 7.dp),
      fontSize = 20.sp
    )
  }

  val backNavIconLambda2: @Composable () -> Unit = {
    Icon(
      Icons.Filled.ArrowBack,
      contentDescription = "Back"
    )
  }
  val businessPlanTitleLambda2: @Composable () -> Unit = {
    Text(stringResource(R.string.home_idea_business_plan))
  }

  val backNavIconLambda3: @Composable () -> Unit = {
    Icon(
      Icons.Filled.ArrowBack,
      contentDescription = "Back"
    )
  }
  val businessPlanTitleLambda3: @Composable () -> Unit = {
    Text(stringResource(R.string.home_idea_business_plan))
  }

  val backNavIconLambda4: @Composable () -> Unit = {
    Icon(
      Icons.Filled.ArrowBack,
      contentDescription = "Back"
    )
  }
  val businessPlanTitleLambda4: @Composable () -> Unit = {
    Text(stringResource(R.string.home_idea_business_plan))
  }
  val generateButtonLambda2: @Composable RowScope.() -> Unit = {
    Text(
      text = stringResource(R.string.business_plan_generate),
      modifier = Modifier.padding(horizontal = 0.dp, vertical = 7.dp),
      fontSize = 20.sp
    )
  }

  val backNavIconLambda5: @Composable () -> Unit = {
    Icon(
      Icons.Filled.ArrowBack,
      contentDescription = "Back"
    )
  }
  /**
   * Renders CompetitorResultScreen from the industry, competitor and product arguments. The safe
   * call only guards the first read. Its !! throws if the bundle is null, so params is smart-cast
   * non-null for the later reads. A missing key also throws.
   */
  val marketFormLambda: @Composable (NavBackStackEntry) -> Unit = { backStackEntry: NavBackStackEntry ->
    val params = backStackEntry.arguments
    CompetitorResultScreen(
      params?.getString("industry")!!,
      params.getString("competitor")!!,
      params.getString("product")!!,
    )
  }
  val competitorResearchTitleLambda: @Composable () -> Unit = {
    Text(stringResource(R.string.home_idea_business_competitor_research))
  }
  val generateButtonLambda3: @Composable RowScope.() -> Unit = {
    Text(
      text = stringResource(R.string.business_plan_generate),
      modifier = Modifier.padding(horizontal = 0.dp, vertical = 7.dp),
      fontSize = 20.sp
    )
  }

  val backNavIconLambda6: @Composable () -> Unit = {
    Icon(
      Icons.Filled.ArrowBack,
      contentDescription = "Back"
    )
  }
  val meetingTitleLambda: @Composable () -> Unit = {
    Text(stringResource(R.string.home_idea_business_meeting))
  }

  /**
   * Both meetingNote and tone are required. Either key missing, or a null bundle, throws a
   * NullPointerException.
   */
  val meetingNoteFormLambda: @Composable (NavBackStackEntry) -> Unit = { backStackEntry: NavBackStackEntry ->
    val params = backStackEntry.arguments
    MeetingResultScreen(params?.getString("meetingNote")!!, params.getString("tone")!!)
  }
  /**
   * Each read supplies "" as a default, so absent keys become empty strings instead of throwing.
   * Only a null bundle fails here. For example, with only companyName set, the screen receives the
   * name followed by three empty strings.
   */
  val businessPlanFormLambda: @Composable (NavBackStackEntry) -> Unit = { backStackEntry: NavBackStackEntry ->
    // Get the arguments passed to this destination
    val params = backStackEntry.arguments
    BusinessPlanResultScreen(
      params?.getString("companyName", "")!!,
      params.getString("productName", "")!!,
      params.getString("niche", "")!!,
      params.getString("goals", "")!!
    )
  }
}
