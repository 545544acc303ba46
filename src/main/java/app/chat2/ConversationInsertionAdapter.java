/*
 * Supplies the INSERT statement for Conversation rows and binds a ConversationModel into it,
 * turning null strings into SQL NULL.
 */
package app.chat2;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class ConversationInsertionAdapter extends EntityInsertionAdapter<ConversationModel> {
    public ConversationInsertionAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        // OR IGNORE makes an insert that conflicts with an existing row's constraint be skipped
        // silently instead of failing, so the stored row stays as it was.
        return "INSERT OR IGNORE INTO `Conversation` (`id`,`title`,`createdAt`,`author`) VALUES (?,?,?,?)";
    }

    /**
     * Placeholder numbers follow createQuery's column order: 1 id, 2 title, 3 createdAt, 4 author.
     */
    public void bind(SupportSQLiteStatement statement, ConversationModel conversation) {
        if (conversation.id == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, conversation.id);
        }
        if (conversation.title == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, conversation.title);
        }
        statement.bindLong(3, conversation.createdAt);
        if (conversation.author == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, conversation.author);
        }
    }
}
