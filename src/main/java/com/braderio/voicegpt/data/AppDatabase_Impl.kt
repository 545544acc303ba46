/*
 * Implements AppDatabase on Room's runtime: it defines the SQL schema of five tables, checks an
 * existing file against that schema on open, and hands out one lazily built DAO of each kind. Room
 * calls createOpenHelper during initialization, and the RoomOpenHelper it wraps creates tables for
 * a new file, checks the version and identity hash, validates the schema, then calls onOpen, which
 * starts the invalidation tracker over the tables listed in createInvalidationTracker. The CREATE
 * statements, the column maps in onValidateSchema, the drop and delete lists and the tracker's
 * list all name the same five tables and must change together.
 */
package com.braderio.voicegpt.data

import app.chat2.ConversationDao
import app.chat2.ConversationDaoImpl
import app.chat2.MessageDao
import app.chat2.MessageDaoImpl
import app.chat2.WritingDao
import app.chat2.WritingDaoImpl
import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import java.util.Arrays
import java.util.HashMap
import java.util.HashSet

@Suppress("ktlint:standard:class-naming", "ktlint:standard:max-line-length")
class AppDatabase_Impl : AppDatabase() {
    /**
     * Kotlin's default lazy is synchronized, so each DAO is built once on first use and the same
     * object is returned afterwards.
     */
    private val _conversationDao: Lazy<ConversationDao> = lazy {
        ConversationDaoImpl(this)
    }

    private val _messageDao: Lazy<MessageDao> = lazy {
        MessageDaoImpl(this)
    }

    private val _writingDao: Lazy<WritingDao> = lazy {
        WritingDaoImpl(this)
    }

