/*
 * Immutable event that pairs network details with the path that produced them. The listener shown
 * here always tags it OBSERVE_NETWORK.
 */
package pl.obsalix.czateria.comp.main;

public class NetworkConnectedEvent {

    public final NetworkListener.NetworkDetails networkDetails;
    public enum FROM {
        OBSERVE_NETWORK,
        CHECK_INTERNET
    }
    public final FROM from;

    public NetworkConnectedEvent(FROM from, NetworkListener.NetworkDetails networkDetails) {
        this.from             = from;
        this.networkDetails   = networkDetails;
    }

    @Override
    public String toString() {
        // The details are printed through their own toString under the label isConnected.
        return "NetworkConnectedEvent{" +
                "isConnected=" + networkDetails +
                ", from=" + from +
                '}';
    }
}
