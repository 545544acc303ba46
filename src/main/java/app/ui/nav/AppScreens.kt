package app.ui.nav

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.BottomNavigation
import androidx.compose.material.BottomNavigationItem
import androidx.compose.material.Button
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextField
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowRight
import androidx.compose.material.icons.filled.MarkunreadMailbox
import androidx.compose.material.icons.filled.Sell
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import app.config.Constants
import app.tasks.RemoteConfigFetchListener
import app.chat2.ConversationModel
import app.ui.theme.ItemBackground
import coil.compose.rememberImagePainter
import coil.transform.CircleCropTransformation
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.PurchasesUpdatedListener
import com.firebase.ui.auth.AuthUI
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.FirebaseDatabase
import com.braderio.voicegpt.BuildConfig
import com.braderio.voicegpt.R
import com.braderio.voicegpt.data.AppDatabase
import com.braderio.voicegpt.ui.ConventionActivity
import com.braderio.voicegpt.ui.home.HomeViewModel

/**
 * Bottom navigation with one item per tab. A tab is highlighted when the current destination's
 * route equals its route.
 */
@Composable
fun BottomBar(navController: NavHostController, tabs: List<NavItem>) {
    BottomNavigation(
        Modifier.fillMaxWidth(),
        backgroundColor = MaterialTheme.colors.primary
    ) {
        // Reading through currentBackStackEntryAsState makes the bar recompose on every back-stack
        // change, so the highlight follows navigation done from anywhere.
        val navBackStackEntry by navController.currentBackStackEntryAsState()
        // This is null before the graph has a destination. No tab matches then, so every tab is
        // drawn gray.
        val currentRoute = navBackStackEntry?.destination?.route
        for (tab in tabs) {
            // Selected and unselected colors are both given this one value, so the tint is decided
            // here and not by the item's selected flag.
            val color = if (currentRoute == tab.route) MaterialTheme.colors.secondary else Color.Gray
            BottomNavigationItem(
                selected = currentRoute == tab.route,
                onClick = { navController.navigate(tab.route) },
                icon = { Icon(tab.icon, contentDescription = tab.title) },
                label = { Text(tab.title) },
                selectedContentColor = color,
                unselectedContentColor = color
            )
        }
    }
}

/**
 * Shows the signed-in user's saved topics as a horizontal row. Tapping a topic opens
 * ConventionActivity with that topic's id. This needs a signed-in user and a context that is an
 * Activity.
 */
@Composable
fun ExploreHistory() {
    val topics = remember { mutableStateListOf<ConversationModel>() }
    val context = LocalContext.current
    // The cast throws ClassCastException when the composition is not hosted directly by an
    // Activity.
    val activity = context as Activity
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultIgnorer)
    val topicDao = AppDatabase.getInstance(context).conversationDao()
    val messageDao = AppDatabase.getInstance(context).messageDao()
    // The !! throws when no user is signed in, so this must only be shown after sign-in.
    val uid = FirebaseAuth.getInstance().currentUser!!.uid
    // The effect is keyed on Unit, so it loads once per entry into composition. Re-entering starts
    // again from a fresh empty list.
    LaunchedEffect(Unit) {
        // The list is snapshot state, so addAll triggers the recomposition that reveals the row.
        topics.addAll(topicDao.getConversations(uid))
        println("topics size :${topicDao.getConversations(uid).size}")
    }
    // With no topics, both the header and the row are left out, and no empty state is drawn.
    if (topics.isNotEmpty()) {
        Text(
            stringResource(R.string.explore_history),
            Modifier
                .padding(horizontal = 14.dp)
                .padding(top = 20.dp, bottom = 10.dp),
            color = Color.LightGray,
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold
        )
        LazyRow(
            Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colors.primary)
                .padding(bottom = 10.dp)
        ) {
            items(topics.size) { index ->
                val topic = topics[index]
                Text(
                    topic.title,
                    Modifier
                        .padding(horizontal = 5.dp)
                        .clickable {
                            val intent = Intent(context, ConventionActivity::class.java)
                            // The key "home_intent_topic" is shared with HomeDashboard, which
                            // sends "Home_Subscribe" under it.
                            intent.putExtra("home_intent_topic", topic.id)
                            launcher.launch(intent)
                        },
                    color = Color.White
                )
            }
        }
    }
    // Back finishes the hosting activity instead of popping the navigation back stack.
    BackHandler {
        activity.finish()
    }
}