    /**
     * The helper built here is what openHelper returns later, so clearAllTables and the DAOs all
     * run on the connection this callback configures.
     */
    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, object :
            RoomOpenHelper.Delegate(3) {
            override fun createAllTables(db: SupportSQLiteDatabase) {
                // Only Message uses an INTEGER AUTOINCREMENT key, so SQLite assigns ids that are
                // never reused; the other four tables use TEXT primary keys that inserts must
                // supply.
                db.execSQL("CREATE TABLE IF NOT EXISTS `Message` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `topic` TEXT NOT NULL, `type` INTEGER NOT NULL, `content` TEXT NOT NULL, `owner` INTEGER NOT NULL)")
                db.execSQL("CREATE TABLE IF NOT EXISTS `topic` (`topic` TEXT NOT NULL, `timeStamp` INTEGER NOT NULL, `preMessage` TEXT NOT NULL, PRIMARY KEY(`topic`))")
                db.execSQL("CREATE TABLE IF NOT EXISTS `MessageModel` (`id` TEXT NOT NULL, `conversationId` TEXT NOT NULL, `question` TEXT NOT NULL, `answer` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                db.execSQL("CREATE TABLE IF NOT EXISTS `Conversation` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, `author` TEXT NOT NULL, PRIMARY KEY(`id`))")
                db.execSQL("CREATE TABLE IF NOT EXISTS `WritingModel` (`id` TEXT NOT NULL, `question` TEXT NOT NULL, `answer` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, `type` INTEGER NOT NULL, `length` TEXT NOT NULL, `tone` TEXT NOT NULL, `tech` TEXT NOT NULL, PRIMARY KEY(`id`))")
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // Row 42 stores the same identity hash that is passed to RoomOpenHelper below; on
                // later opens Room compares the stored value with it to detect a schema that
                // changed without a version bump.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6d76f35a75ff47020f90cf74a98d8481')")
            }

            // Called when Room recreates the database destructively; it drops the five entity
            // tables but leaves room_master_table, which createAllTables rewrites with INSERT OR
            // REPLACE.
            override fun dropAllTables(db: SupportSQLiteDatabase) {
                db.execSQL("DROP TABLE IF EXISTS `Message`")
                db.execSQL("DROP TABLE IF EXISTS `topic`")
                db.execSQL("DROP TABLE IF EXISTS `MessageModel`")
                db.execSQL("DROP TABLE IF EXISTS `Conversation`")
                db.execSQL("DROP TABLE IF EXISTS `WritingModel`")
            }

            // No extra setup is needed after the tables are created.
            override fun onCreate(db: SupportSQLiteDatabase) {
            }

            // Records the open connection for RoomDatabase and attaches the invalidation tracker
            // to it, so observed queries on the five tables are told about writes.
            override fun onOpen(db: SupportSQLiteDatabase) {
                mDatabase = db
                internalInitInvalidationTracker(db)
            }

            // Builds the expected TableInfo for each table and compares it with what
            // TableInfo.read finds in the file; the first mismatch returns false with both
            // descriptions, and Room then fails the open with that message.
            public override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
                val _columnsMessage: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(5)
                // The arguments are name, SQL type, NOT NULL, and position in the primary key,
                // with 0 meaning the column is outside it; id is the sole key column here.
                _columnsMessage.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
                        1))
                _columnsMessage.put("topic", TableInfo.Column("topic", "TEXT", true, 0, null,
                        1))
                _columnsMessage.put("type", TableInfo.Column("type", "INTEGER", true, 0, null,
                        1))
                _columnsMessage.put("content", TableInfo.Column("content", "TEXT", true, 0, null,
                        1))
                _columnsMessage.put("owner", TableInfo.Column("owner", "INTEGER", true, 0, null,
                        1))
                val _foreignKeysMessage: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
                val _indicesMessage: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
                val _infoMessage: TableInfo = TableInfo("Message", _columnsMessage,
                        _foreignKeysMessage, _indicesMessage)
                val _existingMessage: TableInfo = TableInfo.read(db, "Message")
                // Example: if an existing Message table allowed NULL in owner, the column read
                // back has notNull false, equals fails, and the message prints the expected and
                // found layouts.
                if (!_infoMessage.equals(_existingMessage)) {
                    return RoomOpenHelper.ValidationResult(false,
                            "Message(com.braderio.voicegpt.data.Message).\n Expected:\n" + _infoMessage +
                            "\n Found:\n" + _existingMessage)
                }
                val _columnsTopic: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(3)
                _columnsTopic.put("topic", TableInfo.Column("topic", "TEXT", true, 1, null,
                        1))
                _columnsTopic.put("timeStamp", TableInfo.Column("timeStamp", "INTEGER", true, 0,
                        null, 1))
                _columnsTopic.put("preMessage", TableInfo.Column("preMessage", "TEXT", true, 0,
                        null, 1))
                val _foreignKeysTopic: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
                val _indicesTopic: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
                val _infoTopic: TableInfo = TableInfo("topic", _columnsTopic, _foreignKeysTopic,
                        _indicesTopic)
                // The table is named lowercase topic, so this read must use that exact name, as
                // must the tracker list.
                val _existingTopic: TableInfo = TableInfo.read(db, "topic")
                if (!_infoTopic.equals(_existingTopic)) {
                    return RoomOpenHelper.ValidationResult(false,
                            "topic(com.braderio.voicegpt.data.Topic).\n Expected:\n" + _infoTopic +
                            "\n Found:\n" + _existingTopic)
                }
                val _columnsMessageModel: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(5)
                _columnsMessageModel.put("id", TableInfo.Column("id", "TEXT", true, 1, null,
                        1))
                _columnsMessageModel.put("conversationId", TableInfo.Column("conversationId",
                        "TEXT", true, 0, null, 1))
                _columnsMessageModel.put("question", TableInfo.Column("question", "TEXT", true, 0,
                        null, 1))
                _columnsMessageModel.put("answer", TableInfo.Column("answer", "TEXT", true, 0,
                        null, 1))
                _columnsMessageModel.put("createdAt", TableInfo.Column("createdAt", "INTEGER", true,
                        0, null, 1))
                val _foreignKeysMessageModel: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
                val _indicesMessageModel: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
                val _infoMessageModel: TableInfo = TableInfo("MessageModel", _columnsMessageModel,
                        _foreignKeysMessageModel, _indicesMessageModel)
                val _existingMessageModel: TableInfo = TableInfo.read(db, "MessageModel")
                if (!_infoMessageModel.equals(_existingMessageModel)) {
                    return RoomOpenHelper.ValidationResult(false,
                            "MessageModel(com.braderio.voicegpt.models.MessageModel).\n Expected:\n" + _infoMessageModel +
                            "\n Found:\n" + _existingMessageModel)
                }
                val _columnsConversation: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(4)
                _columnsConversation.put("id", TableInfo.Column("id", "TEXT", true, 1, null,
                        1))
                _columnsConversation.put("title", TableInfo.Column("title", "TEXT", true, 0, null,
                        1))
                _columnsConversation.put("createdAt", TableInfo.Column("createdAt", "INTEGER", true,
                        0, null, 1))
                _columnsConversation.put("author", TableInfo.Column("author", "TEXT", true, 0, null,
                        1))
                val _foreignKeysConversation: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
                val _indicesConversation: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
                val _infoConversation: TableInfo = TableInfo("Conversation", _columnsConversation,
                        _foreignKeysConversation, _indicesConversation)
                val _existingConversation: TableInfo = TableInfo.read(db, "Conversation")
                if (!_infoConversation.equals(_existingConversation)) {
                    return RoomOpenHelper.ValidationResult(false,
                            "Conversation(com.braderio.voicegpt.models.ConversationModel).\n Expected:\n" + _infoConversation +
                            "\n Found:\n" + _existingConversation)
                }
                // WritingModel has the most columns, eight, all NOT NULL and with no default, so
                // an insert must give each one a value.
                val _columnsWritingModel: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(8)
                _columnsWritingModel.put("id", TableInfo.Column("id", "TEXT", true, 1, null,
                        1))
                _columnsWritingModel.put("question", TableInfo.Column("question", "TEXT", true, 0,
                        null, 1))
                _columnsWritingModel.put("answer", TableInfo.Column("answer", "TEXT", true, 0, null,
                        1))
                _columnsWritingModel.put("createdAt", TableInfo.Column("createdAt", "INTEGER", true,
                        0, null, 1))
                _columnsWritingModel.put("type", TableInfo.Column("type", "INTEGER", true, 0, null,
                        1))
                _columnsWritingModel.put("length", TableInfo.Column("length", "TEXT", true, 0, null,
                        1))
                _columnsWritingModel.put("tone", TableInfo.Column("tone", "TEXT", true, 0, null,
                        1))
                _columnsWritingModel.put("tech", TableInfo.Column("tech", "TEXT", true, 0, null,
                        1))
                val _foreignKeysWritingModel: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
                val _indicesWritingModel: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
                val _infoWritingModel: TableInfo = TableInfo("WritingModel", _columnsWritingModel,
                        _foreignKeysWritingModel, _indicesWritingModel)
                val _existingWritingModel: TableInfo = TableInfo.read(db, "WritingModel")
                if (!_infoWritingModel.equals(_existingWritingModel)) {
                    return RoomOpenHelper.ValidationResult(false,
                            "WritingModel(com.braderio.voicegpt.models.WritingModel).\n Expected:\n" + _infoWritingModel +
                            "\n Found:\n" + _existingWritingModel)
                }
                // Reached only when all five tables matched.
                return RoomOpenHelper.ValidationResult(true, null)
            }
        }, "6d76f35a75ff47020f90cf74a98d8481")
        // config.name is the file name given to the builder, message.db in AppDatabase, and the
        // factory in config supplies the concrete SQLite helper.
        val _sqliteConfig: SupportSQLiteOpenHelper.Configuration = SupportSQLiteOpenHelper.Configuration(config.context, config.name, _openCallback)
        val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
        return _helper
    }

    /**
     * No shadow tables or views are declared, so the tracker watches only these five tables by
     * their exact names.
     */
    public override fun createInvalidationTracker(): InvalidationTracker {
        val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
        val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
        return InvalidationTracker(this, _shadowTablesMap, _viewTables, "Message", "topic",
                "MessageModel", "Conversation", "WritingModel")
    }

    /**
     * Each DAO maps to an empty list, meaning none of them needs a type converter.
     */
    public override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>, List<Class<*>>>()
        _typeConvertersMap.put(MessageDao::class.java, emptyList())
        _typeConvertersMap.put(ConversationDao::class.java, emptyList())
        _typeConvertersMap.put(WritingDao::class.java, emptyList())
        return _typeConvertersMap
    }

    /**
     * No auto-migration specs exist, so every upgrade goes through the manual migrations.
     */
    public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
        val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> = HashSet<Class<out AutoMigrationSpec>>()
        return _autoMigrationSpecsSet
    }

    public override
            /**
             * An empty list means Room has no auto migrations to add to the manual ones.
             */
            fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        val _autoMigrations: List<Migration> = Arrays.asList(*arrayOf<Migration>())
        return _autoMigrations
    }

    /**
     * Deletes every row but keeps the tables and the identity row in room_master_table.
     */
    override fun clearAllTables() {
        val _db: SupportSQLiteDatabase = openHelper.writableDatabase
        try {
            // All five deletes share one transaction: if any execSQL throws,
            // setTransactionSuccessful is skipped and endTransaction in finally rolls back every
            // delete, so the tables are never left partly cleared.
            beginTransaction()
            _db.execSQL("DELETE FROM `Message`")
            _db.execSQL("DELETE FROM `topic`")
            _db.execSQL("DELETE FROM `MessageModel`")
            _db.execSQL("DELETE FROM `Conversation`")
            _db.execSQL("DELETE FROM `WritingModel`")
            setTransactionSuccessful()
        } finally {
            endTransaction()
        }
    }

    /**
     * Each accessor returns its lazily built DAO, the same object on every call.
     */
    public override fun conversationDao(): ConversationDao = _conversationDao.value

    public override fun messageDao(): MessageDao = _messageDao.value

    public override fun writingDao(): WritingDao = _writingDao.value
}
