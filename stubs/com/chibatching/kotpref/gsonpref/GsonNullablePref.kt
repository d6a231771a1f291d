// Stand-in for Kotpref's gson-support module (com.chibatching.kotpref:gson-support, not served): the Gson
// that Kotpref models use (Kotpref.gson, set by the app) and a nullable preference delegate that keeps its
// value as that Gson's JSON in a string preference (no value stored: default()).
package com.chibatching.kotpref.gsonpref

import android.content.SharedPreferences
import com.chibatching.kotpref.Kotpref
import com.chibatching.kotpref.pref.AbstractPref
import com.google.gson.Gson
import java.lang.reflect.Type
import kotlin.reflect.KProperty

private var kotprefGson: Gson? = null

var Kotpref.gson: Gson?
    get() = kotprefGson
    set(value) {
        kotprefGson = value
    }

class GsonNullablePref<T : Any>(
    private val targetType: Type,
    private val default: () -> T? = { null },
    override val key: String? = null,
    private val commitByDefault: Boolean = false
) : AbstractPref<T?>() {

    override fun getFromPreference(property: KProperty<*>, preference: SharedPreferences): T? {
        val json = preference.getString(preferenceKey, null) ?: return default()
        return gson().fromJson<T>(json, targetType)
    }

    override fun setToPreference(property: KProperty<*>, value: T?, preference: SharedPreferences) {
        val editor = preference.edit().putString(preferenceKey, toJson(value))
        if (commitByDefault) editor.commit() else editor.apply()
    }

    override fun setToEditor(property: KProperty<*>, value: T?, editor: SharedPreferences.Editor) {
        editor.putString(preferenceKey, toJson(value))
    }

    private fun toJson(value: T?): String? = if (value == null) null else gson().toJson(value, targetType)

    private fun gson(): Gson = Kotpref.gson ?: throw IllegalStateException("Gson has not been set to Kotpref")
}