@Composable
fun MainNavigation(navController: NavController) {
    HomeScaffoldContent(navController as NavHostController)(PaddingValues())
}

/**
 * A tap anywhere on the rounded 60dp card starts ConventionActivity with no extras.
 */
@Composable
fun PremiumGiftBanner() {
    val context = LocalContext.current
    Box(Modifier
        .fillMaxWidth()
        .background(MaterialTheme.colors.primary)
        .padding(horizontal = 15.dp)
    ) {
        // The clip comes before background and clickable, so both the fill and the press ripple
        // follow the 10dp corners.
        BoxWithConstraints(
            Modifier
                .clip(RoundedCornerShape(10.dp))
                .background(MaterialTheme.colors.onSecondary)
                .height(60.dp)
                .fillMaxWidth()
                .clickable {
                    context.startActivity(Intent(context, ConventionActivity::class.java))
                }
        ) {
            Row(
                Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(Icons.Filled.MarkunreadMailbox, contentDescription = "", Modifier.size(50.dp), tint = Color.Yellow )
                Text("A Premium gift has sent\nto you,Tab to receive", fontSize = 16.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center )
                Icon(Icons.Filled.ArrowRight, contentDescription = "", Modifier.size(50.dp), tint = Color.LightGray )
            }
        }
        Spacer(Modifier.height(20.dp))
    }
}
/**
 * The typed text lives only in this remembered state. Search navigates to the fixed route
 * "search_detail", and the query is not part of that route.
 */
@Composable
fun SearchDetailScreen(navController: NavController) {
    val state = remember {  mutableStateOf("") }
    Column(Modifier
        .fillMaxHeight()
        , horizontalAlignment = Alignment.CenterHorizontally
    ) {
        TextField(
            modifier = Modifier
                .padding(16.dp),
            value = state.value,
            onValueChange = { state.value = it },
            label = { // Hint label
                Text("Search Something")
            }
        )
        Button(
            modifier = Modifier
                .padding(16.dp),
            onClick = {
                navController.navigate("search_detail")
            }) {
            Text("Search")
        }
    }
}
@Composable
fun SearchDetailTitle(){
    Text("Search Detail Screen")
}

@Composable
fun MainScaffold(navController: NavController){
    Scaffold(
        content  = ComposableSingletons2.HomeScreenLambda.instance,
        backgroundColor = MaterialTheme.colors.primary,
    )
}
/**
 * Runs one-time startup work: remote config, the user record and the billing connection. The
 * visible body is only a blank primary-colored box.
 */
@Composable
fun HomeScreen(model: HomeViewModel = viewModel()){
    val context = LocalContext.current

    // Keyed on Unit, so this runs once when HomeScreen enters composition, not on each
    // recomposition.
    LaunchedEffect(key1 = Unit) {
        val remoteConfig = model.remoteConfig
        remoteConfig.setConfigSettingsAsync(model.remoteConfigSettings)
        // Values are applied only when the fetch succeeds. On failure, showForceUpdate and
        // Constants.ssl_url keep whatever they held before.
        remoteConfig.fetchAndActivate().addOnCompleteListener { task ->
            if (task.isSuccessful) {
                val forceUpdateVersionCode = model.remoteConfig.getLong("forceUpdateVersionCode")
                // The update is forced only when the remote code is strictly greater. For example,
                // remote 42 against build 41 gives true, and 41 against 41 gives false. A missing
                // key reads as 0 and never exceeds a positive version code.
                model.showForceUpdate.value = forceUpdateVersionCode > BuildConfig.VERSION_CODE
                val sslUrl = model.remoteConfig.getString("ssl_url")
                // This is a shared global. Anything that reads it before this callback runs sees
                // its earlier value.
                Constants.ssl_url = sslUrl

            }
        }.addOnCompleteListener(RemoteConfigFetchListener(model))

        val user = FirebaseAuth.getInstance().currentUser
        // This whole block is skipped when nobody is signed in.
        user?.let {
            val database = FirebaseDatabase.getInstance(Constants.DATABASE_URL)
            val ref = database.getReference(Constants.USER_TABLE_NAME)
            val uid = it.uid
            // The email is rewritten on every launch. A null email removes the "email" child.
            ref.child(uid).child("email").setValue(it.email)
            // This is a single read of the user's node, handled by LoginCountUpdater. Later changes to
            // the node are not observed.
            ref.child(uid).addListenerForSingleValueEvent(LoginCountUpdater(ref, uid, context))

        }

        // Purchase updates delivered to this listener are ignored. The billing library needs
        // enablePendingPurchases before build.
        val billingClient = BillingClient.newBuilder(context)
            .setListener(PurchasesUpdatedListener { _, _ -> })
            .enablePendingPurchases()
            .build()
        // The connection is asynchronous, and BillingReadyListener receives the setup result.
        billingClient.startConnection(BillingReadyListener(billingClient))
    }


    MaterialTheme {
        Box(Modifier.fillMaxSize().background(MaterialTheme.colors.primary)){
        }

    }
}

