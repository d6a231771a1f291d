/*
 * Picks the LocationProvider once at construction by passing two values, both built from the
 * context, to selectByImplementation.
 */
package location

import android.content.Context
import androidx.activity.i0_2
import androidx.activity.j0_2
import pl.obsalix.msb.core.selectByImplementation

class LocationClientHolder(context: Context) {

    val client: LocationProvider = selectByImplementation(i0_2(2, context), j0_2(2, context)) as LocationProvider
}
