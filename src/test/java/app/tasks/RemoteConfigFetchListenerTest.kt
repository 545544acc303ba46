package app.tasks

import android.os.Looper
import app.config.AppConfig
import com.braderio.voicegpt.ui.home.HomeViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RemoteConfigFetchListenerTest {
    @Test
    fun aFetchCopiesTheRemoteValuesIntoAppConfig() {
        AppConfig.apiKey = ""
        AppConfig.totalChatMessagesPerConversation = 0
        val model = HomeViewModel()
        model.remoteConfig.setConfigSettingsAsync(model.remoteConfigSettings)

        model.remoteConfig.fetchAndActivate().addOnCompleteListener(RemoteConfigFetchListener(model))
        shadowOf(Looper.getMainLooper()).idle()

        println("apiKey=${AppConfig.apiKey} baseUrl=${AppConfig.baseUrl} perConversation=${AppConfig.totalChatMessagesPerConversation}")
        assertEquals(AppConfig.settings.getProperty("apiKey"), AppConfig.apiKey)
        assertEquals(AppConfig.settings.getProperty("baseUrl"), AppConfig.baseUrl)
        assertEquals(AppConfig.settings.getProperty("TotalChatMessagesPerConversation").toLong(),
            AppConfig.totalChatMessagesPerConversation)
    }
}
