package pl.obsalix.czateria.util.traffic;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.gemius.sdk.audience.AudienceEvent;
import com.gemius.sdk.audience.BaseEvent;

import java.util.Arrays;

import pl.obsalix.iwamobilesdk.IWA;
import pl.obsalix.msb.analytics.AnalyticsServicesBridge;
import pl.obsalix.rodo.RodoAppConnector;

import timber.log.Timber;

/**
 * Singleton oversees all traffic operations.
 */
public enum Traffic {
	INSTANCE;

	/**
	 * Stays set for the life of the process, since the enum instance is never recreated.
	 */
	private boolean gemiusSent;
	private boolean trackingEnabled = true;
	/**
	 * Public and filled from outside. Sent as the "mobile_services" extra parameter with every
	 * Gemius screen.
	 */
	public String mobileServices;
	public AnalyticsServicesBridge analytics;
	/**
	 * Must be set before sendScreen, which uses it for the consent check and the Gemius event.
	 */
	public Context context;

	/**
	 * Sends screen.
	 *
	 * @param screen screen to send
	 */
	public final void sendScreen(final SCREEN screen) {
		Timber.d("sendScreen: %s", screen);
		// The consent flag is re-read only here. sendEvent and sendEventFirebase use the value
		// from the last sendScreen call, which is true until the first screen.
		trackingEnabled = RodoAppConnector.getInstance(context).isThirdChecked();
		sendScreenGemius(screen);
		sendScreenIwa(screen);
	}

	/**
	 * Sends End Screen.
	 */
	public static void sendEndScreen() {
		Timber.d("sendEndScreen");
		Timber.d("sendEndScreenIwa");
		// Static and not gated by consent, so it works without context or analytics being set.
		IWA.INSTANCE.sendEndScreen();
	}

	/**
	 * Sends event.
	 *
	 * @param event  event to send
	 * @param params fluent params, can be empty
	 */
	public final void sendEvent(final EVENT event, final String... params) {
		Timber.d("sendEvent: %s, are fluent params: %b", event, params.length > 0);
		// With no arguments the template array is passed as is. Nothing on this path writes to it,
		// and any "%s" in it is sent literally.
		if (params.length == 0) {
			sendJoinedEvent(event.params);
			sendEventIwa(event.params);
			return;
		}
		// Copy first: params is the array shared by the enum constant, and writing the filled-in
		// values into it would turn the template into a fixed name for every later call.
		final String[] join = Arrays.copyOf(event.params, event.params.length);
		int j = 0;
		// Each element holding "%s" takes the next argument in order, so arguments must match
		// placeholders one to one. Fewer arguments throw ArrayIndexOutOfBoundsException, extra
		// ones are ignored, and an element with two "%s" would throw on format. Example:
		// ROOMS_CLICK_ROOM_TILE with ("a", "b", "c") becomes "p_a", "klik", "b", "c", sent as
		// "p_a_klik_b_c".
		for (int i = 0; i < join.length; i++) {
			if (join[i].contains("%s")) {
				join[i] = String.format(join[i], params[j]);
				j++;
			}
		}
		sendJoinedEvent(join);
		sendEventIwa(join);
	}

	private void sendScreenGemius(final SCREEN screen) {
		Timber.d("sendScreenGemius: %s", screen.gemiusId);
		// Only the Gemius call is gated by consent. sendScreenIwa runs either way.
		if (trackingEnabled) {
			Timber.d("sendScreenGemius - send");
			final AudienceEvent event = new AudienceEvent(context);
			// The first screen sent by this process is a full page view and every later one is
			// partial. The flag is set only when a screen is actually sent, so screens skipped
			// without consent do not count.
			event.setEventType(gemiusSent ? BaseEvent.EventType.PARTIAL_PAGEVIEW
				: BaseEvent.EventType.FULL_PAGEVIEW);
			event.setScriptIdentifier(screen.gemiusId);
			event.addExtraParameter("mobile_services", mobileServices);
			event.sendEvent();
			gemiusSent = true;
		}
	}

	private static void sendScreenIwa(final SCREEN screen) {
		Timber.d("sendScreenIwa: %s", screen.iwaId);
		IWA.INSTANCE.sendScreen(screen.iwaId);
	}

	private void sendJoinedEvent(final String[] join) {
		// The name parts are joined with "_", e.g. "menu", "klik", "wyloguj" gives
		// "menu_klik_wyloguj".
		sendEventFirebase(TextUtils.join("_", join), null);
	}

