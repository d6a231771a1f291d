/*
 * Keeps the last DynamicMessageData as Gson JSON in Kotpref-backed preferences, next to an
 * accepted id whose storage is handled by AcceptedIdDelegate.
 */
package pl.obsalix.rodo.dynamic.pref

import com.google.gson.Gson as j_2
import pl.obsalix.rodo.dynamic.DynamicMessageData
import com.google.gson.reflect.TypeToken as a_2
import com.chibatching.kotpref.KotprefModel
import com.chibatching.kotpref.gsonpref.GsonNullablePref as b_2
import com.chibatching.kotpref.Kotpref
import com.chibatching.kotpref.gsonpref.gson

object BoardPref : KotprefModel() {
    var prefDynamicMessageData: DynamicMessageData? by b_2<DynamicMessageData>(
        object : a_2<DynamicMessageData>() {}.type
    )

    var prefBoardDataAcceptedId: Int by app.obsanor.AcceptedIdDelegate()

    init {
        // The object's init runs on its first access, before any property is read or written
        // through BoardPref, so Kotpref.gson is set by that time.
        Kotpref.gson = j_2()
    }
}
