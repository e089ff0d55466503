/*
 * Runs the DownloadRecordDao queries against a RoomDatabase by hand. Writes go through
 * CoroutinesRoom.execute and run inside a transaction. The insert adapter binds one record to a
 * prepared INSERT OR REPLACE, while delete reuses one shared statement. getAllRecords builds a
 * Flow that re-runs its query whenever Room marks download_records as changed.
 */
package records

import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement
import androidx.sqlite.db.SupportSQLiteStatement
import app.data.ConvertRecord
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow

class DownloadRecordDaoImpl(private val db: RoomDatabase) : DownloadRecordDao {

    /**
     * Placeholders are numbered from 1 in the INSERT's column order, and bind must keep that same
     * order.
     */
    private val insertRecord = object : EntityInsertionAdapter<ConvertRecord>(db) {
        override fun createQuery() =
            "INSERT OR REPLACE INTO `download_records` (`id`,`name`,`artist`,`album`,`duration`," +
                "`format`,`size`,`imageUrl`,`file_path`,`saf_uri`,`lastPlayedTime`,`trackNumber`) " +
                "VALUES (?,?,?,?,?,?,?,?,?,?,?,?)"

        override fun bind(statement: SupportSQLiteStatement, entity: ConvertRecord) {
            statement.bindString(1, entity.id)
            statement.bindString(2, entity.name)
            statement.bindString(3, entity.artist)
            statement.bindString(4, entity.album)
            statement.bindLong(5, entity.duration)
            statement.bindString(6, entity.format)
            statement.bindLong(7, entity.size)
            // let returns non-null Unit, so the elvis branch binds SQL NULL only when the field is
            // null.
            entity.imageUrl?.let { statement.bindString(8, it) } ?: statement.bindNull(8)
            statement.bindString(9, entity.file_path)
            entity.saf_uri?.let { statement.bindString(10, it) } ?: statement.bindNull(10)
            statement.bindLong(11, entity.lastPlayedTime)
            // trackNumber is an Int, but statements bind integers as Long.
            statement.bindLong(12, entity.trackNumber.toLong())
        }
    }

    /**
     * The DELETE is compiled once and lent out through acquire and release.
     */
    private val deleteRecord = object : SharedSQLiteStatement(db) {
        override fun createQuery() = "DELETE FROM download_records WHERE id = ?"
    }

    override suspend fun insert(record: ConvertRecord) {
        // Passing true runs the callable on Room's transaction dispatcher. The suspend call
        // returns once the row is written.
        CoroutinesRoom.execute(db, true, Callable {
            db.runInTransaction { insertRecord.insert(record) }
        })
    }

    override fun getAllRecords(): Flow<List<ConvertRecord>> =
        CoroutinesRoom.createFlow(db, false, arrayOf("download_records"), Callable {
            db.query("SELECT * FROM download_records", null).use { c ->
                List(c.count) {
                    c.moveToNext()
                    ConvertRecord(
                        id = c.getString(c.getColumnIndexOrThrow("id")),
                        name = c.getString(c.getColumnIndexOrThrow("name")),
                        artist = c.getString(c.getColumnIndexOrThrow("artist")),
                        album = c.getString(c.getColumnIndexOrThrow("album")),
                        duration = c.getLong(c.getColumnIndexOrThrow("duration")),
                        format = c.getString(c.getColumnIndexOrThrow("format")),
                        size = c.getLong(c.getColumnIndexOrThrow("size")),
                        imageUrl = c.getString(c.getColumnIndexOrThrow("imageUrl")),
                        file_path = c.getString(c.getColumnIndexOrThrow("file_path")),
                        saf_uri = c.getString(c.getColumnIndexOrThrow("saf_uri")),
                        lastPlayedTime = c.getLong(c.getColumnIndexOrThrow("lastPlayedTime")),
                        trackNumber = c.getInt(c.getColumnIndexOrThrow("trackNumber"))
                    )
                }
            }
        })

    override suspend fun deleteById(id: String) {
        CoroutinesRoom.execute(db, true, Callable {
            // Releasing the statement in finally returns it for reuse even when the delete throws.
            val statement = deleteRecord.acquire()
            try {
                statement.bindString(1, id)
                // An id that is absent changes zero rows and raises no error.
                db.runInTransaction { statement.executeUpdateDelete() }
            } finally {
                deleteRecord.release(statement)
            }
        })
    }

    companion object {
        /** This DAO needs no type converters. */
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