	/**
	 * Sends event.
	 *
	 * @param event  event to send
	 * @param params event params
	 */
	public final void sendEventFirebase(final String event, final Bundle params) {
		if (trackingEnabled) {
			int length = event.length();
			// A name over 40 characters is only logged as an error and is still sent. Example:
			// "inny_user_klik_zle_zachowanie_wyslij" is 36 characters.
			if (length > 40) {
				Timber.d(new IllegalArgumentException(
					String.format("sendEventFirebase: %s, length: %d", event, length)));
			} else {
				Timber.d("sendEventFirebase: %s, length: ---- %d ----", event, length);
			}
			// Requires analytics to have been set before any event is sent with tracking enabled.
			// params may be null, as in sendJoinedEvent.
			analytics.logEvent(event, params);
		}
	}

	private static void sendEventIwa(final String[] join) {
		Timber.d("sendEventIwa: %s", Arrays.toString(join));
		// IWA receives the parts unjoined and is not gated by the consent flag.
		IWA.INSTANCE.sendEvent(join);
	}

	/**
	 * Tracked screens.
	 */
	public enum SCREEN {
		//===================================LOGIN===================================//
		/** SCREEN 1. Screen: Login */
		LOGIN("chuab8uRf6OtjffiHXE5CPU2LZqp7dsAb7KO2E79Dkf.37", "logowanie"),
		/** SCREEN 2. Screen: App enter */
		APP_ENTER("cnswDcsBk8CthCDd1WWNzKeEzSasoxrEgKB_EtPX5pv.67", "wejscie"),

		//===================================APP===================================//
		/** SCREEN. Screen: Friends */
		FRIENDS("zCs6EPQ9b9lCHAfEn5JJIKbkLTCsk9r0ShIEPQF.47X.J7", "osoby"),
		/** SCREEN. Screen: Rooms */
		ROOMS("chuaccuRf9pNn5h4xdmR_vU2j56p7QNcpPRWeHJ2UFL.J7", "czat_ogolny"),
		/** SCREEN. Screen: Rooms swipe */
		ROOMS_SWIPE("chuaccuRf9pNn5h4xdmR_vU2j56p7QNcpPRWeHJ2UFL.J7", "czat_ogolny_swipe"),
		/** SCREEN. Screen: Rooms users list */
		ROOMS_USERS_LIST("chuaccuRf9pNn5h4xdmR_vU2j56p7QNcpPRWeHJ2UFL.J7", "czat_ogolny_lista_osob"),
		/** SCREEN. Screen: Privs */
		PRIVS("cnuQbcsBo8GjsxD7xRx1VaeE76eso8OMIHeGUax3OA3.N7", "czat_priv"),
		/** SCREEN. Screen: Privs swipe */
		PRIVS_SWIPE("cnuQbcsBo8GjsxD7xRx1VaeE76eso8OMIHeGUax3OA3.N7", "czat_priv_swipe"),
		/** SCREEN. Screen: Other user profile */
		OTHER_PROFILE("zCs6EPQ9b9ji7AfEN77BwabkjwiskwNoSjJ2AYDxuG7.g7", "profil_innego_usera"),
		/** SCREEN. Screen: Rooms set */
		ROOMS_SET("cnuaz8sBfyOjCdI7RP1G9KeEzSasoxrEIHbUZIRr_1L.n7", "kategorie_pokojow"),
		/** SCREEN. Screen: Rooms set wszystkie */
		ROOMS_SET_ALL("cnuaz8sBfyOjCdI7RP1G9KeEzSasoxrEIHbUZIRr_1L.n7", "kategorie_pokojow_wyszukiwarka"),
		/** SCREEN. Screen: Opened rooms */
		OPENED_ROOMS("zCuQyvQ9owpInxF9CI99FKeELTCso9r06sQkhQjBo0D.17", "dymek_pokoje"),
		/** SCREEN. Screen: Opened privs */
		OPENED_PRIVS("cns6r8sBbyIDuWhQVVzRw.WWzSap3RrEbyHUZ.e3_vr.Z7", "dymek_rozmowy");

		/** Gemius script identifier. */
		String gemiusId;
		/** IWA identifier. */
		String iwaId;

		/**
		 * Several screens share one gemiusId and are told apart only by iwaId, e.g. ROOMS,
		 * ROOMS_SWIPE and ROOMS_USERS_LIST.
		 */
		SCREEN(final String gemiusId, final String iwaId) {
			this.gemiusId = gemiusId;
			this.iwaId = iwaId;
		}

		@Override
		public final String toString() {
			return "SCREEN{" + "gemius='" + gemiusId + '\'' + ", iwa='" + iwaId + '\'' + '}';
		}
	}

