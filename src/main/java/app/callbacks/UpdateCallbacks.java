package app.callbacks;

/**
 * Told by the in-app update controller how the update flow it started ended (the activity result
 * code: RESULT_OK, RESULT_CANCELED or a failure code).
 */
public interface UpdateCallbacks {
    void onUpdateFlowResult(int resultCode);
}
