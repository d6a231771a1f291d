package pl.obsalix.iwamobilesdk.toTestApi;

import pl.obsalix.iwamobilesdk.IWA;

public class PageEndRun implements Runnable
{
    private final float[] scrollValues;

    /**
     * Needs at least three floats. Fewer throw ArrayIndexOutOfBoundsException inside run().
     */
    public PageEndRun(float... scrollValues)
    {
        this.scrollValues = scrollValues;
    }

    @Override
    public void run()
    {
        IWA.INSTANCE.onPageEnd(
                scrollValues[0],    // currentScrollY
                scrollValues[1],    // scrollHeight
                scrollValues[2],    // viewHeight
                Math.random() < 0.5);  // randomly use the flag which tells whether there's a good scroll y value
    }
}
