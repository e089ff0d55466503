package app.data

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One converted track in the table download_records. file_path is where the file lies on disk;
 * saf_uri is set when it was saved into a folder picked through the system picker.
 */
@Keep
@Entity(tableName = "download_records")
data class ConvertRecord(
    @PrimaryKey val id: String,
    val name: String,
    val artist: String,
    val album: String,
    val duration: Long,
    val format: String,
    val size: Long,
    val imageUrl: String?,
    val file_path: String,
    val saf_uri: String?,
    val lastPlayedTime: Long,
    val trackNumber: Int
)
