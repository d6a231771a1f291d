package pl.obsalix.czateria.comp.login.response;

import android.os.Bundle;

import com.google.gson.JsonElement;

import java.util.ArrayList;

import pl.obsalix.czateria.backend.api.response.LoginResponse;
import pl.obsalix.czateria.comp.login.RemoveErrorAfterModifiedCallback;
import pl.obsalix.czateria.comp.login.ResponseErrorMapping;

import timber.log.Timber;

/**
 * Handle errors of a response in an idiomatic way, allowing
 * correctly marking fields red when error is associated with particular field
 */
public class LoginResponseAdapter {

    /** message for the user when error occurs */
    public String msg = "";

    /** status of login operation */
    public enum Status {STATUS_ERROR, STATUS_SUCCESS, STATUS_REGULATION}
    /**
     * Starts as success; only the error and regulation branches of the constructors change it.
     */
    private Status status = Status.STATUS_SUCCESS;

    /** When login was success */
    public String sessionId = "";

    /** Helper field created to keep a login date. */
    public String loginDate = "";

    /**
     * Never set in this class, so it stays null unless a caller assigns it.
     */
    public String suggestedNick;

    // captcha related stuff
    public boolean showCaptcha = false;

    //regulation related stuff
    public boolean showRegulation = false;
    /**
     * Only filled for regulation statuses 2 and 3, otherwise null.
     */
    public Bundle regulationParams;

    /** Fields somehow related to error occurred */
    public enum FormFieldType {LOGIN,PASSWORD,CAPTCHA,REGULATION_BOX}
    /**
     * A field may be added only once here, and clearFieldError removes one occurrence, so one
     * clear unmarks it.
     */
    private ArrayList<FormFieldType> formFieldTypesToMarkRed = new ArrayList<>();

    private RemoveErrorAfterModifiedCallback removeErrorAfterModifiedCallback;

    public LoginResponseAdapter() {
        status = Status.STATUS_SUCCESS;
    }

    /**
     * Client-side error for a single form field: the message comes from the field mapping, and the
     * field is marked red until the user edits it.
     */
    public LoginResponseAdapter(FormFieldType formFieldType, RemoveErrorAfterModifiedCallback removeErrorAfterModifiedCallback) {
        status = Status.STATUS_ERROR;
        this.msg = ResponseErrorMapping.getFormFieldError(formFieldType);
        formFieldTypesToMarkRed.add(formFieldType);
        this.removeErrorAfterModifiedCallback = removeErrorAfterModifiedCallback;
    }

    /**
     * Maps the numeric login status to the adapter state. An unknown status throws
     * UnsupportedOperationException instead of defaulting to an error.
     */
    public LoginResponseAdapter(LoginResponse loginResponse) {
        Timber.d(loginResponse.toString());
        switch (loginResponse.getStatus()) {
            case 0:  // failed
                status = Status.STATUS_ERROR;
                msg = ResponseErrorMapping.getLoginResponseError(loginResponse, this);
                // The server message is parsed as a numeric error code to decide whether the
                // captcha has to be shown again.
                int errCode = parseErrorCode(loginResponse);
                showCaptcha = errCode == ResponseErrorMapping.Error.WRONG_CAPTCHA.code;
                break;
            case 16:  // too many login tries
                status = Status.STATUS_ERROR;
                msg = ResponseErrorMapping.getTooManyLoginTriesError();
                showCaptcha = true;
                break;
            case 1:  // success
                status = Status.STATUS_SUCCESS;
                sessionId = loginResponse.getUserId();
                loginDate = loginResponse.getLoginDate();
                break;
            // Statuses 2 and 3 are both handled as a required regulation acceptance.
            case 2:
            case 3:  // regulation has to be accepted
                status = Status.STATUS_REGULATION;
                showRegulation = true;

                // The regulation id and its effect date are read from the response data into a
                // Bundle for the regulation screen.
                JsonElement data = loginResponse.getData();
                regulationParams = new Bundle();
                regulationParams.putInt("regulationId", data.getAsJsonObject().get("regulation").getAsInt());
                regulationParams.putString("regulationDate", data.getAsJsonObject().get("regulationEffectDate").getAsString());
                break;
            default:
                throw new UnsupportedOperationException();
        }
    }

    /**
     * Returns -1 when the message is not a number. Integer.valueOf also throws
     * NumberFormatException for null, so a missing message gives -1 too.
     */
    private static int parseErrorCode(LoginResponse loginResponse) {
        int errCode;
        try {
            errCode = Integer.valueOf(loginResponse.getMsg());
        } catch (NumberFormatException ex) {
            errCode = -1;
        }

        return errCode;
    }

    public final boolean isSuccess(){
        return status == Status.STATUS_SUCCESS;
    }

    /**
     * Check if given id of a field is related to an error which occured
     * @param formFieldType form field id
     * @return if is marked as related
     */
    public final boolean isFieldMarkedRed(FormFieldType formFieldType) {
        return formFieldTypesToMarkRed.contains(formFieldType);
    }

    /**
     * Clear error related to a given form field, when application notifies
     * the adapter that wrong field has been modified - error is removed
     */
    public final void clearFieldError(FormFieldType fieldThatDoesntRelateToError) {
        // The callback fires only if this field was actually marked. It is then dropped, so the
        // error view is cleared at most once per adapter.
        if (formFieldTypesToMarkRed.remove(fieldThatDoesntRelateToError)) {  // if there was related error
            if (removeErrorAfterModifiedCallback != null) {  // call related app interface (remove error message from the view)
                removeErrorAfterModifiedCallback.clearErrors();
                removeErrorAfterModifiedCallback = null;
            }
        }
    }

    @Override
    public String toString() {
        return "LoginResponseAdapter{" +
                "msg='" + msg + '\'' +
                ", status=" + status +
                ", sessionId='" + sessionId + '\'' +
                ", loginDate='" + loginDate + '\'' +
                ", suggestedNick='" + suggestedNick + '\'' +
                ", showCaptcha=" + showCaptcha +
                ", showRegulation=" + showRegulation +
                ", regulationParams=" + regulationParams +
                ", formFieldTypesToMarkRed=" + formFieldTypesToMarkRed +
                ", removeErrorAfterModifiedCallback=" + removeErrorAfterModifiedCallback +
                '}';
    }
}
