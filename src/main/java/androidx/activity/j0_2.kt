package androidx.activity

import android.content.Context
import app.location3.PlayLocationProvider

/**
 * R8 merged factory lambdas; id 2 creates the Play services location provider for the captured
 * context (LocationClientHolder).
 */
class j0_2(private val id: Int, private val captured: Any) : () -> Any {
    override fun invoke(): Any {
        return when (id) {
            2 -> PlayLocationProvider(captured as Context)
            else -> throw IllegalArgumentException("j0_2 id $id")
        }
    }
}
