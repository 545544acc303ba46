package app.chat2;

import app.task.a0_2;
import app.task.h_2;
import v1.f_2;

public final class MessageInsertionAdapter extends h_2 {
    public MessageInsertionAdapter(a0_2 database) {
        super(database, 1);
    }

    @Override
    public String c() {
        // With OR ABORT, a constraint conflict fails the statement with an error. The conversation
        // insert skips such a row instead.
        return "INSERT OR ABORT INTO `MessageModel` (`id`,`conversationId`,`question`,`answer`,`createdAt`) VALUES (?,?,?,?,?)";
    }

    /**
     * Indexes 1 to 5 follow the column list in the INSERT text. createdAt is a primitive and is
     * always bound at 5.
     */
    public void bind(f_2 statement, Object entity) {
        MessageModel message = (MessageModel) entity;
        if (message.id == null) {
            statement.h0(1);
        } else {
            statement.m(1, message.id);
        }
        if (message.conversationId == null) {
            statement.h0(2);
        } else {
            statement.m(2, message.conversationId);
        }
        if (message.question == null) {
            statement.h0(3);
        } else {
            statement.m(3, message.question);
        }
        if (message.answer == null) {
            statement.h0(4);
        } else {
            statement.m(4, message.answer);
        }
        statement.K(5, message.createdAt);
    }
}
