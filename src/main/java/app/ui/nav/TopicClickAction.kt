package app.ui.nav

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.chat2.ConversationModel
import b.j_2
import com.braderio.voicegpt.ui.ConventionActivity
import kotlin.jvm.internal.Ref

class TopicClickAction
constructor(
    private val context: Context,
    private val topics: Ref.ObjectRef<SnapshotStateList<ConversationModel>>,
    private val index: Int,
    private val launcher: j_2<Intent, ActivityResult>
) : () -> Unit {

    // The topic is read from the list at click time, so index must still be valid then. Its id is
    // sent under "home_intent_topic".
    override fun invoke() {
        val intent = Intent(context, ConventionActivity::class.java).apply {
            putExtra("home_intent_topic", topics.element[index].id)
        }
        launcher.a(intent)
    }
}
