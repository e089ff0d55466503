/*
 * Wraps one library object in target, and as a Glide encoder copies an input stream into a file
 * through a pooled buffer. Each constructor sets mode and target together: some store their
 * argument, and the kind constructor builds the target itself. encode reads target as an
 * ArrayPool, so it needs a holder built with such a pool.
 */
package media.decode

import com.bumptech.glide.load.Encoder
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool
import com.google.android.material.behavior.SwipeDismissBehavior
import com.google.android.material.button.MaterialButtonToggleGroup
import com.google.android.material.sidesheet.SideSheetBehavior
import okhttp3.ConnectionPool
import java.util.concurrent.TimeUnit

// Shared holder for several small library helpers (Glide Encoder, OkHttp ConnectionPool, Material behaviours); [mode] tells which one it is.
class DelegatingHolder : Encoder<java.io.InputStream> {

    companion object {
        @JvmStatic
        fun decodeDataUrl(s: String): java.io.ByteArrayInputStream {
            // Accepts only base64 data URLs: the text before the first comma must start with
            // "data:image" and end with ";base64", so "data:image/png;base64,..." passes while
            // "data:image/png,..." fails the third check.
            if (!s.startsWith("data:image")) throw IllegalArgumentException("Not a valid image data URL.")
            val index = s.indexOf(',')
            if (index == -1) throw IllegalArgumentException("Missing comma in data URL.")
            if (!s.substring(0, index).endsWith(";base64"))
                throw IllegalArgumentException("Not a base64 image data URL.")
            // Flag 0 is Base64.DEFAULT; the bytes after the comma are decoded and returned as an
            // in-memory stream.
            val decode = android.util.Base64.decode(s.substring(index + 1), 0)
            return java.io.ByteArrayInputStream(decode)
        }
    }

    @JvmField
    var target: Any? = null
    @JvmField
    var mode: Int = 0

    constructor(kind: Int) {
        mode = kind
        // Kind 22 gives an empty deque, 24 a pool of five idle connections kept five minutes, and
        // any other kind a nested holder in mode 6 pointing back at this one.
        target = when (kind) {
            22 -> java.util.ArrayDeque<Any>()
            24 -> ConnectionPool(5, 5L, TimeUnit.MINUTES)
            else -> DelegatingHolder(6, this)
        }
    }

    constructor(mode: Int, target: Any?) {
        this.mode = mode
        this.target = target
    }

    /**
     * Delegates through the ConnectionPool constructor, so the result has mode 24.
     */
    constructor(l: Long, unit: TimeUnit) : this(
        ConnectionPool(5, l, unit)
    )

    constructor(behavior: SwipeDismissBehavior<*>) {
        mode = 20
        // Clamping leaves 0.1 and 0.6 unchanged; target stays null in this mode.
        val f = (0.1f).coerceAtMost(1.0f).coerceAtLeast(0.0f)
        val g = (0.6f).coerceAtMost(1.0f).coerceAtLeast(0.0f)
        behavior.setStartAlphaSwipeDistance(f)
        behavior.setEndAlphaSwipeDistance(g)
        behavior.setSwipeDirection(SwipeDismissBehavior.SWIPE_DIRECTION_START_TO_END)
    }

    constructor(group: MaterialButtonToggleGroup) : this(15, group)

    constructor(b: SideSheetBehavior<*>) {
        mode = 19
        target = b
    }

    /**
     * The argument is ignored, so this is the same as kind 22.
     */
    constructor(o: Any?) : this(22)

    constructor(b: ConnectionPool) {
        mode = 24
        target = b
    }

    override fun encode(inputStream: java.io.InputStream, file: java.io.File, options: Options): Boolean {
        // Borrows a 64 KiB byte array, which the finally block returns to the pool on every path.
        val buffer = (target as ArrayPool).get(65536, ByteArray::class.java)
        var written = false
        var fileOutputStream: java.io.FileOutputStream? = null

        try {
            fileOutputStream = java.io.FileOutputStream(file)
            while (true) {
                val read = inputStream.read(buffer)
                if (read == -1) {
                    break
                }
                fileOutputStream.write(buffer, 0, read)
            }
            fileOutputStream.close()
            // Set only after the whole copy and the close succeed, so any IOException yields false
            // after an optional debug log.
            written = true
        } catch (e: java.io.IOException) {
            if (android.util.Log.isLoggable("StreamEncoder", 3)) {
                android.util.Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e)
            }
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close()
                } catch (ignored: java.io.IOException) {
                }
            }
            (target as ArrayPool).put(buffer)
        }
        return written
    }
}