	/**
	 * Tracked events.
	 */
	public enum EVENT {
		//===================================ACTION===================================//
		/** Login: Click -> Nick login. */
		LOGIN_CLICK_NICK("logowanie", "klik", "mam_nick"),
		/** Login: Click -> Guest. */
		LOGIN_CLICK_GUEST("logowanie", "klik", "gosc"),
		/** Login: Click -> Enter -> Nick login. */
		LOGIN_CLICK_GO_NICK("logowanie", "klik", "wejdz", "mam_nick"),
		/** Login: Click -> Enter -> Guest. */
		LOGIN_CLICK_GO_GUEST("logowanie", "klik", "wejdz", "gosc"),
		/** Login: Click -> Random nick. */
		LOGIN_CLICK_RANDOM("logowanie", "klik", "losuj_nick"),
		/** Login: Click -> Rule. */
		LOGIN_CLICK_REG("logowanie", "klik", "regulamin"),
		/** Login: Click -> Recaptcha. */
		LOGIN_CLICK_CAPTCHA("logowanie", "klik", "recaptcha"),

		//===================================APP===================================//
		/** Rooms: Click -> Room tile. */
		ROOMS_CLICK_ROOM_TILE("p_%s", "klik", "%s", "%s"),

		/** Rooms: Click -> Room tile star. */
		ROOMS_CLICK_ROOM_TILE_STAR("p_%s", "klik", "%s_star", "%s"),

		/** Rooms: Click -> Room tile unstar. */
		ROOMS_CLICK_ROOM_TILE_UNSTAR("p_%s", "klik", "%s_unstar", "%s"),

		/** Rooms: Click -> Dialog adult enter. */
		ROOMS_CLICK_DIALOG_ADULT_ENTER("plansza_pelnoletni", "klik", "wchodze"),

		/** Rooms: Click -> Dialog adult resign. */
		ROOMS_CLICK_DIALOG_ADULT_RESIGN("plansza_pelnoletni", "klik", "rezygnuje"),

		/** Rooms: Click -> Dialog teenager enter. */
		ROOMS_CLICK_DIALOG_TEENAGER_ENTER("plansza_nastoletni", "klik", "wchodze"),

		/** Rooms: Click -> Dialog teenager resign. */
		ROOMS_CLICK_DIALOG_TEENAGER_RESIGN("plansza_nastoletni", "klik", "rezygnuje"),

		/** Other user profile: Click -> Start priv dialog. */
		PROFILE_OTHER_CLICK_ENTER_PRIV("inny_user", "klik", "rozpocznij_priv"),

		/** Other user profile: Click -> Come back to priv dialog. */
		PROFILE_OTHER_CLICK_COME_BACK_TO_PRIV("inny_user", "klik", "wroc_priv"),

		/** Other user profile: Click -> Bad behaviour. */
		PROFILE_OTHER_CLICK_BAD_BEHAVIOUR("inny_user", "klik", "zle_zachowanie"),

		/** Other user profile: Click -> Bad behour alert -> Accept. */
		PROFILE_OTHER_CLICK_BAD_BEHAVIOUR_ACCEPT("inny_user", "klik", "zle_zachowanie", "wyslij"),

		/** Other user profile: Click -> Bad behour alert -> Cancel. */
		PROFILE_OTHER_CLICK_BAD_BEHAVIOUR_CANCEL("inny_user", "klik", "zle_zachowanie", "anuluj"),

		/** Other user profile: Click -> Ignore. Format: (screen). */
		PROFILE_OTHER_CLICK_IGNORE("inny_user", "klik", "ignoruj", "%s"),

		/** Other user profile: Click -> Friend. Format: (screen). */
		PROFILE_OTHER_CLICK_FRIEND("inny_user", "klik", "znajomy", "%s"),

		/** Other user profile: Click -> Enemy. Format: (screen). */
		PROFILE_OTHER_CLICK_ENEMY("inny_user", "klik", "wrog", "%s"),

		/** Chat - Room: Click -> Room name in header. Format: p_(currentRoomName). */
		CHAT_ROOM_CLICK_ROOM_NAME_IN_HEADER("czat_ogolny", "klik", "p_%s"),

		/** Chat - Room: Click -> Users list -> User -> Priv. Format: p_(currentRoomName). */
		CHAT_ROOM_CLICK_USERS_LIST_USER_PRIV("czat_ogolny","klik","p_%s","priv"),

		/** Chat - Room: Click -> Users list -> my nick. Format: p_(currentRoomName). */
		CHAT_ROOM_CLICK_USERS_LIST_MY_NICK("czat_ogolny","klik","p_%s","moj_nick"),

