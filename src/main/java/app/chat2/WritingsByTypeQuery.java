/*
 * Runs a query the caller has already built and bound, and maps each row to a WritingModel, with
 * nullable strings for text columns and primitives for createdAt and type. The caller acquires the
 * statement, and call() closes the cursor and releases that statement. Each instance can therefore
 * run only once, since a second call would use a statement already handed back to Room.
 */
package app.chat2;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

/**
 * Maps the rows of WritingDaoImpl.getByType, with the same row mapping as WritingsQuery. Both
 * read columns by name, so a renamed WritingModel column must be changed in both.
 */
public final class WritingsByTypeQuery implements Callable<List<WritingModel>> {
    public final RoomSQLiteQuery statement;

    public final WritingDaoImpl dao;

    public WritingsByTypeQuery(WritingDaoImpl dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    public List<WritingModel> call() throws Exception {
        RoomDatabase db = dao.database;

        // The false argument reads the cursor as returned instead of copying it first.
        Cursor cursor = DBUtil.query(db, statement, false, null);

        try {
            int indexId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int indexQuestion = CursorUtil.getColumnIndexOrThrow(cursor, "question");
            int indexAnswer = CursorUtil.getColumnIndexOrThrow(cursor, "answer");
            int indexCreatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
            // Column names differ from the fields they fill for type (processingType) and tech
            // (techOption), so a search by field name will not find these lookups.
            int indexProcessingType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int indexLength = CursorUtil.getColumnIndexOrThrow(cursor, "length");
            int indexTone = CursorUtil.getColumnIndexOrThrow(cursor, "tone");
            int indexTechOption = CursorUtil.getColumnIndexOrThrow(cursor, "tech");

            // Presized with getCount, so a query with no rows returns an empty list.
            ArrayList<WritingModel> list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                String id = cursor.isNull(indexId) ? null : cursor.getString(indexId);
                String question = cursor.isNull(indexQuestion) ? null : cursor.getString(indexQuestion);
                String answer = cursor.isNull(indexAnswer) ? null : cursor.getString(indexAnswer);
                long createdAt = cursor.getLong(indexCreatedAt);
                // type and createdAt have no null check because they are read as primitives.
                int processingType = cursor.getInt(indexProcessingType);
                String length = cursor.isNull(indexLength) ? null : cursor.getString(indexLength);
                String tone = cursor.isNull(indexTone) ? null : cursor.getString(indexTone);
                String techOption = cursor.isNull(indexTechOption) ? null : cursor.getString(indexTechOption);

                WritingModel record = new WritingModel(
                        id, question, answer, createdAt, processingType, length, tone, techOption);
                list.add(record);
            }
            return list;
        } finally {
            // Close the cursor and release the query
            cursor.close();
            statement.release();
        }
    }
}
