@file:JvmName("DurationConversions")
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.time

import kotlin.math.abs
import kotlin.math.sign
import kotlin.time.DurationUnit
import kotlin.time.MAX_MILLIS
import kotlin.time.convertDurationUnit
import kotlin.time.durationAssertionsEnabled

/**
 * Encodes a number of milliseconds as a raw duration value with the millisecond flag bit set.
 */
fun encodeRawMillis(millis: Long): Long {
    // value unused
    durationAssertionsEnabled
    // Example: 3 ms becomes 7.
    return (millis shl 1) + 1L
}

/**
 * Returns the raw duration value equal to this integer number of the specified [unit].
 */
fun Int.encodeRawLong(unit: DurationUnit): Long {
    // Enum comparison follows declaration order. Any Int of seconds or finer fits: about 2.1e9 s
    // is 2.1e18 ns, below 2^62, so the shift cannot overflow.
    if (unit <= DurationUnit.SECONDS) {
        val nanos = convertDurationUnit(toLong(), unit, DurationUnit.NANOSECONDS)
        // value unused
        durationAssertionsEnabled
        return nanos shl 1
    }
    return toLong().encodeRawLong(unit)
}

/**
 * Returns the raw duration value equal to this long number of the specified [unit].
 */
fun Long.encodeRawLong(unit: DurationUnit): Long {
    val nanosUnit = DurationUnit.NANOSECONDS
    val maxInUnit = convertDurationUnit(4611686018426999999L, nanosUnit, unit)
    // Inside this bound the value is stored in nanoseconds; beyond it, in milliseconds.
    if (-maxInUnit <= this && this <= maxInUnit) {
        val nanos = convertDurationUnit(this, unit, nanosUnit)
        // value unused
        durationAssertionsEnabled
        return nanos shl 1
    }
    val millisUnit = DurationUnit.MILLISECONDS
    if (unit >= millisUnit) {
        // Long.MIN_VALUE is raised by one first, since its absolute value does not fit in a Long.
        val signum = sign.toLong()
        return encodeRawMillis(
            SaturatedMillis.timesSaturated(abs(if (this < -9223372036854775807L) -9223372036854775807L else this), unit) * signum
        )
    }
    // Finer units convert to milliseconds, truncating toward zero, before clamping.
    return encodeRawMillis(millisUnit.timeUnit.convert(this, unit.timeUnit).coerceIn(-MAX_MILLIS, MAX_MILLIS))
}
