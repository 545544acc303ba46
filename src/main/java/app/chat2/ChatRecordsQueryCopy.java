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
 * Same row mapping as ChatRecordsQuery. Both read columns by name, so a renamed WritingModel
 * column must be changed in both.
 */
public final class ChatRecordsQueryCopy implements Callable<List<? extends WritingModel>> {
    public final c0_2 statement;

    public final WritingDaoImpl dao;

    public ChatRecordsQueryCopy(WritingDaoImpl dao, c0_2 statement) {
        this.dao = dao;
        this.statement = statement;
    }

    public List<WritingModel> call() throws Exception {
        a0_2 db = dao.database;
        c0_2 statement = this.statement;

        Cursor cursor = b_2.a(db, statement);

        try {
            // Columns are looked up by name, so their order in the result set does not matter.
            int indexId = a_2.a("id", cursor);
            int indexQuestion = a_2.a("question", cursor);
            int indexAnswer = a_2.a("answer", cursor);
            int indexCreatedAt = a_2.a("createdAt", cursor);
            int indexProcessingType = a_2.a("type", cursor);
            int indexLength = a_2.a("length", cursor);
            int indexTone = a_2.a("tone", cursor);
            int indexTechOption = a_2.a("tech", cursor);

            ArrayList<WritingModel> list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                String id = cursor.isNull(indexId) ? null : cursor.getString(indexId);
                String question = cursor.isNull(indexQuestion) ? null : cursor.getString(indexQuestion);
                String answer = cursor.isNull(indexAnswer) ? null : cursor.getString(indexAnswer);
                // createdAt and type are primitives in the model, so they are read without null
                // checks.
                long createdAt = cursor.getLong(indexCreatedAt);
                int processingType = cursor.getInt(indexProcessingType);
                String length = cursor.isNull(indexLength) ? null : cursor.getString(indexLength);
                String tone = cursor.isNull(indexTone) ? null : cursor.getString(indexTone);
                String techOption = cursor.isNull(indexTechOption) ? null : cursor.getString(indexTechOption);

                // Argument order must match the WritingModel constructor: id, question, answer,
                // createdAt, type, length, tone, tech.
                WritingModel record = new WritingModel(
                        id, question, answer, createdAt, processingType, length, tone, techOption);
                list.add(record);
            }
            return list;
        } finally {
            // Close the cursor and release the query
            cursor.close();
            statement.t();
        }
    }
}
