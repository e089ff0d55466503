package app.download

import android.os.Binder
import com.dalvirex.android.backend.DownloadService

/** What DownloadService gives a bound client: the service itself. */
class DownloadBinder(val service: DownloadService) : Binder()
