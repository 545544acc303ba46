package chat

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/** The hand-written upgrades of message.db up to the schema of AppDatabase_Impl (version 3). */
object AppMigrations {
    /** Version 1 held Message and topic; version 2 adds the chat tables. */
    val first = object : Migration(1, 2) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL("CREATE TABLE IF NOT EXISTS `MessageModel` (`id` TEXT NOT NULL, `conversationId` TEXT NOT NULL, `question` TEXT NOT NULL, `answer` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, PRIMARY KEY(`id`))")
            db.execSQL("CREATE TABLE IF NOT EXISTS `Conversation` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, `author` TEXT NOT NULL, PRIMARY KEY(`id`))")
        }
    }

    /** Version 3 adds the writing history. */
    val second = object : Migration(2, 3) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL("CREATE TABLE IF NOT EXISTS `WritingModel` (`id` TEXT NOT NULL, `question` TEXT NOT NULL, `answer` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, `type` INTEGER NOT NULL, `length` TEXT NOT NULL, `tone` TEXT NOT NULL, `tech` TEXT NOT NULL, PRIMARY KEY(`id`))")
        }
    }
}
