package com.google.firebase.crashlytics.internal.concurrency

import location.LocationSettings

/**
 * R8 merged factory lambdas; id 1 creates an HMS location settings request builder
 * (LocationUtils.fetchLocation).
 */
class h(private val id: Int) : () -> Any {
    override fun invoke(): Any {
        return when (id) {
            1 -> LocationSettings.Builder.createBuilder()
            else -> throw IllegalArgumentException("h id $id")
        }
    }
}
