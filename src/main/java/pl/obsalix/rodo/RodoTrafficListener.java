/*
 * Callbacks registered through RodoAppConnector.trafficListener for state, status, traffic-action
 * and dialog events.
 */
package pl.obsalix.rodo;

public interface RodoTrafficListener {

    void onStateChanged(int state);

    void onStatusChanged(int status);

    void onTrafficAction(String ecName1, String ecName2, String eventDetail);

    void onDialogShown();

    void onDialogClosed();
}
