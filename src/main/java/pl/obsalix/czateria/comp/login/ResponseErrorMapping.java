/*
 * Turns login error codes into user-facing texts. The Error enum pairs numeric codes with messages
 * and indexes them in a static map from code to text. getFormFieldError picks the text for a local
 * validation failure, and getTooManyLoginTriesError returns the text for code 16.
 * getLoginResponseError converts the server's msg field: a numeric code goes through the map, a
 * code of 2 with a string in data adds a proposed nick, and a non-numeric msg is returned
 * unchanged.
 */
package pl.obsalix.czateria.comp.login;

import com.google.gson.JsonPrimitive;

import java.util.HashMap;

import pl.obsalix.czateria.backend.PackageTimeUtils;
import pl.obsalix.czateria.backend.api.response.LoginResponse;
import pl.obsalix.czateria.comp.login.response.LoginResponseAdapter;

public class ResponseErrorMapping {
    public enum Error {
        /**
         * Its empty text is the result for a form field type with no dedicated message.
         */
        EMPTY               (        0, ""),
        WRONG_CAPTCHA       (        1, "Źle przepisałeś kod z obrazka. Spróbuj ponownie"),
        NICK_ALREADY_IN_USE (        2, "Ten nick jest już zajęty. Wybierz inny."),
        NICK_UNREGISTERED   (        3, "Ten nick jest niezarejestrowany"),
        NICK_TOO_LONG       (        4, "Nick jest za długi. Wybierz inny"),
        EMPTY_PASSWORD      (        5, "Nieprawidłowe hasło"),
        DIFFERENT_PASS      (        6, "Podane hasła różnią się"),
        ACCEPT_REGULATION_BOX  (7, "Potwierdź znajomość regulaminu"),
        /**
         * Shares code 7 with the previous constant. The map is filled in declaration order, so
         * getMessage(7) returns this constant's text.
         */
        ACCEPT_REGULATION_BOX_OLD (7, "Potwierdź, że masz ukończone 18 lat i akceptujesz regulamin usługi"),
        NICK_IS_LOGGED_IN   (        8, "Użytkownik o tym nicku jest już zalogowany."),
        REGISTRATION_COMPLETED (     9, "Twój nick został zarejestrowany"),
        /**
         * BAN_1, BAN_2 and BAN_3 have codes 10, 15 and 22 but the same text.
         */
        BAN_1               (       10, "Masz bana w tym pokoju. Wybierz inny pokój."),
        COMMUNICATION_ERROR (       11, "Wystąpił problem z komunikacją. Spróbuj ponownie."),
        NICK_FORBIDDEN      (       12, "Wybrany nick jest niedozwolony"),
        SERVER_ERROR        (       13, "Błąd komunikacji z serwerem. Zaloguj się ponownie."),
        NICK_IN_USE         (       14, "Wpisany nick jest zajęty."),
        BAN_2               (       15, "Masz bana w tym pokoju. Wybierz inny pokój."),
        TOO_MANY_LOGIN_TRIES(       16, "Przekroczyłeś limit prób logowania. Przepisz kod z obrazka"),
        BAN_3               (       22, "Masz bana w tym pokoju. Wybierz inny pokój."),

        EMPTY_LOGIN         (       30, "Wpisz nick"),
        SHOWING_REGULATIONS_ERROR ( 60, "Wystąpił problem z wyświetleniem regulaminu."),
        NEED_TO_ACCEPT_SERVICE    ( 70, "Musisz wyrazić zgodę na świadczenie usługi"),
        NICK_WITH_DIGITS          ( 80, "Nick zawiera znaki niedozwolone. Wybierz inny"),
        LOGIN_LATER               ( 81, "Wystąpił problem z logowaniem. Spróbuj za chwilę"),

        EMPTY_CAPTCHA       (      101, "Uzupełnij captchę"),
        /** Aktualnie obsługujemy wiadomość {@link Error#NICK_ALREADY_IN_USE} i gdy mamy propozycję nicka następnie jest ona widoczna */
        NICK_PROPOSITION    (      102, "Wpisany nick jest zajęty. Proponowany nick: "),

