/*
 * Stores one Int under a fixed SharedPreferences key as a kotpref delegate, reading it with a
 * default of 0 and writing it either at once or into a shared batch editor.
 */
package app.obsanor

import com.chibatching.kotpref.pref.AbstractPref
import android.content.SharedPreferences
import kotlin.reflect.KProperty

class AcceptedIdDelegate : AbstractPref<Int>() {
    override val key: String = "sObsaNorDataAcceptedId"

    override fun getFromPreference(property: KProperty<*>, preference: SharedPreferences): Int {
        // A missing key reads as 0.
        return preference.getInt(preferenceKey, 0)
    }

    override fun setToPreference(property: KProperty<*>, value: Int, preference: SharedPreferences) {
        preference.edit().putInt(preferenceKey, value).apply()
    }

    override fun setToEditor(property: KProperty<*>, value: Int, editor: SharedPreferences.Editor) {
        // Only stages the value; the owner of the editor applies it.
        editor.putInt(preferenceKey, value)
    }
}
