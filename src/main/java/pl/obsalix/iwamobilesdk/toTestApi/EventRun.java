/*
 * Runnable that passes its first three strings to IWA.INSTANCE.onEvent; fewer than three makes
 * run() throw ArrayIndexOutOfBoundsException, and extras are ignored.
 */
package pl.obsalix.iwamobilesdk.toTestApi;

import pl.obsalix.iwamobilesdk.IWA;

public class EventRun implements Runnable
{
    private final String[] eventArgs;

    public EventRun(String... eventArgs)
    {
        this.eventArgs = eventArgs;
    }

    @Override
    public void run()
    {
        IWA.INSTANCE.onEvent(
                eventArgs[0],
                eventArgs[1],
                eventArgs[2]);
    }
}
