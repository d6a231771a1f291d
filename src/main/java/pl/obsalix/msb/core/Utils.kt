/*
 * Dispatches on the implementation detected by MobileServicesBridge: one helper runs the matching
 * block, and the other returns that block's value.
 */
package pl.obsalix.msb.core

fun runForCurrentImplementation(hms: () -> Unit, gms: () -> Unit) {
    when (MobileServicesBridge.getCurrentImplementation) {
        Implementation.HMS -> hms()
        Implementation.GMS -> gms()
    }
}

fun <T : Any> selectByImplementation(hms: () -> T, gms: () -> T) : T {
    return when (MobileServicesBridge.getCurrentImplementation) {
        Implementation.HMS -> hms()
        Implementation.GMS -> gms()
    }
}
