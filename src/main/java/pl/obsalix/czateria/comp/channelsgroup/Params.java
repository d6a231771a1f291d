package pl.obsalix.czateria.comp.channelsgroup;

import android.content.Context;

import pl.obsalix.czateria.R;

/**
 * Set of params needed for single ChannelGroupFragment
 */
public class Params {

    /** Vertical or horizontal padding between items */
    public final int padding;

    public Params(Context context) {
        // Pixels divided by density gives dp, e.g. 24 px at density 3 gives 8. The inner cast
        // truncates before dividing.
        padding = (int) ((int) (context.getResources().getDimension(R.dimen.channels_group_padding)) / context.getResources().getDisplayMetrics().density);
    }
}