        /**
         * Each of these ends its text with its own code in parentheses.
         */
        SPECIAL_ERROR_40    (       40, "Wystąpił błąd, spróbuj ponownie. (40)"),
        SPECIAL_ERROR_44    (       44, "Wystąpił błąd, spróbuj ponownie. (44)"),
        SPECIAL_ERROR_404   (      404, "Wystąpił błąd, spróbuj ponownie. (404)"),
        SPECIAL_ERROR_500   (      500, "Wystąpił błąd, spróbuj ponownie. (500)"),
        SPECIAL_ERROR_501   (      501, "Wystąpił błąd, spróbuj ponownie. (501)"),
        SPECIAL_ERROR_502   (      502, "Wystąpił błąd, spróbuj ponownie. (502)"),
        SPECIAL_ERROR_503   (      503, "Wystąpił błąd, spróbuj ponownie. (503)"),
        SPECIAL_ERROR_504   (      504, "Wystąpił błąd, spróbuj ponownie. (504)"),
        SPECIAL_ERROR_505   (      505, "Wystąpił błąd, spróbuj ponownie. (505)")
        ;

        private final String message;
        public  final int code;

        Error(int code, String message) {
            this.code = code;
            this.message = message;
        }

        /**
         * Filled once, after all constants exist. When two constants share a code, the one
         * declared later wins.
         */
        private static HashMap<Integer, String> messagesByCode = new HashMap<>();
        static {
            for (Error e : Error.values()) {
                messagesByCode.put(e.code, e.message);
            }
        }

        /**
         * Returns null for a code no constant declares, for example 17.
         */
        public static String getMessage(int code) {
            return messagesByCode.get(code);
        }
    }

    public static String getFormFieldError(LoginResponseAdapter.FormFieldType type) {
        Error error;
        switch (type) {
            case LOGIN:
                error = Error.EMPTY_LOGIN;
                break;
            case PASSWORD:
                error = Error.EMPTY_PASSWORD;
                break;
            case CAPTCHA:
                error = Error.EMPTY_CAPTCHA;
                break;
            case REGULATION_BOX:
                // Both constants have code 7, so the text is taken from the chosen constant
                // rather than through getMessage.
                error = PackageTimeUtils.isBeforeCutoffDate()
                        ? Error.ACCEPT_REGULATION_BOX_OLD
                        : Error.ACCEPT_REGULATION_BOX;
                break;
            default:
                error = Error.EMPTY;
        }
        // Reads the chosen constant's text directly, which keeps the two code-7 texts distinct.
        return error.message;
    }

    public static String getTooManyLoginTriesError() {
        // Code 16 belongs to one constant only, so the map returns that constant's own text.
        return Error.getMessage(Error.TOO_MANY_LOGIN_TRIES.code);
    }

    /**
     * Maps the backend's login response message to the text shown to the user.
     * For a taken nick with a proposed one, the proposal is also set on the adapter.
     */
    public static String getLoginResponseError(LoginResponse loginResponse, LoginResponseAdapter adapter) {
        String msg = loginResponse.getMsg();
        int rawCode;
        try {
            // Any non-numeric msg, such as " 2" or null, throws NumberFormatException and is
            // returned unchanged. A null msg therefore yields null.
            rawCode = Integer.valueOf(msg);
        } catch (NumberFormatException nfe) {
            return msg;
        }

        // Null for numeric codes that are not in the enum.
        String resultMsg = Error.getMessage(rawCode);

        if (rawCode == ResponseErrorMapping.Error.NICK_ALREADY_IN_USE.code) {
            // suggested nick
            String data = "";
            // Only a JSON string primitive counts. A missing data value, a number or an object
            // leaves data empty and the plain text for code 2 is kept.
            if (loginResponse.getData() instanceof JsonPrimitive && loginResponse.getData().getAsJsonPrimitive().isString()) {
                data = loginResponse.getData().getAsString();
            }

            if (!data.isEmpty()) {
                // For example, msg "2" with data "nick_1" gives the NICK_PROPOSITION text followed
                // by "nick_1", and sets suggestedNick to "nick_1", which FragmentGuest writes into
                // its nick field.
                resultMsg = ResponseErrorMapping.Error.getMessage(ResponseErrorMapping.Error.NICK_PROPOSITION.code) + data;
                adapter.suggestedNick = data;
            }
        }

        return resultMsg;
    }
}
