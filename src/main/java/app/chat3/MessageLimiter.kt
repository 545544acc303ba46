/*
 * Loads timestamps saved as strings in private shared preferences into an in-memory list when
 * constructed. The companion holds a shared instance slot and a three-hour window length.
 */
package app.chat3

import android.content.Context
import android.content.SharedPreferences
import java.util.LinkedList
import java.util.concurrent.TimeUnit

class MessageLimiter(context: Context) {
    val prefs: SharedPreferences = context.getSharedPreferences("MessageLimiter", Context.MODE_PRIVATE)
    val timestamps: LinkedList<Long> = LinkedList()

    init {
        prefs.getStringSet("timestamps", emptySet())?.forEach { timestamps.add(it.toLong()) }
    }

    companion object {
        @Volatile
        var instance: MessageLimiter? = null
        val WINDOW_MILLIS = TimeUnit.HOURS.toMillis(3)

    }
}
