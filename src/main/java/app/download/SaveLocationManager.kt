/*
 * Chooses, checks and resolves the folder where downloads are saved, with the state kept in shared
 * preferences. The folder picker stores a user-chosen tree URI under `custom_save_uri`.
 * `getPathInfo` pairs a public Downloads subfolder named after the app with that URI, if one is
 * set. `resolveSavePath` tests write access and free space, then either records the setting as
 * `last_valid_path` or rolls `custom_save_uri` back to it. `registerLaunchers` must run before any
 * request method, because those launch the lateinit launchers and suspend on a CompletableDeferred
 * completed by their callbacks.
 */
package app.download

import android.Manifest
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.StatFs
import android.provider.DocumentsContract
import android.provider.MediaStore
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.documentfile.provider.DocumentFile
import app.core.StringRes
import com.dalvirex.android.backend.PathCheckResult
import com.dalvirex.android.backend.PathInfo
import kotlinx.coroutines.CompletableDeferred
import java.io.File

class SaveLocationManager(val context: Context) {

    private val appName = context.getString(StringRes.app_name)
    lateinit var folderPickerLauncher: ActivityResultLauncher<Uri?>
    lateinit var permissionLauncher: ActivityResultLauncher<String>
    /**
     * Each write-permission request replaces this, so only the latest caller is resumed.
     */
    var permissionResult: CompletableDeferred<Boolean>? = null
    val prefs = context.getSharedPreferences("app_settings", Context.MODE_PRIVATE)

