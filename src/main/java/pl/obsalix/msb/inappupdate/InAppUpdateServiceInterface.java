/*
 * Declares in-app update operations; checkUpdate takes separate day thresholds for flexible and
 * immediate updates, and onActivityResult receives request and result codes.
 */
package pl.obsalix.msb.inappupdate;

public interface InAppUpdateServiceInterface {

    void checkForUpdate();

    void completeUpdate();

    void registerInstallListener();

    void checkUpdate(int flexibleUpdateDaysValue, int immediateUpdateDaysValue);

    void cancelUpdate();

    void onActivityResult(int requestCode, int resultCode);
}
