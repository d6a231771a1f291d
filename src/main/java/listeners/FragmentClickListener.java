package listeners;

import android.view.View;

import pl.obsalix.czateria.comp.channel.ChannelFragment;

/**
 * One click listener for several fragment buttons: id picks the branch, and target must be the
 * type that branch casts to.
 */
public final class FragmentClickListener implements View.OnClickListener {
    public final int id;
    public final Object target;

    public FragmentClickListener(int id, Object target) {
        this.id = id;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                // The channel's jump-to-newest button.
                ((ChannelFragment) this.target).scrollToBottom(true);
                return;
            default:
                throw new IllegalStateException("Unknown click id " + this.id);
        }
    }
}
