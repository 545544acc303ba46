/*
 * Serves as a click handler for one conversation topic. Invoking it starts ConventionActivity
 * through the given result launcher and passes the id of the topic at index as the extra
 * home_intent_topic.
 */
package app.ui.nav

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.chat2.ConversationModel
import androidx.activity.compose.ManagedActivityResultLauncher
import com.braderio.voicegpt.ui.ConventionActivity

class TopicClickAction
constructor(
    private val context: Context,
    private val topics: SnapshotStateList<ConversationModel>,
    private val index: Int,
    private val launcher: ManagedActivityResultLauncher<Intent, ActivityResult>
) : () -> Unit {

    override fun invoke() {
        val intent = Intent(context, ConventionActivity::class.java).apply {
            // The topic is looked up at click time, not at construction, so the id comes from
            // whichever entry sits at index then; an index out of range throws.
            putExtra("home_intent_topic", topics[index].id)
        }
        launcher.launch(intent)
    }
}
