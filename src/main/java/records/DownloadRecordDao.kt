package records

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.data.ConvertRecord
import kotlinx.coroutines.flow.Flow

/** The converted tracks in download_records; DownloadRecordDaoImpl runs it. */
@Dao
interface DownloadRecordDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(record: ConvertRecord)

    /** Every record, sent again whenever the table changes. */
    @Query("SELECT * FROM download_records")
    fun getAllRecords(): Flow<List<ConvertRecord>>

    @Query("DELETE FROM download_records WHERE id = ?")
    suspend fun deleteById(id: String)
}
