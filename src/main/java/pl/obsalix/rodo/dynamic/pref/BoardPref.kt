package pl.obsalix.rodo.dynamic.pref

import com.google.gson.Gson as j_2
import pl.obsalix.rodo.dynamic.DynamicMessageData
import com.google.gson.reflect.TypeToken as a_2
import app.prefs2.d_2
import x4.b_2

object BoardPref : d_2(0) {
    var prefDynamicMessageData: DynamicMessageData? by b_2<DynamicMessageData>(
        object : a_2<DynamicMessageData>() {}.type
    )

    var prefBoardDataAcceptedId: Int by y4.a_2()

    /**
     * Runs once, on first access to BoardPref, after both delegates above exist.
     */
    init {
        a5.d_2.t = j_2()
    }
}
