/*
 * Supplies the INSERT statement for MessageModel rows and binds the model's five fields into it,
 * mapping null strings to SQL NULL.
 */
package app.chat2;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class MessageInsertionAdapter extends EntityInsertionAdapter<MessageModel> {
    public MessageInsertionAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        // OR ABORT makes a conflicting insert throw and undoes the statement, unlike the
        // Conversation insert, which ignores conflicts.
        return "INSERT OR ABORT INTO `MessageModel` (`id`,`conversationId`,`question`,`answer`,`createdAt`) VALUES (?,?,?,?,?)";
    }

    /**
     * Placeholders follow createQuery's column order: 1 id, 2 conversationId, 3 question, 4
     * answer, 5 createdAt, with createdAt always bound as a long.
     */
    public void bind(SupportSQLiteStatement statement, MessageModel message) {
        if (message.id == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, message.id);
        }
        if (message.conversationId == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, message.conversationId);
        }
        if (message.question == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, message.question);
        }
        if (message.answer == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, message.answer);
        }
        statement.bindLong(5, message.createdAt);
    }
}
