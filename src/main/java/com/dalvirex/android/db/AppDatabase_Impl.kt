/*
 * Room database with a single table, download_records. Room calls createOpenHelper, the
 * invalidation tracker factory and the migration and converter queries while it builds the
 * database. Callers then reach data through getDownloadRecordDao, which creates one DAO per
 * database instance on first use. clearAllTables empties the same table the tracker watches.
 */
package com.dalvirex.android.db

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteOpenHelper

import records.AppDatabaseCallback
import records.DownloadRecordDao
import records.DownloadRecordDaoImpl

import java.util.HashMap

class AppDatabase_Impl : AppDatabase() {

    /**
     * Volatile, so a DAO written inside the synchronized block is seen by threads that read it
     * outside the lock.
     */
    @Volatile
    private var downloadRecordDao: DownloadRecordDaoImpl? = null

    /**
     * Double-checked locking. The first read skips the lock once the DAO exists. The second read,
     * inside the lock, stops two threads that both saw null from each building an instance.
     */
    override fun getDownloadRecordDao(): DownloadRecordDao {
        return downloadRecordDao ?: synchronized(this) {
            downloadRecordDao ?: DownloadRecordDaoImpl(this).also { downloadRecordDao = it }
        }
    }

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // Identity hash and legacy hash of the schema
        val openHelper = RoomOpenHelper(
            config,
            AppDatabaseCallback(this),
            "7cb1f363158af3249e912f160a13c619",
            "2b3be3b2bea47e6e95f23c8c740864e9"
        )
        // The Room helper is installed as the SQLite callback, so create, open and upgrade events
        // go through it.
        val sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
            .name(config.name)
            .callback(openHelper)
            .build()
        return config.sqliteOpenHelperFactory.create(sqliteConfig)
    }

    override fun clearAllTables() {
        super.assertNotMainThread()
        val db = super.openHelper.writableDatabase
        try {
            super.beginTransaction()
            db.execSQL("DELETE FROM `download_records`")
            super.setTransactionSuccessful()
        } finally {
            super.endTransaction()
            // This runs after the transaction ends, even if the delete threw. The checkpoint
            // flushes the write-ahead log. VACUUM is skipped while an outer transaction is still
            // open, because SQLite cannot vacuum inside one.
            db.query("PRAGMA wal_checkpoint(FULL)").close()
            if (!db.inTransaction()) {
                db.execSQL("VACUUM")
            }
        }
    }

    override fun createInvalidationTracker(): InvalidationTracker {
        return InvalidationTracker(this, HashMap(0), HashMap(0), "download_records")
    }

    override fun getAutoMigrations(
        autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>
    ): List<Migration> = emptyList()

    override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> = emptySet()

    override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        return HashMap<Class<*>, List<Class<*>>>().apply {
            put(DownloadRecordDao::class.java, DownloadRecordDaoImpl.getRequiredConverters())
        }
    }
}