/**
 * Account screen with the avatar, then either the pro badge or the subscribe card, then the menu.
 * Every launch on this screen goes through one launcher whose results are dropped.
 */
@Composable
fun HomeDashboard(){
    val context = LocalContext.current
    val activity = context as Activity
    val showDialog = remember { mutableStateOf(false) }
    val isLoading = remember{ mutableStateOf(false) }
    // Back closes the activity rather than popping navigation.
    BackHandler {
        activity.finish()
    }
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultDiscarder)
    Column(
        verticalArrangement = Arrangement.Top,
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colors.primary)
    ) {
        Box(
            Modifier
                .fillMaxWidth()
                .height(150.dp),
            contentAlignment = if (Constants.isPro) Alignment.BottomCenter else Alignment.Center
        ) {
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                val user = FirebaseAuth.getInstance().currentUser
                // photoUrl is null when signed out or when the account has no photo. No
                // placeholder is set, so the image stays empty.
                val painter = rememberImagePainter(
                    data = user?.photoUrl,
                    builder = { transformations(CircleCropTransformation()) }
                )
                Image(painter = painter, contentDescription = "", modifier = Modifier.size(80.dp))
            }
        }
        // Pro users see their email and the badge. Everyone else sees the subscribe card.
        if(Constants.isPro) {
            Row(
                Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center
            ) {
                // The email text is left out when there is no user or no email.
                FirebaseAuth.getInstance().currentUser?.email?.let {
                    Text(
                        it,
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
                Box(Modifier.background(MaterialTheme.colors.secondary, RoundedCornerShape(10.dp))) {
                    Text(text = stringResource(id = R.string.model_item_pro),
                        modifier = Modifier.padding(horizontal = 3.dp),color = Color.Red, fontWeight = FontWeight.Bold)
                }
            }
        }else{
            Box(
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp)
                    .border(BorderStroke(1.dp, Color.Yellow), RoundedCornerShape(20.dp))
                    .background(ItemBackground)
                    .clickable {
                        val intent = Intent(context, ConventionActivity::class.java)
                        // The fixed value "Home_Subscribe" is sent under the same key that
                        // ExploreHistory uses for topic ids.
                        intent.putExtra("home_intent_topic", "Home_Subscribe")
                        launcher.launch(intent)
                    }
            ) {
                Row(
                    Modifier
                        .fillMaxWidth()
                        .padding(vertical = 15.dp),
                    verticalAlignment = Alignment.CenterVertically
                ){
                    Icon(Icons.Filled.MarkunreadMailbox, contentDescription = "", Modifier.size(50.dp).padding(start = 20.dp), tint = Color.Yellow )
                    Text("A Premium gift has sent\nto you,Tab to receive", Modifier.weight(1f), fontSize = 16.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center )
                    Icon(Icons.Filled.ArrowRight, contentDescription = "", Modifier.size(50.dp).padding(end = 10.dp), tint = Color.LightGray )
                }
            }
        }
        LazyColumn(
            Modifier
                .fillMaxWidth()
                .padding(
                    top= 20.dp,
                    bottom = 60.dp
                )
        ){
            item {
                MenuItem(false, ImageVector.vectorResource(R.drawable.smail_privacyicon),
                    stringResource(id = R.string.home_item_privacy), false) {
                    context.startActivity(
                        Intent.createChooser(Intent(Intent.ACTION_VIEW, Uri.parse(Constants.PRIVACY_POLICY_URL)),
                    ""))

                }
            }
            item {
                // The check is inside the item, so for non-pro users the list still holds an empty
                // item here.
                if(Constants.isPro) {
                    MenuItem(
                        false,
                        Icons.Filled.Sell,
                        stringResource(id = R.string.login_subtitle_price),
                        false
                    ) {
                        launcher.launch(Intent(context, ConventionActivity::class.java))
                    }
                }
            }
            item {
                if(Constants.isPro){
                    MenuItem(false, ImageVector.vectorResource(R.mipmap.menu_icon_helpcenter),
                        stringResource(id = R.string.menu_item_help),
                        false) {
                        // ACTION_DIAL opens the dialer with the number prefilled. It needs no
                        // CALL_PHONE permission, and the user still presses call.
                        activity.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:${Constants.CONTACT_PHONE}")))
                    }
                }
            }
            item {
                MenuItem(false, ImageVector.vectorResource(R.mipmap.menu_icon_share),
                    stringResource(id = R.string.share_with_friends), false) {
                    launcher.launch(
                        Intent.createChooser(
                            Intent(Intent.ACTION_SEND).apply {
                                type = "text/plain"
                                putExtra(Intent.EXTRA_SUBJECT, "Sharing App")
                                putExtra(Intent.EXTRA_TEXT, Constants.LANDING_PAGE)
                            },
                            context.getString(R.string.share_with_friends)
                        )
                    )
                }
            }
            item {
                MenuItem(false, ImageVector.vectorResource(R.mipmap.menu_icon_forward),
                    stringResource(id = R.string.explore_history), false) {
                    launcher.launch(Intent(context, ConventionActivity::class.java))
                }
            }
            item{
                MenuItem(false, ImageVector.vectorResource(R.mipmap.current_version_icon),
                    "Version", false) {
                }
            }
            item{
                MenuItem(false, ImageVector.vectorResource(R.mipmap.logout_icon),
                    stringResource(id = R.string.home_item_logout), false) {
                        // This only opens the confirmation. The account is signed out and the
                        // activity finished from the dialog's OK button.
                        showDialog.value = true
                }
            }
        }
    }
    // The state is read during composition, so toggling showDialog shows or hides the dialog.
    if (isVisible(value = showDialog)){
        AlertDialog(
            onDismissRequest = {
                showDialog.value = false
            },
            confirmButton = {
                TextButton(onClick = {
                    showDialog.value = false
                    AuthUI.getInstance().signOut(context)
                    (context as Activity).finish()
                }) {
                    Text(text = "OK")
                }
            },
            dismissButton = {
                TextButton(onClick = { showDialog.value = false }) {
                    Text(text = "Cancel")
                }
            },
            text = { Text(text = "Logout?") }
        )
    }
}
/**
 * Reads the state's value. When called from a composable, that read subscribes the caller to
 * changes.
 */
