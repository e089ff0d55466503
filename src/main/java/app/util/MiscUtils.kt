/*
 * Provides small stateless helpers for arithmetic, string building, map filling and null checks.
 * Every one is marked JvmStatic, so Java callers can reach it without going through the object
 * instance. The helpers are independent of each other and share no fields.
 */
package app.util

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Intrinsics

object MiscUtils {
    /**
     * Subtracts f2 from f, scales the result by f3 and adds f4, e.g. (5 - 1) * 2 + 3 = 11.
     */
    @JvmStatic fun lerp(f: Float, f2: Float, f3: Float, f4: Float): Float = (f - f2) * f3 + f4
    /**
     * Int arithmetic wraps on overflow instead of throwing.
     */
    @JvmStatic fun hashCombine(str: String, base: Int, multiplier: Int): Int = (str.hashCode() + base) * multiplier
    /**
     * The range includes last only when the step lands on it, e.g. 0 to 10 with step 3 yields 0,
     * 3, 6, 9. fromClosedRange throws for a zero step.
     */
    @JvmStatic fun intRangeIterator(first: Int, last: Int, step: Int): IntIterator = IntProgression.fromClosedRange(first, last, step).iterator()

    @JvmStatic
    fun applyToCharAt(seq: CharSequence, index: Int, transform: (Char) -> Any): Any =
        transform(seq[index])

    @JvmStatic fun concatInt(prefix: String, value: Int): String = prefix + value
    @JvmStatic fun concatIntString(prefix: String, value: Int, suffix: String): String = prefix + value + suffix
    @JvmStatic fun concatIntStringInt(prefix: String, first: Int, middle: String, second: Int): String = prefix + first + middle + second
    @JvmStatic fun concatLong(prefix: String, value: Long): String = prefix + value
    /**
     * A null fragment appears in the result as the text null.
     */
    @JvmStatic fun concatObjectString(prefix: String, value: Fragment?, suffix: String): String = prefix + value + suffix

    @JvmStatic fun concatObject(prefix: String, value: Any?): String = prefix + value

    @JvmStatic fun concatString(a: String, b: String): String = a + b
    @JvmStatic fun concatThreeStrings(a: String, b: String, c: String): String = a + b + c

    @JvmStatic
    fun appendTwoStrings(sb: StringBuilder, a: String, b: String): String {
        // The caller's builder is changed in place, and its whole content, not just a and b, is
        // returned.
        sb.append(a); sb.append(b); return sb.toString()
    }

    @JvmStatic
    fun buildIntString(prefix: String, i: Int, suffix: String): StringBuilder {
        return StringBuilder(prefix).append(i).append(suffix)
    }

    @JvmStatic
    fun buildIntStringIntString(prefix: String, first: Int, middle: String, second: Int, suffix: String): StringBuilder {
        return StringBuilder(prefix).append(first).append(middle).append(second).append(suffix)
    }

    @JvmStatic
    fun buildThreeStrings(a: String, b: String, c: String): StringBuilder {
        return StringBuilder(a).append(b).append(c)
    }

    /**
     * Any list already under key is replaced and its entries are dropped, and the new empty list
     * is returned for the caller to fill.
     */
    @JvmStatic fun <K,V:Any> putNewArrayListLinked(slots: LinkedHashMap<K, ArrayList<V>>, key: K): ArrayList<V> { val l=ArrayList<V>(); slots[key] = l; return l }
    @JvmStatic fun <K,V:Any> putNewArrayList(slots: MutableMap<K, ArrayList<V>>, key: K): ArrayList<V> { val l=ArrayList<V>(); slots[key] = l; return l }

    /** Checks both arguments against null under the given parameter names, then iterates the sequence */
    @JvmStatic
    fun iterateChecked(sequence: Sequence<Any?>?, fromName: String, value: Function1<*, *>?, toName: String): Iterator<Any?> {
        // The iterator is only created after both checks pass, so a null argument fails before any
        // iteration starts.
        Intrinsics.checkNotNullParameter(sequence, fromName)
        Intrinsics.checkNotNullParameter(value, toName)
        return sequence!!.iterator()
    }

    @JvmStatic
    fun requireNull(value: Any?) {
        // Null returns normally, and any non-null value throws ClassCastException.
        if (value != null) {
            throw ClassCastException()
        }
    }

    /**
     * Joins the two strings with no separator, e.g. 3 and 7 give 37.
     */
    @JvmStatic fun concatPair(index: String, count: String): String = index + count
}
