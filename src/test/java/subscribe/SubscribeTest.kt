package subscribe

import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.config.AppConfig
import app.config.Constants
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.braderio.voicegpt.ui.ConventionActivity
import com.braderio.voicegpt.ui.subscribe.SubscribeViewModel
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SubscribeTest {
    @get:Rule val compose = createEmptyComposeRule()

    private fun openSubscribe(): ActivityScenario<ConventionActivity> {
        FirebaseAuth.getInstance().signInLocal("u9", "u9@example.com")
        val intent = Intent(ApplicationProvider.getApplicationContext(), ConventionActivity::class.java)
            .putExtra("home_intent_topic", "Home_Subscribe")
        return ActivityScenario.launch(intent)
    }

    @After fun unpaid() { AppConfig.isPremium = false }

    @Test
    fun subscribeScreenOpensWithBillingUnavailable() {
        openSubscribe().use { scenario ->
            compose.onNodeWithText("Upgrade to Premium").assertExists()
            listOf("Unlimited chat messages", "Access to GPT-4", "Unlimited writing, business and language tools", "No ads", "Continue")
                .forEach { compose.onNodeWithText(it).assertExists() }
            scenario.onActivity { activity ->
                val vm = ViewModelProvider(activity)[SubscribeViewModel::class.java]
                // The real client finds no Play Store: not ready, no plans, unpaid.
                assertFalse(vm.billingClient.isReady)
                assertEquals(null, vm.products.value)
            }
            assertFalse(AppConfig.isPremium)
        }
    }

    @Test
    fun aConfirmedPurchaseSetsTheOnePremiumFlagAndClosesTheScreen() {
        val purchase = Purchase(
            """{"orderId":"o1","packageName":"com.braderio.voicegpt","productId":"month_pay","purchaseTime":1,"purchaseState":0,"purchaseToken":"t1","acknowledged":false}""",
            "sig"
        )
        val ok = BillingResult.newBuilder().setResponseCode(0).build()
        openSubscribe().use { scenario ->
            scenario.onActivity { activity ->
                val vm = ViewModelProvider(activity)[SubscribeViewModel::class.java]
                // The flow's answer: the real client cannot acknowledge while disconnected.
                PurchasesUpdateListener(vm).onPurchasesUpdated(ok, mutableListOf(purchase))
            }
            Thread.sleep(500); shadowOf(Looper.getMainLooper()).idle()
            assertFalse(AppConfig.isPremium)
            scenario.onActivity { activity ->
                val vm = ViewModelProvider(activity)[SubscribeViewModel::class.java]
                // The subscription query's answer once acknowledged.
                PurchaseListener(vm).onQueryPurchasesResponse(ok, listOf(purchase))
            }
            compose.waitForIdle()
            assertTrue(AppConfig.isPremium && AppConfig.isActivePlan && Constants.isPro)
            var stored: Any? = null
            FirebaseDatabase.getInstance(Constants.DATABASE_URL).getReference(Constants.USER_TABLE_NAME).child("u9")
                .addListenerForSingleValueEvent(object : ValueEventListener {
                    override fun onDataChange(snapshot: DataSnapshot) { stored = snapshot.child("subscribeProduct").value }
                    override fun onCancelled(error: DatabaseError) {}
                })
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(true, stored)
            scenario.onActivity { assertTrue(it.isFinishing) }
        }
    }
}
