/*
 * Checks the Room database through its three DAOs, and its check of an existing file's layout,
 * under Robolectric. A hook that runs before and after each test clears the database singleton by
 * reflection, so each getInstance call opens a new instance on message.db. Each DAO test inserts
 * models and compares the query results with assertEquals, which relies on the models' equals. The
 * last test writes a file with a different shape first and expects opening it to fail.
 */
package com.braderio.voicegpt.data

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import androidx.test.core.app.ApplicationProvider
import app.chat2.ConversationModel
import app.chat2.MessageModel
import app.chat2.WritingModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AppDatabaseTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    /** Each test gets its own message.db file, so the shared instance of another test is closed and dropped. */
    @Before @After
    fun dropSharedInstance() {
        // The singleton sits in a private static field, so it is read and written by reflection.
        // Without clearing it, getInstance would return the instance an earlier test opened.
        val field = AppDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }
        (field.get(null) as AppDatabase?)?.close()
        field.set(null, null)
    }

    @Test
    fun conversationsOfAnAuthorComeBackNewestFirst() = runBlocking {
        val dao = AppDatabase.getInstance(context).conversationDao()
        val older = ConversationModel("1", "first question", 1000L, "uid-1")
        val newer = ConversationModel("2", "second question", 2000L, "uid-1")
        dao.insert(older)
        dao.insert(newer)
        // This one has the newest timestamp, 3000, but it belongs to uid-2, so it must be left
        // out: the expected list is 2000, then 1000.
        dao.insert(ConversationModel("3", "someone else's", 3000L, "uid-2"))
        assertEquals(listOf(newer, older), dao.getConversations("uid-1"))
    }

    @Test
    fun messagesOfAConversationComeBackNewestIdFirst() = runBlocking {
        val dao = AppDatabase.getInstance(context).messageDao()
        val first = MessageModel(conversationId = "c", question = "q1", answer = "a1", createdAt = 1L)
        val second = MessageModel(conversationId = "c", question = "q2", answer = "a2", createdAt = 2L)
        dao.insert(first)
        dao.insert(second)
        dao.insert(MessageModel(conversationId = "other", question = "q", answer = "a", createdAt = 3L))
        // The message in conversation other is left out, and the one inserted later comes first.
        assertEquals(listOf(second, first), dao.getMessages("c"))
    }

    @Test
    fun aWritingIsListedFoundAndDeleted() = runBlocking {
        val dao = AppDatabase.getInstance(context).writingDao()
        val essay = WritingModel(question = "an essay", answer = "text", createdAt = 1L, type = 3, length = "short", tone = "calm", tech = "plain")
        val plan = WritingModel(question = "a plan", answer = "steps", createdAt = 2L, type = 4)
        dao.insert(essay)
        dao.insert(plan)
        assertEquals(listOf(plan, essay), dao.getAll())
        // Only plan has type 4, so the type query returns it alone, while getAll lists both with
        // the later createdAt first.
        assertEquals(listOf(plan), dao.getByType(4))
        assertEquals(essay, dao.getById(essay.id))
        dao.delete(essay)
        assertEquals(listOf(plan), dao.getAll())
    }

    @Test
    fun aFileWithAnotherLayoutFailsValidation() {
        val file = context.getDatabasePath("message.db").apply { parentFile!!.mkdirs() }
        // Writes the file with plain SQLite before Room touches it: a Message table with other
        // columns plus a topic table, at version 1.
        SQLiteDatabase.openOrCreateDatabase(file, null).apply {
            execSQL("CREATE TABLE `Message` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `text` TEXT)")
            execSQL("CREATE TABLE `topic` (`topic` TEXT NOT NULL, `timeStamp` INTEGER NOT NULL, `preMessage` TEXT NOT NULL, PRIMARY KEY(`topic`))")
            version = 1
            close()
        }
        val error = assertThrows(IllegalStateException::class.java) {
            // The query makes the database open, and assertThrows expects the layout check to fail
            // there with an IllegalStateException.
            runBlocking { AppDatabase.getInstance(context).conversationDao().getConversations("uid-1") }
        }
        assertTrue(error.message, error.message!!.contains("Message(com.braderio.voicegpt.data.Message).\n Expected:\n"))
    }
}
