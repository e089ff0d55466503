package app.scripts

import android.content.Context
import java.io.File

/**
 * Scripts and request bodies kept in the app's files folder under scripts/; a missing file reads
 * as null, and the built-ins are used.
 */
object ScriptCache {
    fun readCachedScript(context: Context, name: String): String? =
        File(File(context.filesDir, "scripts"), name).takeIf { it.isFile }?.readText()
}
