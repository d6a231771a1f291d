package pl.obsalix.czateria.util.traffic

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import app.analytics.IwaTracker
import timber.log.Timber

/**
 * The app's screen and event tracker. `initialize` runs in every process at start and keeps the
 * application context that the tracking calls need.
 *
 * It does the work of the older [Traffic] under the names the current screens call: a page goes to
 * IWA as a screen, an event has its "%s" parts filled in order and goes to IWA as parts and to
 * Firebase Analytics joined with "_", both only with the consent to analytics (IWA's through
 * [IwaTracker]). The Gemius page views of [Traffic] are not sent, since the
 * Gemius SDK is not part of the build.
 */
object TrafficTracker {

    lateinit var context: Context

    /**
     * The consent to analytics, as the older [Traffic] reads it: the consent library's third check
     * (its "rodo_preferences", unset reads as given), re-read with each page and true until the first.
     */
    private var trackingEnabled = true

    @JvmStatic
    fun initialize(context: Context) {
        this.context = context.applicationContext ?: context
    }

    /**
     * One named event with its parameters (none when null) to Firebase Analytics, sent only with
     * the consent to analytics.
     */
    fun trackEvent(params: Bundle?, event: String) {
        if (trackingEnabled) {
            FirebaseAnalytics.getInstance(context).logEvent(event, params)
        }
    }

    fun track(page: TrafficPage) {
        Timber.d("track page: %s", page)
        trackingEnabled = context.getSharedPreferences("rodo_preferences", Context.MODE_PRIVATE)
            .getBoolean("third_checked", true)
        IwaTracker.pageView(page.iwaId)
    }

    fun trackPage(page: TrafficPage) = track(page)

    fun trackPageView(page: TrafficPage) = track(page)

    /**
     * Ends the screen last sent; called before a page view that follows a switch of screens, and
     * when the screen is left.
     */
    @JvmStatic
    fun startSession() {
        IwaTracker.endPageView()
    }

    @JvmStatic
    fun registerPageView() = startSession()

    fun flush() = startSession()

    fun track(event: TrafficEvent, vararg params: String?) = track(null, event, *params)

    /**
     * Each part holding "%s" takes the next of [params] in order, extra ones are ignored. The
     * values of [vars] go with the Firebase event as its parameters.
     */
    fun track(vars: Map<String, String>?, event: TrafficEvent, vararg params: String?) {
        val parts = arrayOf(*event.parts)
        var next = 0
        for (i in parts.indices) {
            if (parts[i].contains("%s")) {
                parts[i] = String.format(parts[i], params[next++])
            }
        }
        val name = parts.joinToString("_")
        if (name.length > 40) {
            Timber.d(IllegalArgumentException("event name over 40 characters: $name"))
        }
        var bundle: Bundle? = null
        if (vars != null) {
            bundle = Bundle()
            for ((key, value) in vars) {
                bundle.putString(key, value)
            }
        }
        trackEvent(bundle, name)
        IwaTracker.eventWithCustomVariables(null, parts)
    }

    fun trackEvent(event: TrafficEvent, vararg params: String?) = track(null, event, *params)

    fun trackEvent(vars: Map<String, String>?, event: TrafficEvent, vararg params: String?) =
        track(vars, event, *params)

    fun trackEventWithVars(vars: Map<String, String>?, event: TrafficEvent, vararg params: String?) =
        track(vars, event, *params)

    fun trackWithParams(vars: Map<String, String>?, event: TrafficEvent, vararg params: String?) =
        track(vars, event, *params)

    fun trackWithLabel(event: TrafficEvent, label: String?) = track(null, event, label)

    fun logEvent(event: TrafficEvent, vararg params: String?) = track(null, event, *params)

    fun sendEvent(event: TrafficEvent) = track(null, event)

    fun finish(event: TrafficEvent) = track(null, event)

