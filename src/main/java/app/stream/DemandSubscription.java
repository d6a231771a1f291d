/*
 * Handle for a subscription that can be cancelled or asked for more through request with a long
 * amount.
 */
package app.stream;

public interface DemandSubscription
{
    void cancel();
    void request(long l);
}