    fun getPathInfo(): PathInfo {
        val customUri = prefs.getString("custom_save_uri", null)
        val downloadFolder = File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
            appName
        )
        // A failed `mkdirs` is not reported here; it shows up later as a failed write test.
        if (!downloadFolder.exists()) {
            downloadFolder.mkdirs()
        }
        return if (customUri != null) {
            PathInfo(
                downloadFolder,
                Uri.parse(customUri),
                true
            )
        } else {
            PathInfo(
                downloadFolder,
                null,
                false
            )
        }
    }

    /**
     * Returns DefaultPathMode only when a write succeeds and at least MIN_DISK_SPACE_MB is free.
     * Every other outcome first restores `custom_save_uri` from `last_valid_path`.
     */
    fun resolveSavePath(): PathCheckResult {
        val pathInfo = getPathInfo()
        // Every path inside this block returns, so the URI is checked only when `file` is null.
        pathInfo.file?.let {
            try {
                val test = File(it, ".test.tmp")
                test.writeText("test")
                test.delete()
            } catch (_: Exception) {
                restoreLastValidPath()
                return PathCheckFailed
            }
            val free = getFreeSpaceMb(it)
            // For example, 250 MB free passes, while 99 MB yields InvalidDiskSpace with a fresh
            // free-space reading.
            return if (free >= MIN_DISK_SPACE_MB) {
                //保存为最后一次成功的路径
                prefs.edit()
                    .putString("last_valid_path", prefs.getString("custom_save_uri", null))
                    .apply()
                DefaultPathMode
            } else {
                restoreLastValidPath()
                PathCheckResult.InvalidDiskSpace(it.absolutePath, getFreeSpaceMb(it))
            }
        }
        pathInfo.uri?.let {
            return try {
                // Opening the URI for writing is the access test; a null descriptor is turned into
                // an exception so it joins the failure path.
                context.contentResolver.openFileDescriptor(it, "w")?.use { } ?: throw Exception()
                val freeSpace = getFreeSpaceForTreeUri(it)
                if (freeSpace >= MIN_DISK_SPACE_MB) {
                    //保存为最后一次成功的路径
                    prefs.edit()
                        .putString("last_valid_path", prefs.getString("custom_save_uri", null))
                        .apply()
                    DefaultPathMode
                } else {
                    restoreLastValidPath()
                    PathCheckResult.InvalidDiskSpace(it.toString(), freeSpace)
                }
            } catch (_: Exception) {
                restoreLastValidPath()
                PathCheckFailed
            }
        }
        // Reached only when both `file` and `uri` are null.
        return PathCheckFailed
    }

    /**
     * Walks the path segments under the saved tree URI, reusing or creating each directory. For
     * example, "a/b/song.mp3" creates a/b and then the file song.mp3 there. Returns null if no URI
     * is saved, the path is empty, or a creation fails.
     */
    fun createFile(fullPath: String, mimeType: String = "application/octet-stream"): DocumentFile? {
        val pathInfo = getPathInfo()
        val uri = pathInfo.uri ?: return null
        var root = DocumentFile.fromTreeUri(context, uri) ?: return null
        val parts = fullPath.split("/").filter { it.isNotEmpty() }
        if (parts.isEmpty()) return null
        val fileName = parts.last()
        for (i in 0 until parts.lastIndex) {
            val dirName = parts[i]
            // A same-named entry that is not a directory is not reused; `createDirectory` is tried
            // beside it.
            val dir = root.listFiles().find { it.name == dirName }
            root = if (dir != null && dir.isDirectory) dir
            else root.createDirectory(dirName) ?: return null
        }
        return root.createFile(mimeType, fileName)
    }

    /**
     * Tree and document ids are split at ':' into a volume id and a relative path; other content
     * URIs are looked up through the MediaStore DATA column.
     */
    fun resolveFileFromUri(uri: Uri): File? {
        if (uri.scheme.equals(ContentResolver.SCHEME_FILE, ignoreCase = true)) {
            return uri.path?.let { File(it) }
        }
        // Checked before the generic content branch, which tree URIs would also match.
        if (DocumentsContract.isTreeUri(uri)) {
            //含权限路径转真实路径
            val treeId = DocumentsContract.getTreeDocumentId(uri)
            // A tree id "primary:Music/App" maps to Music/App under external storage; any other
            // volume id maps to /storage/<id>/<path>.
            val split = treeId.split(":")
            val storageId = split.getOrNull(0)
            val relativePath = split.getOrNull(1)
            return if (storageId != null && relativePath != null) {
                if (storageId.equals("primary", ignoreCase = true)) {
                    File("${Environment.getExternalStorageDirectory()}/$relativePath")
                } else {
                    File("/storage/$storageId/$relativePath")
                }
            } else null
        }
        if (uri.scheme.equals(ContentResolver.SCHEME_CONTENT, ignoreCase = true)) {
            return if (DocumentsContract.isDocumentUri(context, uri)) {
                //正常路径转真实路径
                val docId = DocumentsContract.getDocumentId(uri)
                val split = docId.split(":")
                val storageId = split.getOrNull(0)
                val relativePath = split.getOrNull(1)
                // Unlike the tree branch, "primary" is matched case-sensitively here; an id
                // starting with "raw" uses the text after "raw:" as the path.
                if (storageId == "primary" && relativePath != null) {
                    File("${Environment.getExternalStorageDirectory()}/$relativePath")
                } else if (storageId?.startsWith("raw") == true) {
                    File(docId.removePrefix("raw:"))
                } else if (storageId != null && relativePath != null) {
                    File("/storage/$storageId/$relativePath")
                } else null
            } else {
                try {
                    // A null or empty cursor, a missing DATA column or any query failure all give
                    // null.
                    context.contentResolver.query(
                        uri,
                        arrayOf(MediaStore.MediaColumns.DATA),
                        null,
                        null,
                        null
                    )?.use { cursor ->
                        val columnIndex =
                            cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA)
                        if (cursor.moveToFirst()) {
                            File((cursor.getString(columnIndex)))
                        } else null
                    }
                } catch (_: Exception) {
                    null
                }
            }
        }
        return null
    }

    /**
     * Call this before the caller reaches STARTED, since `registerForActivityResult` requires it.
     */
    fun registerLaunchers(caller: ActivityResultCaller) {
        folderPickerLauncher =
            caller.registerForActivityResult(ActivityResultContracts.OpenDocumentTree()) { uri ->
                if (uri != null) {
                    // The persisted read and write grant keeps the saved URI usable after restart.
                    context.contentResolver.takePersistableUriPermission(
                        uri,
                        Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                    )
                    //存储自定义保存路径
                    prefs.edit().putString("custom_save_uri", uri.toString()).apply()
                    folderPickerResult?.complete(true)
                } else {
                    folderPickerResult?.complete(false)
                }
            }
        permissionLauncher = caller.registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { granted ->
            permissionResult?.complete(granted)
        }
    }

    var folderPickerResult: CompletableDeferred<Boolean>? = null

    suspend fun requestManageStoragePermission(): Boolean {
        folderPickerResult = CompletableDeferred()
        folderPickerLauncher.launch(null)
        return folderPickerResult?.await() ?: false
    }

    /**
     * On Android R and later this always opens the folder picker. Below R it asks for
     * WRITE_EXTERNAL_STORAGE if not yet granted; otherwise it returns true only when
     * `resolveSavePath` gives DefaultPathMode.
     */
    suspend fun checkStorageWritePermission(): Boolean {
        // Called only to create the Downloads subfolder; the result is discarded.
        getPathInfo()
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            requestManageStoragePermission()
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R
            && ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            requestWritePermission()
        } else {
            resolveSavePath() is DefaultPathMode
        }
    }

    private suspend fun requestWritePermission(): Boolean {
        permissionResult = CompletableDeferred()
        permissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        return permissionResult?.await() ?: false
    }

    private fun restoreLastValidPath() {
        val lastValid = prefs.getString("last_valid_path", null)
        // With no `last_valid_path`, this stores null, which removes `custom_save_uri`.
        prefs.edit().putString("custom_save_uri", lastValid).apply()
    }

    companion object {
        private const val MIN_DISK_SPACE_MB = 100L

        private fun getFreeSpaceForTreeUri(uri: Uri): Long {
            return try {
                //拆分DocumentsContract管理的真实路径
                val treeId = DocumentsContract.getTreeDocumentId(uri)
                val split = treeId.split(":")
                // The volume id is ignored. For example, tree id "primary:Music" measures
                // /storage/emulated/0/Music, and a missing part measures the root.
                val path = "/storage/emulated/0/" + split.getOrElse(1) { "" }
                getFreeSpaceMb(File(path))
            } catch (_: Exception) {
                0
            }
        }

        fun getFreeSpaceMb(file: File): Long {
            return try {
                val stat = StatFs(file.absolutePath)
                // This is integer division in whole megabytes: 157,286,400 bytes gives 150. Any
                // failure gives 0, which fails the 100 MB check.
                stat.availableBytes / (1024 * 1024)
            } catch (_: Exception) {
                0
            }
        }
    }
}
