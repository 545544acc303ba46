/*
 * Room database exposing three DAOs through one shared instance per process. The first getInstance
 * call builds it on the application context, so no Activity is kept alive, using the file
 * message.db and two migrations, and every later call returns the cached object.
 */
package com.braderio.voicegpt.data

import android.content.Context
import chat.AppMigrations
import app.chat2.ConversationDao
import app.chat2.MessageDao
import app.chat2.WritingDao
import androidx.room.Room
import androidx.room.RoomDatabase

abstract class AppDatabase : RoomDatabase() {
    abstract fun conversationDao(): ConversationDao
    abstract fun messageDao(): MessageDao
    abstract fun writingDao(): WritingDao

    companion object {
        @Volatile
        private var INSTANCE: AppDatabase? = null

        fun getInstance(context: Context): AppDatabase {
            // The unlocked read relies on @Volatile to see an instance another thread has already
            // published.
            return INSTANCE ?: synchronized(this) {
                // Another thread may have built it while this one waited for the lock.
                INSTANCE?.let { return it }
                val applicationContext = context.applicationContext
                val builder = Room.databaseBuilder(applicationContext, AppDatabase::class.java, "message.db")
                builder.addMigrations(AppMigrations.first)
                builder.addMigrations(AppMigrations.second)
                val instance = builder.build()
                INSTANCE = instance
                instance
            }
        }
    }
}
