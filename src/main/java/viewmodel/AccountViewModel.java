package viewmodel;

import android.os.Bundle;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import app.login.LoginErrorCode;
import app.login.LoginFormCallback;
import pl.obsalix.czateria.backend.api.response.MapResponse;

/**
 * State of a login form: a login response of the API host, or an error of one of its fields,
 * mapped to the text shown, the fields marked red and what the form must show next (captcha,
 * regulation). The current generation's LoginResponseAdapter.
 */
public class AccountViewModel {

    public enum LoginStatus {STATUS_ERROR, STATUS_SUCCESS, STATUS_REGULATION}

    public enum LoginField {LOGIN, PASSWORD, CAPTCHA, REGULATION_BOX, BIRTH_DATE}

    /** Text for the user when an error occurs. */
    public String message = "";
    public LoginStatus status = LoginStatus.STATUS_SUCCESS;
    /** After a successful login: the session id (data "0"), which the login hands on as such. */
    public String login = "";
    /** After a successful login: the nick the server gave the user (a guest's random one). */
    public String nick;
    /** After a successful login: the token the session keeps (payment Bearer). */
    public String token;
    /** After a successful login: the server's login time, "dd-MM-yyyy,HH:mm:ss" in Warsaw. */
    public String timestamp = "";
    public boolean captchaRequired;
    public boolean regulationRequired;
    /** regulationId and regulationDate for the regulation dialog; only set when it is required. */
    public Bundle regulationArgs;
    public ArrayList<LoginField> errors = new ArrayList<>();
    public LoginFormCallback callback;

    public AccountViewModel() {
    }

    /** The empty state; the caller fills the fields itself. */
    public AccountViewModel(int unused) {
    }

    /** Error of one form field: its message, the field marked red until the form refreshes. */
    public AccountViewModel(LoginField field, LoginFormCallback callback) {
        status = LoginStatus.STATUS_ERROR;
        message = LoginErrorCode.messageFor(fieldError(field).getCode());
        errors.add(field);
        this.callback = callback;
    }

    /**
     * Maps the status of a login response: 0 error (msg is the numeric code), 16 too many tries
     * (captcha), 1 success, 2 and 3 regulation to accept. Another status throws.
     */
    public AccountViewModel(MapResponse response) {
        switch (response.getStatus()) {
            case 0:
                status = LoginStatus.STATUS_ERROR;
                int code = parseCode(response.getMsg());
                // A message that is not a number is shown as it is.
                message = code == -1 ? response.getMsg() : LoginErrorCode.messageFor(code);
                JsonElement data = response.getData();
                // A taken nick may come with a proposed one as data.
                if (code == LoginErrorCode.NICK_ALREADY_IN_USE.getCode() && data != null
                        && data.isJsonPrimitive() && data.getAsJsonPrimitive().isString() && !data.getAsString().isEmpty()) {
                    message = LoginErrorCode.messageFor(LoginErrorCode.NICK_PROPOSITION.getCode()) + data.getAsString();
                }
                captchaRequired = code == LoginErrorCode.WRONG_CAPTCHA.getCode();
                break;
            case 16:
                status = LoginStatus.STATUS_ERROR;
                message = LoginErrorCode.messageFor(LoginErrorCode.TOO_MANY_LOGIN_TRIES.getCode());
                captchaRequired = true;
                break;
            case 1:
                status = LoginStatus.STATUS_SUCCESS;
                login = response.getValue("0");
                nick = response.getValue("login");
                token = response.getValue("token");
                timestamp = response.getValue("timestamp");
                break;
            case 2:
            case 3:
                status = LoginStatus.STATUS_REGULATION;
                regulationRequired = true;
                JsonObject regulation = response.getData().getAsJsonObject();
                regulationArgs = new Bundle();
                regulationArgs.putInt("regulationId", regulation.get("regulation").getAsInt());
                regulationArgs.putString("regulationDate", regulation.get("regulationEffectDate").getAsString());
                break;
            default:
                throw new UnsupportedOperationException("login status " + response.getStatus());
        }
    }

    /**
     * An edit of a field that is marked red clears its mark, and the form is told once to redraw
     * (the callback is dropped after that).
     */
    public final void clearFieldError(LoginField field) {
        if (errors.remove(field) && callback != null) {
            callback.onRefresh();
            callback = null;
        }
    }

    private static LoginErrorCode fieldError(LoginField field) {
        switch (field) {
            case LOGIN:
                return LoginErrorCode.EMPTY_LOGIN;
            case PASSWORD:
                return LoginErrorCode.EMPTY_PASSWORD;
            case CAPTCHA:
                return LoginErrorCode.EMPTY_CAPTCHA;
            case REGULATION_BOX:
                return LoginErrorCode.ACCEPT_REGULATION_BOX;
            default:
                return LoginErrorCode.EMPTY;
        }
    }

    /** -1 when the message is not a number (or missing). */
    private static int parseCode(String msg) {
        try {
            return Integer.parseInt(msg);
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
