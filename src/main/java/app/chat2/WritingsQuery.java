/*
 * Runs a caller-built WritingModel SELECT on the DAO's database and turns each cursor row into a
 * WritingModel. Columns are looked up by name, so their order in the table does not matter.
 * Because call() ends by handing the statement back to Room's pool, the caller must not release it
 * too, and each instance serves one call.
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
 * Maps every row of the caller's statement to a WritingModel. It closes the cursor and releases
 * that statement when done.
 */
public final class WritingsQuery implements Callable<List<WritingModel>> {
    public final RoomSQLiteQuery statement;

    public final WritingDaoImpl dao;

    public WritingsQuery(WritingDaoImpl dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    public List<WritingModel> call() throws Exception {
        RoomDatabase db = dao.database;

        Cursor cursor = DBUtil.query(db, statement, false, null);

        try {
            // getColumnIndexOrThrow throws if a named column is absent from the result, so the
            // statement must select all eight columns, for example with SELECT *.
            int indexId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int indexQuestion = CursorUtil.getColumnIndexOrThrow(cursor, "question");
            int indexAnswer = CursorUtil.getColumnIndexOrThrow(cursor, "answer");
            int indexCreatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
            // The column names type and tech differ from the fields processingType and techOption
            // that they fill.
            int indexProcessingType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int indexLength = CursorUtil.getColumnIndexOrThrow(cursor, "length");
            int indexTone = CursorUtil.getColumnIndexOrThrow(cursor, "tone");
            int indexTechOption = CursorUtil.getColumnIndexOrThrow(cursor, "tech");

            ArrayList<WritingModel> list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                String id = cursor.isNull(indexId) ? null : cursor.getString(indexId);
                String question = cursor.isNull(indexQuestion) ? null : cursor.getString(indexQuestion);
                String answer = cursor.isNull(indexAnswer) ? null : cursor.getString(indexAnswer);
                long createdAt = cursor.getLong(indexCreatedAt);
                // createdAt and type are read as primitives without a null check, while the text
                // columns map SQL NULL to a null String.
                int processingType = cursor.getInt(indexProcessingType);
                String length = cursor.isNull(indexLength) ? null : cursor.getString(indexLength);
                String tone = cursor.isNull(indexTone) ? null : cursor.getString(indexTone);
                String techOption = cursor.isNull(indexTechOption) ? null : cursor.getString(indexTechOption);
                // Argument order must match the WritingModel constructor and the mapping in
                // WritingsByTypeQuery.
                WritingModel record = new WritingModel(id, question, answer, createdAt, processingType, length, tone, techOption);
                list.add(record);
            }
            return list;
        } finally {
            cursor.close();
            statement.release();
        }
    }
}
