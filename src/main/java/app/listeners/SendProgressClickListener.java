package app.listeners;

import android.view.View;

import pl.obsalix.czateria.backend.event.priv.PrivOpenImageSourceEvent;
import pl.obsalix.czateria.comp.channel.footer.ChannelFragmentFooter;

/**
 * The type picks the action, and target must be the object that case casts to, or the click
 * throws ClassCastException. Type 0: the priv footer's take-photo button, sending a camera photo.
 */
public final class SendProgressClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public SendProgressClickListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
            default:
                ((ChannelFragmentFooter) this.target).requestPhotoSend(PrivOpenImageSourceEvent.ImageSource.CAMERA);
                return;
        }
    }
}
