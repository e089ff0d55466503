package app.spotify

import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.net.Uri
import android.os.IBinder
import androidx.documentfile.provider.DocumentFile
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.download.ResultCollector
import com.dalvirex.android.db.AppDatabase
import com.dalvirex.android.playService.MusicService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import playback.MusicBinder
import app.data.ConvertRecord
import java.io.File

/**
 * The audio tab's one view model, shared by LibraryFragment and PlaybackFragment through the
 * activity: the library from download_records, the list on screen, and MusicService, bound here.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class PlayerViewModel(application: Application) : AndroidViewModel(application) {
    private val dao = AppDatabase.getInstance(application).getDownloadRecordDao()

    /** The records whose files exist; ResultCollector kind 2 fills it and prunes the rest. */
    val library = MutableStateFlow<List<ConvertRecord>>(emptyList())

    /** The list on screen: the library searched and sorted. */
    val displayedLibrary = MutableStateFlow<List<ConvertRecord>>(emptyList())

    private val boundService = MutableStateFlow<MusicService?>(null)
    val service: MusicService? get() = boundService.value

    val isPlaying = boundService.flatMapLatest { it?.isPlayingState ?: flowOf(false) }.asLiveData()

    /** The position of the current track in ms. */
    val position = boundService.flatMapLatest { it?.positionState ?: emptyFlow() }

    /** The id of the record playing now. */
    val playingId = boundService.flatMapLatest { it?.pathState ?: emptyFlow() }
        .map { path -> library.value.firstOrNull { (it.saf_uri ?: it.file_path) == path }?.id }

    private val connection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
            boundService.value = (binder as MusicBinder).getService()
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            boundService.value = null
        }
    }

    private var libraryJob: Job? = null

    init {
        application.bindService(Intent(application, MusicService::class.java), connection, Context.BIND_AUTO_CREATE)
        refreshLibrary()
    }

    override fun onCleared() {
        getApplication<Application>().unbindService(connection)
    }

    /** Reads the table again, pruning the records whose files are gone. */
    fun refreshLibrary() {
        libraryJob?.cancel()
        libraryJob = viewModelScope.launch {
            dao.getAllRecords().collect(ResultCollector(2, this@PlayerViewModel, viewModelScope))
        }
    }

    val sortOrder = MutableStateFlow(SortOrder.ASCENDING)

    /** Shows the records matching [query] again, or the whole library with none. */
    fun resetQuery(query: String?) {
        updateList(library.value.filter { query == null || it.name.contains(query, ignoreCase = true) })
    }

    fun updateList(list: List<ConvertRecord>) {
        displayedLibrary.value = list
    }

    suspend fun deleteRecordById(id: String) {
        dao.deleteById(id)
    }

    /** Removes the records, and their files too when deleteLocal is set. */
    fun removeMusic(ids: List<String>, deleteLocal: Boolean) {
        val records = library.value.filter { it.id in ids }
        viewModelScope.launch(Dispatchers.IO) {
            for (record in records) {
                // A file saved through the folder picker goes through its document URI.
                if (deleteLocal) record.saf_uri?.let { DocumentFile.fromSingleUri(getApplication(), Uri.parse(it))?.delete() }
                    ?: File(record.file_path).delete()
                dao.deleteById(record.id)
            }
        }
    }

    /** Plays a record, with the list on screen as the play list. */
    fun play(item: ConvertRecord) {
        val s = service ?: return
        getApplication<Application>().startService(Intent(getApplication(), MusicService::class.java))
        s.playList = displayedLibrary.value
        s.setCurrentTrack(item)
        s.player.reset()
        s.startMusic()
    }

    /** Resumes the current track. */
    fun play() {
        service?.startMusic()
    }

    fun pause() {
        service?.pauseMusic()
    }

    fun next() {
        service?.playNext()
    }

    fun prev() {
        service?.playPrevious()
    }

    fun togglePlayback(item: ConvertRecord?) {
        if (service?.isPlayingState?.value == true) pause() else if (item != null) play(item) else play()
    }
}
