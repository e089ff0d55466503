package app.net

import java.math.BigInteger

/** Digit tables and base conversion for SpotifyIds. Digit lists run least significant first. */
object BaseConversion {
    private const val DIGITS = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ"

    val hexDigitValues: Map<Char, Int> = DIGITS.take(16).withIndex().associate { it.value to it.index }
    val base62DigitValues: Map<Char, Int> = DIGITS.withIndex().associate { it.value to it.index }

    fun convertBase(from: Int, to: Int, digits: List<Int>): List<Int> {
        var number = digits.foldRight(BigInteger.ZERO) { d, acc -> acc * from.toBigInteger() + d.toBigInteger() }
        val out = ArrayList<Int>()
        while (number.signum() > 0) {
            val (quotient, remainder) = number.divideAndRemainder(to.toBigInteger())
            out.add(remainder.toInt())
            number = quotient
        }
        return out
    }

    /** The digits most significant first, as values of [table]; unknown digits count as 0. */
    fun normalizeDigits(digits: List<Int>, table: Map<Char, Int>): List<Int> =
        digits.reversed().map { table[DIGITS[it]] ?: 0 }
}
