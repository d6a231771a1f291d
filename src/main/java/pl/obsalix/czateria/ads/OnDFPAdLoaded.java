/*
 * An empty marker event, posted on EventBus when the publisher ad view finishes loading.
 */
package pl.obsalix.czateria.ads;

public class OnDFPAdLoaded {
}
