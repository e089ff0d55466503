/*
 * Room's open helper drives these hooks. createAllTables builds download_records for a new file,
 * dropAllTables removes it, and onOpen hands the connection to AppDatabase so its invalidation
 * tracking starts.
 */
package records

import androidx.room.RoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase
import com.dalvirex.android.db.AppDatabase

/** Room's open-helper delegate for AppDatabase: the schema of download_records, version 1. */
class AppDatabaseCallback(private val database: AppDatabase) : RoomOpenHelper.Delegate(1) {

    override fun createAllTables(db: SupportSQLiteDatabase) {
        // These columns must match the INSERT and the cursor reads in DownloadRecordDaoImpl. Only
        // imageUrl and saf_uri may be NULL, and id is the key that REPLACE conflicts on.
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS `download_records` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, " +
                "`artist` TEXT NOT NULL, `album` TEXT NOT NULL, `duration` INTEGER NOT NULL, " +
                "`format` TEXT NOT NULL, `size` INTEGER NOT NULL, `imageUrl` TEXT, " +
                "`file_path` TEXT NOT NULL, `saf_uri` TEXT, `lastPlayedTime` INTEGER NOT NULL, " +
                "`trackNumber` INTEGER NOT NULL, PRIMARY KEY(`id`))"
        )
    }

    override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `download_records`")
    }

    override fun onCreate(db: SupportSQLiteDatabase) {}

    override fun onOpen(db: SupportSQLiteDatabase) {
        database.onOpened(db)
    }

    /**
     * This always reports the schema as valid, so an existing table opens without its columns
     * being checked.
     */
    override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult =
        RoomOpenHelper.ValidationResult(true, null)
}
