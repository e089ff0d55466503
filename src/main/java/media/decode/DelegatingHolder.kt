package media.decode

import accessibility.ViewCommand
import android.view.View
import androidx.appcompat.widget.t3_2
import androidx.lifecycle.r2_2
import arraypool.LruArrayPool
import com.google.android.material.behavior.SwipeDismissBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.button.MaterialButtonToggleGroup
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.protobuf.ByteString
import com.google.protobuf.RopeByteString
import compat.InsetsListener
import compat.ViewCompatHelper
import compat.WindowInsetsState
import concurrent.TaskScheduler
import connection.ConnectionPoolDelegate
import diskcache.DigestContainer
import diskcache.DigestPool
import encoding.EncodeOptions
import encoding.Encoder
import executor.TaskExecutor
import flattener.Flattener
import loader.DataDecoder
import loader.DataLoader
import loader.LoaderFactory
import loader.ModelLoader
import loader.MultiLoaderFactory
import logconfig.LogDefaults
import objectpool.ObjectPool
import pooling.ObjectFactory
import printer.Printer
import sheet.EdgeToEdgeCallback
import sheet.SheetDialog
import streamloader.StreamModelLoader
import java.util.concurrent.TimeUnit

// Shared implementation of several small interfaces; [mode] selects which behaviour applies.
class DelegatingHolder : ObjectFactory, DataDecoder, LoaderFactory, Encoder, Printer,
        ViewCommand, InsetsListener, com.google.android.material.button.a_2, com.google.android.material.internal.p_2 {

    companion object {
        @JvmStatic
        fun decodeDataUrl(s: String): java.io.ByteArrayInputStream {
            // Only base64 image data URLs are accepted, such as "data:image/png;base64,AAAA". The
            // header before the first comma must end in ";base64", and the rest is decoded with
            // default Base64 flags.
            if (!s.startsWith("data:image")) throw IllegalArgumentException("Not a valid image data URL.")
            val index = s.indexOf(',')
            if (index == -1) throw IllegalArgumentException("Missing comma in data URL.")
            if (!s.substring(0, index).endsWith(";base64"))
                throw IllegalArgumentException("Not a base64 image data URL.")
            val decode = android.util.Base64.decode(s.substring(index + 1), 0)
            return java.io.ByteArrayInputStream(decode)
        }
    }

    @JvmField
    var target: Any? = null
    @JvmField
    var mode: Int = 0

    constructor() {
        // The pool gets this holder as its factory. Mode 8 reaches the default branch of create(),
        // so the pool hands out SHA-256 digest containers.
        mode = 8
        target = DigestPool(this)
    }

    constructor(kind: Int) {
        mode = kind
        // Kinds without a case get a nested holder in mode 6 that points back at this one.
        target = when (kind) {
            10 -> DelegatingHolder()
            11 -> LogDefaults.createFlattener()
            22 -> java.util.ArrayDeque<Any>()
            24 -> ConnectionPoolDelegate(TaskScheduler.INSTANCE, 5L, TimeUnit.MINUTES)
            else -> DelegatingHolder(6, this)
        }
    }

    constructor(mode: Int, target: Any?) {
        this.mode = mode
        this.target = target
    }

    constructor(l: Long, unit: TimeUnit) : this(
        ConnectionPoolDelegate(TaskScheduler.INSTANCE, l, unit)
    )

    constructor(behavior: SwipeDismissBehavior<*>) {
        mode = 20
        // The clamp keeps both fractions within 0 to 1. 0.1 and 0.6 already lie in that range, so
        // they pass through unchanged.
        val f = (0.1f).coerceAtMost(1.0f).coerceAtLeast(0.0f)
        val g = (0.6f).coerceAtMost(1.0f).coerceAtLeast(0.0f)
        behavior.f = f
        behavior.g = g
        behavior.d = 0
    }

    constructor(group: MaterialButtonToggleGroup) : this(15, group)

    constructor(b: com.google.android.material.sidesheet.SideSheetBehavior<*>) {
        mode = 19
        target = b
    }

    /**
     * The argument is ignored. This always builds a mode 22 holder over an empty ArrayDeque.
     */
    constructor(o: Any?) : this(22)

    constructor(b: ConnectionPoolDelegate) {
        mode = 24
        target = b
    }

    // Dismisses the view towards the side given by the swipe direction and the layout direction.
    override fun perform(view: View): Boolean {
        // If this call returns false, the view is left where it is and false is returned.
        val res = (target as SwipeDismissBehavior<*>).s(view)
        var rtl = 0
        if (res) {
            rtl = if (ViewCompatHelper.getLayoutDirection(view) == 1) 1 else 0
            val direction = (target as SwipeDismissBehavior<*>).d
            // The view slides left (offset -width) for direction 0 in right-to-left layouts or
            // direction 1 in left-to-right ones. Otherwise it slides right, so a 300-pixel-wide
            // view moves by -300 or +300.
            val offset = if (direction == 0 && rtl != 0 || direction == 1 && rtl == 0) -view.width else view.width
            ViewCompatHelper.offsetLeftAndRight(view, offset)
            view.setAlpha(0.0f)
            return true
        }
        return false
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsState?): WindowInsetsState? {
        // The previous callback is unregistered first so that at most one edge-to-edge callback
        // stays attached. The insets themselves are returned unchanged.
        val dialog = target as SheetDialog
        val callback = dialog.edgeToEdgeCallback
        if (callback != null) {
            dialog.behavior.X.remove(callback)
        }

        if (insets != null) {
            val dialog1 = target as SheetDialog
            dialog1.edgeToEdgeCallback = EdgeToEdgeCallback(dialog1.sheet, insets)
            val dialog2 = target as SheetDialog
            dialog2.edgeToEdgeCallback.setWindow(dialog2.window)
            val dialog3 = target as SheetDialog
            val sheetBehavior: BottomSheetBehavior<*> = dialog3.behavior
            val callback1 = dialog3.edgeToEdgeCallback
            val list = sheetBehavior.X
            // This check stops the same callback from being registered twice.
            if (!list.contains(callback1)) {
                list.add(callback1)
            }
        }
        return insets
    }

    override fun println(level: Int, tag: String?, message: String?) {
        when (mode) {
            11 -> {
                val formatter = target as Flattener
                // Mode 11 formats each line with the current wall-clock time and writes it to
                // standard output.
                val line = (formatter as r2_2).a(System.currentTimeMillis(), level, tag, message).toString()
                System.out.println(line)
            }
            else -> {
                // All other modes fan out to every printer in array order. An empty array prints
                // nothing.
                val printers = target as Array<Printer>
                val length = printers.size
                var position = 0
                while (position < length) {
                    val entry = printers[position]
                    position++
                    entry.println(level, tag, message)
                }
            }
        }
    }

    override fun create(): Any {
        when (mode) {
            0 -> {
                val b = target as DecodeJobFactory
                return DecodeJob(b.cacheProvider, b.pool)
            }
            1 -> {
                val b2 = target as t3_2
                return EngineJob(
                    b2.a as TaskExecutor, b2.b as TaskExecutor, b2.c as TaskExecutor, b2.d as TaskExecutor,
                    b2.e as EngineJobListener, b2.f as ResourceListener, b2.g as ObjectPool<*>
                )
            }
            else -> {
                return try {
                    // A NoSuchAlgorithmException is rethrown unchecked, since create() cannot
                    // declare it.
                    DigestContainer(java.security.MessageDigest.getInstance("SHA-256"))
                } catch (e: java.security.NoSuchAlgorithmException) {
                    throw RuntimeException(e)
                }
            }
        }
    }

    override fun writeStream(data: Any, file: java.io.File, options: EncodeOptions): Boolean {
        val inputStream = data as java.io.InputStream
        // A 64 KiB buffer is borrowed from the pool. The finally block always hands it back, even
        // when an exception escapes.
        val buffer = (target as LruArrayPool).get(ByteArray::class.java, 65536) as ByteArray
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
            // Closing inside the try means a failed flush on close counts as a failed write. The
            // second close in finally has no further effect on an already closed stream.
            fileOutputStream.close()
            written = true
        } catch (e: java.io.IOException) {
            if (android.util.Log.isLoggable("StreamEncoder", 3)) {
                android.util.Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e)
            }
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close()
                } catch (ignored2: java.io.IOException) {
                }
            }
            (target as LruArrayPool).put(buffer)
        }
        // True only when the whole stream was copied and the file closed. On an IOException a
        // partial file can remain.
        return written
    }

    // Pushes a byte string onto the balancing stack, merging smaller prefixes into ropes.
    fun pushLeaf(byteString: ByteString) {
        val deque = target as java.util.ArrayDeque<ByteString>
        if (byteString.isBalanced()) {
            val size = byteString.size()
            // For a size missing from the table, binarySearch returns -(insertionPoint) - 1, and
            // (index + 1).inv() gives insertionPoint - 1. For example, a size between entries 3
            // and 4 yields -5, so depth is 3: the last bin whose minimum is at most the size.
            val index = java.util.Arrays.binarySearch(RopeByteString.minLengthByNumChars, size)
            val depth = if (index < 0) (index + 1).inv() else index
            val binEnd = RopeByteString.minLength(depth + 1)

            // Push without merging when the stack is empty or its top already reaches the next
            // bin's minimum.
            if (deque.isEmpty() || deque.peek().size() >= binEnd) {
                deque.push(byteString)
                return
            }

            var newTree: ByteString = deque.pop()
            val binStart = RopeByteString.minLength(depth)

            // Popped entries hold earlier bytes, so each one becomes the left child to preserve
            // byte order.
            while (!deque.isEmpty() && deque.peek().size() < binStart) {
                val left = deque.pop()
                newTree = RopeByteString(left, newTree)
            }

            var tree = RopeByteString(newTree, byteString)
            // The combined tree keeps absorbing stack tops smaller than the minimum of the bin
            // after its own. This keeps entries further down the stack larger than those above
            // them.
            while (!deque.isEmpty()) {
                var index2 = java.util.Arrays.binarySearch(
                    RopeByteString.minLengthByNumChars,
                    tree.totalLength
                )
                if (index2 < 0) {
                    index2 = (index2 + 1).inv()
                }
                val nextBinEnd = RopeByteString.minLength(index2 + 1)
                if (deque.peek().size() < nextBinEnd) {
                    val left = deque.pop()
                    tree = RopeByteString(left, tree)
                } else {
                    break
                }
            }

            deque.push(tree)
        } else {
            // An unbalanced string must be a rope. Its left half is pushed before its right so the
            // bytes keep their order.
            if (byteString !is RopeByteString) {
                throw IllegalArgumentException(
                    "Has a new type of ByteString been created? Found " +
                            java.lang.String.valueOf(byteString.javaClass)
                )
            }
            pushLeaf(byteString.left)
            pushLeaf(byteString.right)
        }
    }

    fun getPeekHeight(): Int = (target as SideSheetBehavior<*>).m

    /**
     * The result is clamped at zero. For example, m=500, l=100, n=450 gives 0 rather than -50.
     */
    fun getMaxHeight(): Int = (getPeekHeight() -
            (target as SideSheetBehavior<*>).l -
            (target as SideSheetBehavior<*>).n).coerceAtLeast(0)

    override fun createEncoder(factory: MultiLoaderFactory): ModelLoader {
        // Mode 7 yields a DataLoader. Every other mode yields a StreamModelLoader. Both require
        // target to be a DelegatingHolder.
        if (mode == 7) {
            return DataLoader(1, target as DelegatingHolder)
        }
        return StreamModelLoader(target as DelegatingHolder)
    }
}
