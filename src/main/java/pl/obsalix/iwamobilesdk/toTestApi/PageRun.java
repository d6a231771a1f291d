/*
 * Runnable that calls IWA.INSTANCE.onPage with the first four strings and the newVisit flag; with
 * fewer than four strings run() throws ArrayIndexOutOfBoundsException.
 */
package pl.obsalix.iwamobilesdk.toTestApi;

import pl.obsalix.iwamobilesdk.IWA;

public class PageRun implements Runnable
{
    private String[] pageArgs;
    private boolean newVisit;

    public PageRun(boolean newVisit, String... pageArgs)
    {
        this.pageArgs = pageArgs;
        this.newVisit = newVisit;
    }

    @Override
    public void run()
    {
        IWA.INSTANCE.onPage(
                pageArgs[0],
                pageArgs[1],
                pageArgs[2],
                pageArgs[3],
                newVisit);
    }
}
