package app.prefs2

import android.content.Context

class SharedPreferencesProvider(val owner: PrefsOwner) : Function0<PreferencesWrapper> {
    override fun invoke(): PreferencesWrapper {
        // Kotpref.context must be set before the first invoke; otherwise this throws
        // IllegalStateException.
        val context = Kotpref.context
            ?: throw IllegalStateException("Kotpref has not been initialized.")
        // The preferences file is named after owner.name.
        val sharedPreferences = context.getSharedPreferences(owner.name, Context.MODE_PRIVATE)
        return PreferencesWrapper(sharedPreferences)
    }
}
