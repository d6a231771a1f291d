package pl.obsalix.androidtoolbox.versionchecker;

/**
 * Interface definition for a callback to be invoked when the version check finishes
 */

public interface VersionCheckListener {

    /**
     * Called when the user chose to update (eg. by clicking 'Tak')
     * or declined an update that is required
     */
    void onUpdateHandled();

    /**
     * Called when no update dialog is shown
     * or the user declined an optional update
     */
    void onUpdateSkipped();
}
