package app.chat2

/** The WritingModel table: the writing, business and language history (WritingDaoImpl). */
interface WritingDao {
    suspend fun insert(writing: WritingModel): Long

    suspend fun delete(writing: WritingModel)

    suspend fun getAll(): List<WritingModel>

    suspend fun getByType(type: Int): List<WritingModel>

    suspend fun getById(id: String): WritingModel
}
