package androidx.activity

import android.content.Context
import hmslocation.HmsLocationProvider

/**
 * R8 merged factory lambdas; id 2 creates the HMS location provider for the captured context
 * (LocationClientHolder).
 */
class i0_2(private val id: Int, private val captured: Any) : () -> Any {
    override fun invoke(): Any {
        return when (id) {
            2 -> HmsLocationProvider(captured as Context)
            else -> throw IllegalArgumentException("i0_2 id $id")
        }
    }
}
