/*
 * Offers a static helper that turns a count of days, hours, minutes, seconds or milliseconds into
 * milliseconds. If the result would exceed 4611686018427387903, it returns that number instead of
 * overflowing.
 */
package app.time

import app.timebase.AbstractDuration
import kotlin.time.DurationUnit

open class SaturatedMillis protected constructor() : AbstractDuration(0) {

    companion object {

        /**
         * Multiplies [value] by the number of milliseconds in [unit],
         * saturating at 4611686018427387903.
         */
        @JvmStatic
        fun timesSaturated(value: Long, unit: DurationUnit): Long {
            // Units finer than milliseconds throw IllegalStateException through error.
            val millis = when (unit) {
                DurationUnit.DAYS -> 86400000L
                DurationUnit.HOURS -> 3600000L
                DurationUnit.MINUTES -> 60_000L
                DurationUnit.SECONDS -> 1_000L
                DurationUnit.MILLISECONDS -> 1L
                else -> error("Wrong unit for millisMultiplier: $unit")
            }

            // Zero, a count of one, or a millisecond unit need no multiplication, apart from the
            // cap check.
            if (value == 0L) {
                return 0L
            }
            if (value == 1L) {
                if (millis <= 4611686018427387903L) {
                    return millis
                }
            } else if (millis == 1L) {
                if (value <= 4611686018427387903L) {
                    return value
                }
            } else {
                // number of significant bits of the product
                val bits = 128 - value.countLeadingZeroBits() - millis.countLeadingZeroBits()
                if (bits < 63) {
                    return value * millis
                }
                // With exactly 63 bits the product still fits in a Long, so it is computed and
                // then checked against the cap.
                if (bits <= 63) {
                    val product = value * millis
                    if (product <= 4611686018427387903L) {
                        return product
                    }
                }
            }
            // Every case that would exceed the cap ends here.
            return 4611686018427387903L
        }
    }
}
