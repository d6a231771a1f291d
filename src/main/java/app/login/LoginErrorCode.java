package app.login;

import java.util.HashMap;

/**
 * Login result codes of the API host and the form's own checks, with the text shown to the user.
 * The same table as the old ResponseErrorMapping.Error, plus the guest form's age check.
 */
public enum LoginErrorCode {
    EMPTY(0, ""),
    WRONG_CAPTCHA(1, "Źle przepisałeś kod z obrazka. Spróbuj ponownie"),
    NICK_ALREADY_IN_USE(2, "Ten nick jest już zajęty. Wybierz inny."),
    NICK_UNREGISTERED(3, "Ten nick jest niezarejestrowany"),
    NICK_TOO_LONG(4, "Nick jest za długi. Wybierz inny"),
    EMPTY_PASSWORD(5, "Nieprawidłowe hasło"),
    DIFFERENT_PASS(6, "Podane hasła różnią się"),
    ACCEPT_REGULATION_BOX(7, "Potwierdź, że masz ukończone 18 lat i akceptujesz regulamin usługi"),
    NICK_IS_LOGGED_IN(8, "Użytkownik o tym nicku jest już zalogowany."),
    REGISTRATION_COMPLETED(9, "Twój nick został zarejestrowany"),
    BAN_1(10, "Masz bana w tym pokoju. Wybierz inny pokój."),
    COMMUNICATION_ERROR(11, "Wystąpił problem z komunikacją. Spróbuj ponownie."),
    NICK_FORBIDDEN(12, "Wybrany nick jest niedozwolony"),
    SERVER_ERROR(13, "Błąd komunikacji z serwerem. Zaloguj się ponownie."),
    NICK_IN_USE(14, "Wpisany nick jest zajęty."),
    BAN_2(15, "Masz bana w tym pokoju. Wybierz inny pokój."),
    TOO_MANY_LOGIN_TRIES(16, "Przekroczyłeś limit prób logowania. Przepisz kod z obrazka"),
    FOR_ADULT_ONLY(18, "Czateria jest tylko dla osób pełnoletnich."),
    BAN_3(22, "Masz bana w tym pokoju. Wybierz inny pokój."),
    EMPTY_LOGIN(30, "Wpisz nick"),
    SHOWING_REGULATIONS_ERROR(60, "Wystąpił problem z wyświetleniem regulaminu."),
    NEED_TO_ACCEPT_SERVICE(70, "Musisz wyrazić zgodę na świadczenie usługi"),
    NICK_WITH_DIGITS(80, "Nick zawiera znaki niedozwolone. Wybierz inny"),
    LOGIN_LATER(81, "Wystąpił problem z logowaniem. Spróbuj za chwilę"),
    EMPTY_CAPTCHA(101, "Uzupełnij captchę"),
    NICK_PROPOSITION(102, "Wpisany nick jest zajęty. Proponowany nick: "),
    SPECIAL_ERROR_40(40, "Wystąpił błąd, spróbuj ponownie. (40)"),
    SPECIAL_ERROR_44(44, "Wystąpił błąd, spróbuj ponownie. (44)"),
    SPECIAL_ERROR_404(404, "Wystąpił błąd, spróbuj ponownie. (404)"),
    SPECIAL_ERROR_500(500, "Wystąpił błąd, spróbuj ponownie. (500)"),
    SPECIAL_ERROR_501(501, "Wystąpił błąd, spróbuj ponownie. (501)"),
    SPECIAL_ERROR_502(502, "Wystąpił błąd, spróbuj ponownie. (502)"),
    SPECIAL_ERROR_503(503, "Wystąpił błąd, spróbuj ponownie. (503)"),
    SPECIAL_ERROR_504(504, "Wystąpił błąd, spróbuj ponownie. (504)"),
    SPECIAL_ERROR_505(505, "Wystąpił błąd, spróbuj ponownie. (505)");

    private static final HashMap<Integer, String> messagesByCode = new HashMap<>();

    static {
        for (LoginErrorCode error : values()) {
            messagesByCode.put(error.code, error.message);
        }
    }

    private final int code;
    private final String message;

    LoginErrorCode(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public final int getCode() {
        return code;
    }

    /** Null for a code that is not listed. */
    public static String messageFor(int code) {
        return messagesByCode.get(code);
    }
}
