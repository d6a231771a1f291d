/*
 * Wraps a raw Long duration whose lowest bit selects the unit: with bit 0 clear, the bits above it
 * (raw shr 1) count nanoseconds, and with bit 0 set they count milliseconds. Ordering, equality
 * and hashing work on the raw value through the companion helpers. toString splits the absolute
 * value into days, hours, minutes and seconds, giving text such as "1d 2h 3m 4.5s". INFINITE and
 * NEG_INFINITE are the millisecond encodings of ±4611686018427387903 and print as "Infinity" and
 * "-Infinity".
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.time

import kotlin.time.DurationUnit
import kotlin.time.durationAssertionsEnabled

class TimeSpan : Comparable<TimeSpan> {

    @JvmField
    val rawValue: Long

    constructor(rawValue: Long) {
        this.rawValue = rawValue
    }

    override fun compareTo(other: TimeSpan): Int {
        return compareRaw(rawValue, other.rawValue)
    }

    override fun equals(other: Any?): Boolean {
        // Two spans are equal only when their raw values match bit for bit, unit flag included.
        return (other is TimeSpan) && rawValue == other.rawValue
    }

    override fun hashCode(): Int {
        return (rawValue xor (rawValue ushr 32)).toInt()
    }

    override fun toString(): String {
        if (rawValue == 0L) return "0s"
        if (rawValue == INFINITE) return "Infinity"
        if (rawValue == NEG_INFINITE) return "-Infinity"

        val isNegative = rawValue < 0
        var absoluteValue = rawValue
        if (absoluteValue < 0L) {
            // Negates the magnitude but keeps the unit bit. Example: raw -5 has flag 1 and value
            // -3, so it becomes 3 shl 1 plus 1, which is 7, meaning 3 ms.
            absoluteValue = (absoluteValue.toInt() and 1).toLong() + (-(absoluteValue shr 1) shl 1)
            // value unused
            durationAssertionsEnabled
        }

        val days = convertRaw(absoluteValue, DurationUnit.DAYS)
        // Each field below the day count is the remainder within its larger unit. An infinite
        // value yields zeros.
        val hours = if (isInfiniteRaw(absoluteValue)) 0 else (convertRaw(absoluteValue, DurationUnit.HOURS) % 24).toInt()
        val minutes = if (isInfiniteRaw(absoluteValue)) 0 else (convertRaw(absoluteValue, DurationUnit.MINUTES) % 60).toInt()
        val seconds = if (isInfiniteRaw(absoluteValue)) 0 else (convertRaw(absoluteValue, DurationUnit.SECONDS) % 60).toInt()
        // The sub-second part in nanoseconds is ms % 1000 × 1,000,000 for millisecond encodings,
        // or ns % 10^9 for nanosecond ones.
        val nanoseconds = if (isInfiniteRaw(absoluteValue)) 0 else (
            if ((absoluteValue.toInt() and 1) == 1) {
                (absoluteValue shr 1) % 1_000 * 1_000_000
            } else {
                (absoluteValue shr 1) % 1_000_000_000
            }
        ).toInt()

        val hasDays = days != 0L
        val hasHours = hours != 0
        val hasMinutes = minutes != 0
        val hasSeconds = seconds != 0 || nanoseconds != 0

        var components = 0

        return buildString {
            if (isNegative) append('-')
            fun appendComponent(value: Long, unit: String) {
                if (components++ > 0) append(' ')
                append(value)
                append(unit)
            }

            if (hasDays) appendComponent(days, "d")
            // A zero hours or minutes field is still printed when it sits between nonzero parts.
            // Example: one day and five minutes gives "1d 0h 5m".
            if (hasHours || (hasDays && (hasMinutes || hasSeconds))) appendComponent(hours.toLong(), "h")
            if (hasMinutes || (hasSeconds && (hasHours || hasDays)))
                appendComponent(minutes.toLong(), "m")
            if (hasSeconds) {
                if (components++ > 0) append(' ')
                // Only a value under one second uses ms, us or ns. Example: 1,500,000 ns gives
                // appendFraction(1, 500000, 6, "ms"), which prints "1.5ms".
                if (seconds == 0 && !hasDays && !hasHours && !hasMinutes) {
                    if (nanoseconds >= 1_000_000) {
                        appendFraction(this, nanoseconds / 1_000_000, nanoseconds % 1_000_000, 6, "ms", false)
                    } else if (nanoseconds >= 1_000) {
                        appendFraction(this, nanoseconds / 1_000, nanoseconds % 1_000, 3, "us", false)
                    } else {
                        append(nanoseconds); append("ns")
                    }
                } else {
                    appendFraction(this, seconds, nanoseconds, 9, "s", false)
                }
            }
            // A negative value with several parts is wrapped after the minus sign, as in "-(1h
            // 30m)".
            if (isNegative && components > 1) {
                insert(1, '('); append(')')
            }
        }
    }

    companion object {

        @JvmField
        val INFINITE: Long = encodeRawMillis(4611686018427387903L)

        @JvmField
        val NEG_INFINITE: Long = encodeRawMillis(-4611686018427387903L)

        /** Appends [whole], the zero-padded [fraction] without trailing zeros, and [unit]. */
        @JvmStatic
        fun appendFraction(
            builder: StringBuilder,
            whole: Int,
            fraction: Int,
            fractionSize: Int,
            unit: String,
            alignToGroups: Boolean,
        ) {
            builder.append(whole)
            // The fraction is padded to fractionSize and its trailing zeros are cut. If fewer than
            // three digits remain, those digits are kept, otherwise the kept length is rounded up
            // to a multiple of three. Example: 500000 becomes "5", while 123400 keeps "123400".
            if (fraction != 0) {
                builder.append('.')
                val digits = fraction.toString().padStart(fractionSize, '0')
                var lastNonZero = -1
                var index = digits.length - 1
                while (index >= 0) {
                    if (digits[index] != '0') {
                        lastNonZero = index
                        break
                    }
                    index--
                }
                val end = lastNonZero + 1
                if (!alignToGroups && end < 3) {
                    builder.append(digits, 0, end)
                } else {
                    // The alignToGroups flag only matters when fewer than three digits remain: a
                    // true flag also rounds that length up to three.
                    builder.append(digits, 0, (lastNonZero + 3) / 3 * 3)
                }
            }
            builder.append(unit)
        }

        @JvmStatic
        fun compareRaw(l: Long, r: Long): Int {
            // XOR is non-negative when the signs match, and odd when the unit flags differ. In
            // that case the millisecond-flagged value counts as larger when positive and as
            // smaller when negative. Otherwise plain Long order decides.
            val diff = l xor r
            // same sign but different unit flag
            if (diff >= 0L && (diff.toInt() and 1) != 0) {
                val result = (l.toInt() and 1) - (r.toInt() and 1)
                return if (l < 0L) -result else result
            }
            return l.compareTo(r)
        }

        @JvmStatic
        fun isInfiniteRaw(raw: Long): Boolean = raw == INFINITE || raw == NEG_INFINITE

        @JvmStatic
        fun convertRaw(raw: Long, target: DurationUnit): Long {
            // Infinities map to the Long extremes. Otherwise the flag bit is shifted out and
            // TimeUnit.convert scales the value, saturating at the Long limits.
            if (raw == INFINITE) return Long.MAX_VALUE
            if (raw == NEG_INFINITE) return Long.MIN_VALUE
            val value = raw shr 1
            val sourceUnit = if ((raw.toInt() and 1) == 0) DurationUnit.NANOSECONDS else DurationUnit.MILLISECONDS
            return target.timeUnit.convert(value, sourceUnit.timeUnit)
        }

    }

}
