package app.obsanor

import state2.StateHolder
import app.prefs2.PagerDataObserver
import app.reflect.PropertyRef

class AcceptedIdDelegate : StateHolder<Int>(5, false) {
    override val key: String = "sObsaNorDataAcceptedId"

    override fun computeValue(property: PropertyRef, preference: PagerDataObserver): Int {
        // Returns 0 when nothing is stored under preferenceKey yet.
        return preference.sharedPreferences.getInt(preferenceKey, 0)
    }

    override fun setValue(property: PropertyRef, value: Int, preference: PagerDataObserver) {
        // apply() updates memory at once and writes to disk in the background.
        preference.edit().putInt(preferenceKey, value).apply()
    }
}
