package spans;

import android.graphics.drawable.Drawable;

import pl.obsalix.czateria.comp.channel.messagesarea.ChatMessage;
import pl.obsalix.czateria.comp.channel.messagesarea.TextMessageView;

/**
 * A GIF of a message's text, once GifRepository has loaded it: its image replaces the tag from
 * start to end, scaled by density, and the view shows the message again.
 */
public final class GifSpanCallback implements io.reactivex.functions.Consumer<Drawable> {
    public final ChatMessage message;
    public final int start;
    public final int end;
    public final float density;
    public final TextMessageView view;

    public GifSpanCallback(ChatMessage message, int start, int end, float density, TextMessageView view) {
        this.message = message;
        this.start = start;
        this.end = end;
        this.density = density;
        this.view = view;
    }

    @Override
    public void accept(Drawable drawable) {
        message.addImageSpan(start, end, drawable, density, view);
    }
}