fun isVisible(value: MutableState<Boolean>): Boolean {
    return value.value
}

@Composable
fun MenuItem(selected: Boolean,imageVector: ImageVector,title: String, showRightIcon: Boolean, onClick: () -> Unit) {
    // Menu row 64dp tall, inset 20dp on each side. When selected, only the top corners are
    // rounded.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(64.dp)
            .padding(
                start = 20.dp,
                end = 20.dp
            )
            .clip(
                if (selected) RoundedCornerShape(
                    topStart = 10.dp,
                    topEnd = 10.dp
                )
                else RoundedCornerShape(0.dp)
            )
    ) {
        // Background comes before padding, so it fills the whole row. Clickable comes after
        // padding, so taps in the 16dp/8dp inset do not trigger onClick.
        Row(
            modifier = Modifier
                .fillMaxSize()
                .background(ItemBackground)
                .padding(horizontal = 16.dp, vertical = 8.dp)
                .clickable {
                    onClick()
                },
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // 左边的图标
            Icon(
                imageVector,
                contentDescription = "Left icon",
                tint = Color.White
            )

            // 中间的文本
            Text(
                text = title,
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .weight(1f),
                color = Color.White,
                fontSize = 16.sp
            )

            // 右边的图标（条件性显示）
            if (showRightIcon) {
                Icon(
                    painter = painterResource(R.mipmap.menu_icon_forward),
                    contentDescription = "Right icon",
                    tint = Color.White
                )
            }
        }
        // The Box already insets 20dp, so this extra 20dp puts the divider 40dp from each screen
        // edge.
        Divider(modifier = Modifier
            .align(Alignment.BottomCenter)
            .padding(horizontal = 20.dp), color = Color.DarkGray)
    }
}
