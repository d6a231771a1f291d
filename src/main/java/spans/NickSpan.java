package spans;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import org.greenrobot.eventbus.EventBus;

import pl.obsalix.czateria.comp.channel.messagesarea.ChatMessage;
import pl.obsalix.czateria.comp.main.event.MessageReplyClickEvent;

/**
 * The author prefix of a chat line: a tap on it starts a reply to that nick. It keeps the colour
 * and style the other spans give the nick.
 */
public final class NickSpan extends ClickableSpan {

    public final String nick;
    public final ChatMessage message;

    public NickSpan(String nick, ChatMessage message) {
        this.nick = nick;
        this.message = message;
    }

    @Override
    public void onClick(View widget) {
        EventBus.getDefault().post(new MessageReplyClickEvent(nick));
    }

    @Override
    public void updateDrawState(TextPaint ds) {
    }
}
