/*
 * Abstract holder of a string id and an installs payload source.
 */
package app.callbacks;

public abstract class PayloadInfo {
    public abstract String getId();

    public abstract installs.PayloadSource getPayload();
}
