package app.chat2;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.task.a0_2;
import app.task.c0_2;
import t1.a_2;
import t1.b_2;

/**
 * Maps every row of the caller's statement to a WritingModel. It closes the cursor and calls t()
 * on that statement when done.
 */
public final class ChatRecordsQuery implements Callable<List<? extends WritingModel>> {
    public final c0_2 statement;

    public final WritingDaoImpl dao;

    public ChatRecordsQuery(WritingDaoImpl dao, c0_2 statement) {
        this.dao = dao;
        this.statement = statement;
    }

    public List<WritingModel> call() throws Exception {
        a0_2 db = dao.database;
        c0_2 statement = this.statement;

        Cursor cursor = b_2.a(db, statement);

        try {
            int indexId = a_2.a("id", cursor);
            // Despite its name, indexType holds the question column. The type column is
            // indexProcessingType.
            int indexType = a_2.a("question", cursor);
            int indexAnswer = a_2.a("answer", cursor);
            int indexCreatedAt = a_2.a("createdAt", cursor);
            int indexProcessingType = a_2.a("type", cursor);
            int indexLength = a_2.a("length", cursor);
            int indexTone = a_2.a("tone", cursor);
            int indexTechOption = a_2.a("tech", cursor);

            ArrayList list = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                String id = cursor.isNull(indexId) ? null : cursor.getString(indexId);
                String question = cursor.isNull(indexType) ? null : cursor.getString(indexType);
                String answer = cursor.isNull(indexAnswer) ? null : cursor.getString(indexAnswer);
                long createdAt = cursor.getLong(indexCreatedAt);
                // type and createdAt are read without null checks because the model takes
                // primitives for them.
                int processingType = cursor.getInt(indexProcessingType);
                String length = cursor.isNull(indexLength) ? null : cursor.getString(indexLength);
                String tone = cursor.isNull(indexTone) ? null : cursor.getString(indexTone);
                String techOption = cursor.isNull(indexTechOption) ? null : cursor.getString(indexTechOption);
                // Argument order must match the WritingModel constructor and the mapping in
                // ChatRecordsQueryCopy.
                WritingModel record = new WritingModel(id, question, answer, createdAt, processingType, length, tone, techOption);
                list.add(record);
            }
            return list;
        } finally {
            // Closed in finally so a failure while mapping still closes the cursor.
            cursor.close();
            statement.t();
        }
    }
}
