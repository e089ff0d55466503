/*
 * Inserts one record through the app database's download-record DAO. Any exception, including a
 * null context hitting `!!`, is logged and swallowed.
 */
package app.download

import app.data.ConvertRecord
import app.logging.Logger
import com.dalvirex.android.db.AppDatabase

class InsertRecordJob(private val owner: ConvertQueue, private val record: ConvertRecord) {
    suspend fun insert() {
        try {
            AppDatabase.getInstance(owner.context?.context!!).getDownloadRecordDao().insert(record)
        } catch (e: Exception) {
            Logger.e("insert error ", e)
        }
    }
}
