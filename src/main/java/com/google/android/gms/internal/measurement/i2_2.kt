package com.google.android.gms.internal.measurement

/**
 * R8-merged base of the platform wrappers (location settings, map model, ad parameters): holds the
 * wrapped Play services or HMS object, which LocationUtils reads as `delegate`.
 */
open class i2_2(@JvmField val m: Any?) {

    val delegate: Any?
        get() = m
}
