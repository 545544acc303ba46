/*
 * Opens the subscribe screen through ConventionActivity as a locally signed-in user, and checks
 * how purchases decide the premium state. The screen's view model is fetched from the activity
 * with ViewModelProvider. One test swaps its billingClient for AnsweringClient, which records each
 * billing call and answers at once. It then feeds purchases to PurchasesUpdateListener and checks
 * the calls, the AppConfig and Constants flags, and the user's record in the Realtime Database.
 * Another test drives BillingReadyListener directly. The after hook clears AppConfig.isPremium,
 * which is global and would otherwise carry into later tests.
 */
package subscribe

import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.config.AppConfig
import app.config.Constants
import com.android.billingclient.api.*
import android.app.Activity
import app.ui.nav.BillingReadyListener
import com.braderio.voicegpt.ui.ConventionActivity
import com.braderio.voicegpt.ui.subscribe.SubscribeViewModel
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.FirebaseDatabase
import testutil.readOnce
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
        // Signs in the local user u9 first; the last test reads that user's record back under the
        // same id.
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

    /** The answers the library hands its listeners once connected: acknowledge OK, the query lists [owned]. */
    class AnsweringClient(private val owned: List<Purchase>) : BillingClient() {
        /**
         * Holds the billing calls in the order they were made, such as "ack t1" and then "query",
         * for the test to compare.
         */
        val calls = mutableListOf<String>()
        private val ok = BillingResult.newBuilder().setResponseCode(0).build()
        /**
         * Each answering method calls its listener before it returns, so results arrive
         * synchronously with no looper to run.
         */
        override fun acknowledgePurchase(p: AcknowledgePurchaseParams, l: AcknowledgePurchaseResponseListener) { calls += "ack " + p.purchaseToken; l.onAcknowledgePurchaseResponse(ok) }
        override fun queryPurchasesAsync(p: QueryPurchasesParams, l: PurchasesResponseListener) { calls += "query"; l.onQueryPurchasesResponse(ok, owned) }
        override fun isReady() = true
        override fun getConnectionState() = ConnectionState.CONNECTED
        override fun isFeatureSupported(f: String): BillingResult = TODO()
        override fun launchBillingFlow(a: Activity, p: BillingFlowParams): BillingResult = TODO()
        override fun showAlternativeBillingOnlyInformationDialog(a: Activity, l: AlternativeBillingOnlyInformationDialogListener): BillingResult = TODO()
        override fun showExternalOfferInformationDialog(a: Activity, l: ExternalOfferInformationDialogListener): BillingResult = TODO()
        override fun showInAppMessages(a: Activity, p: InAppMessageParams, l: InAppMessageResponseListener): BillingResult = TODO()
        override fun consumeAsync(p: ConsumeParams, l: ConsumeResponseListener) = TODO()
        override fun createAlternativeBillingOnlyReportingDetailsAsync(l: AlternativeBillingOnlyReportingDetailsListener) = TODO()
        override fun createExternalOfferReportingDetailsAsync(l: ExternalOfferReportingDetailsListener) = TODO()
        override fun endConnection() {}
        override fun getBillingConfigAsync(p: GetBillingConfigParams, l: BillingConfigResponseListener) = TODO()
        override fun isAlternativeBillingOnlyAvailableAsync(l: AlternativeBillingOnlyAvailabilityListener) = TODO()
        override fun isExternalOfferAvailableAsync(l: ExternalOfferAvailabilityListener) = TODO()
        override fun queryProductDetailsAsync(p: QueryProductDetailsParams, l: ProductDetailsResponseListener) = TODO()
        @Deprecated("") override fun queryPurchaseHistoryAsync(p: QueryPurchaseHistoryParams, l: PurchaseHistoryResponseListener) = TODO()
        @Deprecated("") override fun queryPurchaseHistoryAsync(t: String, l: PurchaseHistoryResponseListener) = TODO()
        @Deprecated("") override fun queryPurchasesAsync(t: String, l: PurchasesResponseListener) = TODO()
        @Deprecated("") override fun querySkuDetailsAsync(p: SkuDetailsParams, l: SkuDetailsResponseListener) = TODO()
        override fun startConnection(l: BillingClientStateListener) = TODO()
    }

    /**
     * Builds a Purchase from its JSON form, with a fixed order, product month_pay and token t1.
     * Only the purchase state and the acknowledged flag change between calls.
     */
    private fun purchase(state: Int, acknowledged: Boolean) = Purchase(
        """{"orderId":"o1","packageName":"com.braderio.voicegpt","productId":"month_pay","purchaseTime":1,"purchaseState":$state,"purchaseToken":"t1","acknowledged":$acknowledged}""",
        "sig"
    )

    @Test
    fun aBoughtPlanIsAcknowledgedQueriedAgainAndSetsTheOnePremiumFlag() {
        val ok = BillingResult.newBuilder().setResponseCode(0).build()
        openSubscribe().use { scenario ->
            scenario.onActivity { activity ->
                val vm = ViewModelProvider(activity)[SubscribeViewModel::class.java]
                // The real client, still disconnected, refuses the acknowledgement: nothing is granted.
                PurchasesUpdateListener(vm).onPurchasesUpdated(ok, mutableListOf(purchase(0, false)))
            }
            // Waits in real time, then runs whatever is queued on the main looper, so work the
            // listener started has finished before the flag is checked.
            Thread.sleep(500); shadowOf(Looper.getMainLooper()).idle()
            assertFalse(AppConfig.isPremium)
            val client = AnsweringClient(listOf(purchase(0, true)))
            scenario.onActivity { activity ->
                val vm = ViewModelProvider(activity)[SubscribeViewModel::class.java]
                // The assertions below read client.calls, which fill only through this swapped
                // client.
                vm.billingClient = client
                // A pending purchase and an acknowledged one make no billing call.
                PurchasesUpdateListener(vm).onPurchasesUpdated(ok, mutableListOf(purchase(4, false), purchase(0, true)))
            }
            Thread.sleep(300); shadowOf(Looper.getMainLooper()).idle()
            // Neither the pending purchase nor the already acknowledged one leads to an
            // acknowledgement or a query, so the list stays empty.
            assertEquals(emptyList<String>(), client.calls)
            scenario.onActivity { activity ->
                PurchasesUpdateListener(ViewModelProvider(activity)[SubscribeViewModel::class.java])
                    .onPurchasesUpdated(ok, mutableListOf(purchase(0, false)))
            }
            Thread.sleep(500); shadowOf(Looper.getMainLooper()).idle()
            compose.waitForIdle()
            // The unacknowledged state-0 purchase is first acknowledged with its token t1, and the
            // purchases are queried afterwards. The query answers with the acknowledged copy,
            // after which all three flags are expected to be set.
            assertEquals(listOf("ack t1", "query"), client.calls)
            assertTrue(AppConfig.isPremium && AppConfig.isActivePlan && Constants.isPro)
            // readOnce runs the main looper to deliver a single read of user u9's record, where
            // the subscription is expected to be stored.
            val user = readOnce(FirebaseDatabase.getInstance(Constants.DATABASE_URL).getReference(Constants.USER_TABLE_NAME).child("u9"))
            assertEquals(true, user.child("subscribeProduct").value)
            // Granting the plan also closes the subscribe screen.
            scenario.onActivity { assertTrue(it.isFinishing) }
        }
    }

    @Test
    fun homeStartUpSetsPremiumOnlyForAnOwnedPlan() {
        val ok = BillingResult.newBuilder().setResponseCode(0).build()
        // A pending owned purchase with an OK setup result must not grant premium.
        BillingReadyListener(AnsweringClient(listOf(purchase(4, false)))).onBillingSetupFinished(ok)
        // A setup result with code 3 instead of 0 grants nothing, even though the owned purchase
        // is acknowledged.
        BillingReadyListener(AnsweringClient(listOf(purchase(0, true))))
            .onBillingSetupFinished(BillingResult.newBuilder().setResponseCode(3).build())
        assertFalse(AppConfig.isPremium)
        // Only an OK setup whose query returns the acknowledged state-0 purchase sets the flag. No
        // looper run is needed, because AnsweringClient answers synchronously.
        BillingReadyListener(AnsweringClient(listOf(purchase(0, true)))).onBillingSetupFinished(ok)
        assertTrue(AppConfig.isPremium)
    }
}
