package app.chat2;

import app.task.a0_2;
import app.task.h_2;

public final class MessageDeletionAdapter extends h_2 {
    public MessageDeletionAdapter(a0_2 database) {
        super(database, 0);
    }

    @Override
    public String c() {
        // Removes every row whose id equals the single bound value.
        return "DELETE FROM `MessageModel` WHERE `id` = ?";
    }
}