    /** Parts handed in by the payment page, sent to IWA as they are. */
    @JvmStatic
    fun sendIwaEvent(parts: Array<String>) {
        IwaTracker.eventWithCustomVariables(null, parts)
    }

    /** Tracked screens, by their IWA identifier. */
    enum class TrafficPage(val iwaId: String) {
        LOGIN("logowanie"),
        APP_ENTER("wejscie"),
        FRIENDS("osoby"),
        ROOMS("czat_ogolny"),
        ROOMS_SWIPE("czat_ogolny_swipe"),
        ROOMS_USERS_LIST("czat_ogolny_lista_osob"),
        PRIVS("czat_priv"),
        PRIVS_SWIPE("czat_priv_swipe"),
        ROOMS_SET("kategorie_pokojow"),
        ROOMS_SET_ALL("kategorie_pokojow_wyszukiwarka"),
        OPENED_ROOMS("dymek_pokoje"),
        OPENED_PRIVS("dymek_rozmowy")
    }

    /**
     * Tracked events: the parts of the name, joined with "_"; a "%s" part takes the next argument.
     * The joined name should not be longer than 40 characters.
     */
    enum class TrafficEvent(vararg val parts: String) {
        LOGIN_CLICK_NICK("logowanie", "klik", "mam_nick"),
        LOGIN_CLICK_GUEST("logowanie", "klik", "gosc"),
        LOGIN_CLICK_GO_NICK("logowanie", "klik", "wejdz", "mam_nick"),
        LOGIN_CLICK_GO_GUEST("logowanie", "klik", "wejdz", "gosc"),
        LOGIN_CLICK_RANDOM("logowanie", "klik", "losuj_nick"),
        LOGIN_CLICK_REG("logowanie", "klik", "regulamin"),
        LOGIN_CLICK_CAPTCHA("logowanie", "klik", "recaptcha"),
        ROOMS_CLICK_ROOM_TILE("p_%s", "klik", "%s", "%s"),
        ROOMS_CLICK_ROOM_TILE_STAR("p_%s", "klik", "%s_star", "%s"),
        ROOMS_CLICK_ROOM_TILE_UNSTAR("p_%s", "klik", "%s_unstar", "%s"),
        ROOMS_CLICK_DIALOG_ADULT_ENTER("plansza_pelnoletni", "klik", "wchodze"),
        ROOMS_CLICK_DIALOG_ADULT_RESIGN("plansza_pelnoletni", "klik", "rezygnuje"),
        PROFILE_OTHER_CLICK_ENTER_PRIV("inny_user", "klik", "rozpocznij_priv"),
        PROFILE_OTHER_CLICK_COME_BACK_TO_PRIV("inny_user", "klik", "wroc_priv"),
        PROFILE_OTHER_CLICK_BAD_BEHAVIOUR("inny_user", "klik", "zle_zachowanie"),
        PROFILE_OTHER_CLICK_BAD_BEHAVIOUR_CANCEL("inny_user", "klik", "zle_zachowanie", "anuluj"),
        PROFILE_OTHER_CLICK_IGNORE("inny_user", "klik", "ignoruj", "%s"),
        PROFILE_OTHER_CLICK_FRIEND("inny_user", "klik", "znajomy", "%s"),
        PROFILE_OTHER_CLICK_ENEMY("inny_user", "klik", "wrog", "%s"),
        CHAT_ROOM_CLICK_USERS_LIST_USER_PRIV("czat_ogolny", "klik", "p_%s", "priv"),
        CHAT_ROOM_CLICK_USERS_LIST_MY_NICK("czat_ogolny", "klik", "p_%s", "moj_nick"),
        CHAT_ROOM_CLICK_FOOTER_ICON("czat_ogolny", "klik", "%s"),
        CHAT_ROOM_CLICK_FOOTER_GIF_ICON_CATEGORY("czat_ogolny", "klik", "gif", "%s"),
        CHAT_ROOM_CLICK_FOOTER_SEND("czat_ogolny", "klik", "wyslij"),
        CHAT_ROOM_CLICK_FOOTER_COPY_NICK("czat_ogolny", "klik", "kopiuj_nick"),
        CHAT_PRIV_CLICK_FOOTER_ICON("czat_priv", "klik", "%s"),
        CHAT_PRIV_CLICK_FOOTER_GIF_ICON_CATEGORY("czat_priv", "klik", "gif", "%s"),
        CHAT_PRIV_CLICK_FOOTER_SEND("czat_priv", "klik", "wyslij"),
        CHAT_PRIV_IMAGE_SENT("czat_priv", "zdjecie", "wyslane"),
        CHAT_PRIV_REGISTRATION_NOTIFICATION_VIEW("plansza_rejestracja", "view"),
        CHAT_PRIV_REGISTRATION_NOTIFICATION_ACTION("plansza_rejestracja", "klik", "%s"),
        CHAT_PRIV_ABUSE_REPORT_OPEN_VIEW("czat_priv", "zgloszenie", "view"),
        CHAT_PRIV_ABUSE_REPORT_CHOSE_TYPE("czat_priv", "zgloszenie", "klik", "%s"),
        CHAT_PRIV_ABUSE_REPORT_SEND_FOR_CHILD_ABUSE("czat_priv", "zgloszenie", "wyslij"),
        CHAT_PRIV_ABUSE_REPORT_CANCEL_SEND_FOR_CHILD_ABUSE("czat_priv", "zgloszenie", "anuluj", "%s"),
        BAD_BEHAVIOUR_REASON_1("zle_zachowanie", "powod_1", "p_%s"),
        BAD_BEHAVIOUR_REASON_2("zle_zachowanie", "powod_2", "p_%s"),
        BAD_BEHAVIOUR_REASON_3("zle_zachowanie", "powod_3", "p_%s"),
        BAD_BEHAVIOUR_REASON_4("zle_zachowanie", "powod_4", "p_%s"),
        BAD_BEHAVIOUR_REASON_5("zle_zachowanie", "powod_5", "p_%s"),
        BAD_BEHAVIOUR_REASON_6("zle_zachowanie", "powod_6", "p_%s"),
        BAD_BEHAVIOUR_REASON_7("zle_zachowanie", "powod_7", "p_%s"),
        BAD_BEHAVIOUR_REASON_8("zle_zachowanie", "powod_8", "p_%s"),
        FRIENDS_CLICK_USER("osoby", "klik", "user"),
        FRIENDS_CLICK_PRIV("osoby", "klik", "priv"),
        FRIENDS_CLICK_REMOVE_ENEMY("osoby", "klik", "usun_wrog"),
        AVATAR_CHOOSE("zmien_awatar", "klik", "wybierz", "%s"),
        AVATAR_SAVE("zmien_awatar", "klik", "zapisz", "%s"),
        MENU_CLICK_MY_PROFILE("menu", "klik", "ustawienia_profil"),
        MENU_CLICK_LOGOUT("menu", "klik", "wyloguj"),
        MENU_CLICK_LOGOUT_ACTION("menu", "klik", "wyloguj", "%s"),
        MENU_CLICK_FRIENDS_ENEMIES("menu", "klik", "osoby", "%s"),
        MENU_CLICK_CATEGORY("menu", "klik", "pokoje", "%s"),
        MENU_CLICK_LEAVE_COMMENT("menu", "klik", "uwagi"),
        MENU_CLICK_ABOUT_APP("menu", "klik", "o_programie"),
        MENU_CLICK_LEAVE_APP("menu", "klik", "wyjdz"),
        MENU_CLICK_POLICY("menu", "klik", "polityka_prywatnosci"),
        MENU_CLICK_RATE_VIEW("ocen_nas", "view"),
        MENU_CLICK_RATE_ACTION("ocen_nas", "klik", "%s"),
        MENU_CLICK_LEAVE_COMMENT_RECAPTCHA("zglos_uwagi", "klik", "recaptcha"),
        MENU_CLICK_LEAVE_COMMENT_SEND("zglos_uwagi", "klik", "wyslij"),
        MENU_CLICK_MY_PROFILE_CHANGE("moj_profil", "klik", "zmien", "%s"),
        MENU_CLICK_MY_PROFILE_BLOCK_PRIV("moj_profil", "klik", "blokuj_priv", "%s"),
        MENU_CLICK_MY_PROFILE_MAX_PRIV("moj_profil", "klik", "max_priv", "%s"),
        MENU_CLICK_MY_PROFILE_REMOVE_ACCOUNT("moj_profil", "klik", "usun_konto"),
        REGISTER_START_FROM_SETTINGS("zarejestruj_nick", "klik", "ustawienia"),
        REGISTER_VIEW_BLOCK_DIALOG("zarejestruj_nick_block", "view"),
        REGISTER_CLICK_BLOCK_DIALOG("zarejestruj_nick_block", "klik", "%s"),
        REGISTER_DATA_DIALOG("zarejestruj_nick_dane", "klik", "%s"),
        REGISTER_RODO_DIALOG("zarejestruj_nick_rodo", "klik", "%s"),
        REGISTER_SUCCESS_DIALOG("zarejestruj_nick_sukces", "%s"),
        REGISTER_SUCCESS_DIALOG_CLOSE("zarejestruj_nick_sukces", "klik", "x"),
        COMMON_CLICK_OPENED_ROOMS_CLOSE_ROOM("dymek", "klik", "x"),
        COMMON_CLICK_OPENED_PRIVS_CLOSE_PRIV("ludziki", "klik", "x"),
        COMMON_CLICK_CLOSE_APP("plansza_wyjscie", "view"),
        COMMON_CLICK_CLOSE_APP_ACTION("plansza_wyjscie", "klik", "%s"),
        COMMON_CLICK_INVITATION_ACTION("zaproszenie_priv", "klik", "%s"),
        SETTINGS_USER_IN_OUT("ustawienia", "klik", "przychodzi", "%s"),
        SETTINGS_FRIEND_IN_OUT("ustawienia", "klik", "przychodzi_znajomy", "%s"),
        SETTINGS_UNREGISTERED_MESSAGES("ustawienia", "klik", "wypowiedzi_niezarej", "%s"),
        SETTINGS_GIFS("ustawienia", "klik", "gify", "%s"),
        SETTINGS_COLORS("ustawienia", "klik", "colory", "%s"),
        SETTINGS_NOTIFICATIONS_PRIV_INVITATIONS("ustawienia", "klik", "zaproszenia_priv", "%s"),
        SETTINGS_NOTIFICATIONS_PRIV_MESSAGES("ustawienia", "klik", "nowy_priv", "%s"),
        SETTINGS_NOTIFICATIONS_SOUNDS("ustawienia", "klik", "dzwiek", "%s"),
        SETTINGS_NOTIFICATIONS_VIBE("ustawienia", "klik", "wibracja", "%s"),
        SETTINGS_APP_THEME_MODE("ustawienia", "klik", "motyw", "%s"),
        SETTINGS_APP_THEME_MODE_CLOSE_X("ustawienia", "klik", "motyw", "x"),
        SETTINGS_CONTRAST_MODE("ustawienia", "klik", "kontrast", "%s"),
        SETTINGS_GUI_SIZE_MODE("ustawienia", "klik", "rozmiar", "%s"),
        GEO_SWITCH_TURN_ON("geolokalizacja", "klik", "wlacz", "%s"),
        GEO_SWITCH_TURN_OFF("geolokalizacja", "klik", "wylacz"),
        GEO_BOARD_VIEW("geolokalizacja", "view"),
        GEO_BOARD_ACTION("geolokalizacja", "klik", "%s")
    }
}
