/*
 * Single click listener shared by several dialogs. The kind chosen at construction selects the
 * action. Kinds 0 to 3 each cast the owner to one dialog type and dismiss it; any other kind posts
 * a HeaderViewHolder for a ToolbarFragment's right icon.
 */
package app.dialog;

import android.view.View;

import org.greenrobot.eventbus.EventBus;

import pl.obsalix.czateria.comp.main.ToolbarFragment;
import pl.obsalix.czateria.util.traffic.TrafficTracker;
import pl.obsalix.czateria.util.traffic.TrafficTracker.TrafficEvent;

import app.ui.HeaderViewHolder;
import app.ui3.BaseChatFragment;

public final class DialogClickListener implements View.OnClickListener {
    /**
     * The kind fixes what type the owner must be; a mismatch throws ClassCastException on the
     * first click.
     */
    public final int kind;
    public final BaseChatFragment owner;

    public DialogClickListener(final BaseChatFragment owner, final int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(final View v) {
        switch (this.kind) {
            case 0:
                // Used by BlockSendDialogFragment's positive button. The click is tracked before
                // dismissal so it is recorded either way.
                BaseDialogFragment fragment = (BlockSendDialogFragment) this.owner;
                TrafficTracker.INSTANCE.track(TrafficEvent.REGISTER_CLICK_BLOCK_DIALOG, "anuluj");
                fragment.notifyParent();
                break;
            case 1:
                ((AbuseTermsDialog) this.owner).notifyParent();
                break;
            case 2:
                ((RemoveAccountDialogFragment) this.owner).notifyParent();
                break;
            case 3:
                ((TooManyRoomsDialog) this.owner).notifyParent();
                break;
            default:
                // Wraps the toolbar's right icon in an event for bus subscribers.
                EventBus.getDefault().post(new HeaderViewHolder(((ToolbarFragment) this.owner).binding.rightIcon));
                break;
        }
    }
}
