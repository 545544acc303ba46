package app.chat2;

import app.task.a0_2;
import app.task.h_2;
import v1.f_2;

public final class ConversationInsertionAdapter extends h_2 {
    public ConversationInsertionAdapter(a0_2 database) {
        super(database, 1);
    }

    @Override
    public String c() {
        // With OR IGNORE, a row that breaks a constraint, such as a repeated id, is skipped
        // without an error.
        return "INSERT OR IGNORE INTO `Conversation` (`id`,`title`,`createdAt`,`author`) VALUES (?,?,?,?)";
    }

    /**
     * Placeholder indexes are 1-based and must follow the column order in the INSERT text.
     * createdAt is a primitive and is always bound.
     */
    public void bind(f_2 statement, Object entity) {
        ConversationModel conversation = (ConversationModel) entity;
        if (conversation.id == null) {
            statement.h0(1);
        } else {
            statement.m(1, conversation.id);
        }
        if (conversation.title == null) {
            statement.h0(2);
        } else {
            statement.m(2, conversation.title);
        }
        statement.K(3, conversation.createdAt);
        if (conversation.author == null) {
            statement.h0(4);
        } else {
            statement.m(4, conversation.author);
        }
    }
}