		/** Chat - Room: Click -> Messages list -> select user. Format: (screen). */
		CHAT_ROOM_CLICK_MESSAGES_LIST_SELECT_USER("czat_ogolny", "klik", "%s"),

		/** Chat - Room: Click -> Footer -> any icon. Format: (screen -> icon name). */
		CHAT_ROOM_CLICK_FOOTER_ICON("czat_ogolny", "klik", "%s"),

		/** Chat - Room: Click -> Footer -> GIF icon -> Category. Format: (screen -> category name). */
		CHAT_ROOM_CLICK_FOOTER_GIF_ICON_CATEGORY("czat_ogolny", "klik", "gif", "%s"),

		/** Chat - Room: Click -> Footer -> Send text. */
		CHAT_ROOM_CLICK_FOOTER_SEND("czat_ogolny", "klik", "wyslij"),

		/** Chat - Room: Click -> Footer -> Copy nick to edit text. */
		CHAT_ROOM_CLICK_FOOTER_COPY_NICK("czat_ogolny", "klik", "kopiuj_nick"),

		/** Chat - Priv: Click -> Messages list -> select user. Format: (screen). */
		CHAT_PRIV_CLICK_MESSAGES_LIST_SELECT_USER("czat_priv", "klik", "%s"),

		/** Chat - Priv: Click -> Footer -> any icon. Format: (screen -> icon name). */
		CHAT_PRIV_CLICK_FOOTER_ICON("czat_priv", "klik", "%s"),

		/** Chat - Priv: Click -> Footer -> GIF icon -> Category. Format: (screen -> category name). */
		CHAT_PRIV_CLICK_FOOTER_GIF_ICON_CATEGORY("czat_priv", "klik", "gif", "%s"),

		/** Chat - Priv: Click -> Footer -> Send text. */
		CHAT_PRIV_CLICK_FOOTER_SEND("czat_priv", "klik", "wyslij"),

		/** Friends: Click -> User. */
		FRIENDS_CLICK_USER("osoby", "klik", "user"),

		/** Friends: Click -> Priv. */
		FRIENDS_CLICK_PRIV("osoby", "klik", "priv"),

		/** Friends: Click -> Remove from enemies. */
		FRIENDS_CLICK_REMOVE_ENEMY("osoby", "klik", "usun_wrog"),

		/** Menu: Click -> My profile. */
		MENU_CLICK_MY_PROFILE("menu", "klik", "ustawienia_profil"),

		/** Menu: Click -> Logout. */
		MENU_CLICK_LOGOUT("menu", "klik", "wyloguj"),

		/** Menu: Click -> Logout action. Format: (screen). */
		MENU_CLICK_LOGOUT_ACTION("menu", "klik", "wyloguj", "%s"),

		/** Menu: Click -> Friens/Enemies action. Format: (screen). */
		MENU_CLICK_FRIENDS_ENEMIES("menu", "klik", "osoby", "%s"),

		/** Menu: Click -> Category. Format: (screen).*/
		MENU_CLICK_CATEGORY("menu", "klik", "pokoje", "%s"),

		/** Menu: Click -> Settings. */
		MENU_CLICK_SETTINGS("menu", "klik", "ustawienia_aplikacji"),

		/** Menu: Click -> Leave a comment. */
		MENU_CLICK_LEAVE_COMMENT("menu", "klik", "uwagi"),

		/** Menu: Click -> About app. */
		MENU_CLICK_ABOUT_APP("menu", "klik", "o_programie"),

		/** Menu: Click -> Leave app. */
		MENU_CLICK_LEAVE_APP("menu", "klik", "wyjdz"),

		/** Menu: Click -> Rate us. */
		MENU_CLICK_RATE_US("menu", "klik", "ocen"),

		/** Menu: Click -> Policy. */
		MENU_CLICK_POLICY("menu", "klik", "polityka_prywatnosci"),

		/** Menu: View -> Rate us. */
		MENU_CLICK_RATE_VIEW("ocen_nas", "view"),

		/** Menu: Click -> Rate us action. Format: (screen). */
		MENU_CLICK_RATE_ACTION("ocen_nas", "klik", "%s"),

		/** Menu: Click -> Reccptcha. */
		MENU_CLICK_LEAVE_COMMENT_RECAPTCHA("zglos_uwagi", "klik", "recaptcha"),

		/** Menu: Click -> Send. */
		MENU_CLICK_LEAVE_COMMENT_SEND("zglos_uwagi", "klik", "wyslij"),

		/** Menu: Click -> My profile - change. Format: (screen). */
		MENU_CLICK_MY_PROFILE_CHANGE("moj_profil", "klik", "zmien", "%s"),

