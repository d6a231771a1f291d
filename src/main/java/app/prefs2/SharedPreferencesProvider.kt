@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_FUNCTION_RETURN_TYPE")

package app.prefs2

import android.content.Context
import com.chibatching.kotpref.KotprefModel as PrefsOwner
import com.chibatching.kotpref.KotprefPreferences as PreferencesWrapper
import com.chibatching.kotpref.StaticContextProvider

class SharedPreferencesProvider(val owner: PrefsOwner) : Function0<PreferencesWrapper> {
    override fun invoke(): PreferencesWrapper {
        // Kotpref.init must have run before the first invoke; otherwise this throws
        // IllegalStateException.
        val context = StaticContextProvider.getApplicationContext()
            ?: throw IllegalStateException("Kotpref has not been initialized.")
        // The preferences file is named after owner.kotprefName.
        val sharedPreferences = context.getSharedPreferences(owner.kotprefName, Context.MODE_PRIVATE)
        return PreferencesWrapper(sharedPreferences)
    }
}
