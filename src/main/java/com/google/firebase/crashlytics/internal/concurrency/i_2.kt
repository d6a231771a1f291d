package com.google.firebase.crashlytics.internal.concurrency

import com.google.android.gms.location.LocationSettingsRequest

/**
 * R8 merged factory lambdas; id 1 creates a Play services location settings request builder
 * (LocationUtils.fetchLocation).
 */
class i_2(private val id: Int) : () -> Any {
    override fun invoke(): Any {
        return when (id) {
            1 -> LocationSettingsRequest.Builder()
            else -> throw IllegalArgumentException("i_2 id $id")
        }
    }
}