		/** Menu: Click -> My profile - block priv. Format: (screen). */
		MENU_CLICK_MY_PROFILE_BLOCK_PRIV("moj_profil", "klik", "blokuj_priv", "%s"),

		/** Menu: Click -> My profile - max priv. Format: (screen). */
		MENU_CLICK_MY_PROFILE_MAX_PRIV("moj_profil", "klik", "max_priv", "%s"),

		/** Menu: Click -> My profile - go to settings. */
		MENU_CLICK_MY_PROFILE_GO_TO_SETTINGS("moj_profil", "klik", "przejdz_ustawienia"),

		/** Menu: Click -> My profile - go to web. */
		MENU_CLICK_MY_PROFILE_GO_TO_WEB("moj_profil", "klik", "przejdz_web"),

		/** Register: Click. */
		REGISTER_CLICK("zarejestruj_nick", "klik"),

		/** Register: Click -> register action. Format: (screen). */
		REGISTER_CLICK_ACTION("zarejestruj_nick", "klik", "%s"),

		/** Register: Click from blocking. */
		REGISTER_CLICK_FROM_BLOCKING("zarejestruj_nick_block", "klik"),

		/** Common: Click menu (hamburger). */
		COMMON_CLICK_MENU("menu_hamburger", "klik"),

		/** Common: Click on "x" - close opened room. */
		COMMON_CLICK_OPENED_ROOMS_CLOSE_ROOM("dymek", "klik", "x"),

		/** Common: Click on "x" - close opened priv. */
		COMMON_CLICK_OPENED_PRIVS_CLOSE_PRIV("ludziki", "klik", "x"),

		/** Common: View -> Close app. */
		COMMON_CLICK_CLOSE_APP("plansza_wyjscie", "view"),

		/** Common: Click -> Close app action. Format: (screen). */
		COMMON_CLICK_CLOSE_APP_ACTION("plansza_wyjscie", "klik", "%s"),

		/** Common: Click -> Invitation -> Action. */
		COMMON_CLICK_INVITATION_ACTION("zaproszenie_priv", "klik", "%s"),

		/** Settings: Click -> Show user in-out alerts. */
		SETTINGS_USER_IN_OUT("ustawienia", "klik", "przychodzi", "%s"),

		/** Settings: Click -> Show friend in-out alerts. */
		SETTINGS_FRIEND_IN_OUT("ustawienia", "klik", "przychodzi_znajomy", "%s"),

		/** Settings: Click -> Show unregistered messages. */
		SETTINGS_UNREGISTERED_MESSAGES("ustawienia", "klik", "wypowiedzi_niezarej", "%s"),

		/** Settings: Click -> Show GIFs. */
		SETTINGS_GIFS("ustawienia", "klik", "gify", "%s"),

		/** Settings: Click -> Choosen color settings. */
		SETTINGS_COLORS("ustawienia", "klik", "colory", "%s"),

		/** Settings: Click -> Notifications - priv invitations. */
		SETTINGS_NOTIFICATIONS_PRIV_INVITATIONS("ustawienia", "klik", "zaproszenia_priv", "%s"),

		/** Settings: Click -> Notifications - new priv. */
		SETTINGS_NOTIFICATIONS_PRIV_MESSAGES("ustawienia", "klik", "nowy_priv", "%s"),

		/** Settings: Click -> Notifications - sounds. */
		SETTINGS_NOTIFICATIONS_SOUNDS("ustawienia", "klik", "dzwiek", "%s"),

		/** Settings: Click -> Notifications - vibrations. */
		SETTINGS_NOTIFICATIONS_VIBE("ustawienia", "klik", "wibracja", "%s"),

		/** Geolocation: Click -> switch -> turn on. */
		GEO_SWITCH_TURN_ON("geolokalizacja", "klik", "wlacz", "%s"),

		/** Geolocation: Click -> switch -> turn off. */
		GEO_SWITCH_TURN_OFF("geolokalizacja", "klik", "wylacz"),

		/** Geolocation: View. */
		GEO_BOARD_VIEW("geolokalizacja", "view"),

		/** Geolocation: Click -> action. Format: (screen). */
		GEO_BOARD_ACTION("geolokalizacja", "klik", "%s");


		/** Parts of the event name, joined with "_". The joined name should not be longer than 40 chars. */
		private final String[] params;

		/**
		 * The varargs array is kept by reference. sendEvent copies it before filling placeholders,
		 * so it stays unchanged.
		 */
		EVENT(final String... params) {
			this.params = params;
		}

		@Override
		public final String toString() {
			// Shows the raw template, with "%s" placeholders unfilled.
			return "EVENT{ecs=" + Arrays.toString(params) + '}';
		}
	}
}
