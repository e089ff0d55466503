package app.scripts

import android.content.Context
import java.io.File

/**
 * Records the script version an update check announced in version.json, beside the cached scripts.
 * The code names no place to fetch newer scripts from, so the scripts themselves stay as cached.
 */
fun ScriptCache.updateScripts(context: Context, version: String) {
    val dir = File(context.filesDir, "scripts")
    dir.mkdirs()
    File(dir, "version.json").writeText(version)
}
