/*
 * Routes two callback kinds through one object chosen by id. As an Rx Consumer, id 0 applies the
 * user's message color, font and bold, italic and underline settings to the channel footer's input
 * field, and other ids forward the value as an error to a CompletableObserver. As a Task
 * completion listener it cancels a scheduled future. The type of viewObject must match the path
 * taken, or a cast throws ClassCastException.
 */
package app.listeners;

import android.graphics.Typeface;
import android.widget.TextView;

import app.chat.bridge.UserPreferences;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.host.IconCatalog;

import java.util.concurrent.ScheduledFuture;

import pl.obsalix.czateria.comp.channel.footer.ChannelFragmentFooter;
import androidx.core.content.ContextCompat;

public final class ActionDispatcher implements io.reactivex.functions.Consumer, OnCompleteListener {

    public final int id;
    public final Object viewObject;

    public ActionDispatcher(int id, Object viewObject) {
        this.id = id;
        this.viewObject = viewObject;
    }

    /**
     * viewObject must be a ScheduledFuture here whatever id is; cancel(false) lets a task that is
     * already running finish.
     */
    @Override
    public void onComplete(Task task) {
        ((ScheduledFuture) viewObject).cancel(false);
    }

    @Override
    public void accept(Object result) {
        switch (id) {
            // Id 0 styles the footer input, and every other id passes result as a Throwable to
            // onError.
            case 0: {

                final ChannelFragmentFooter footer = (ChannelFragmentFooter) viewObject;
                final UserPreferences listener = (UserPreferences) result;

                // In contrast mode the fixed catalog entry 12 replaces the color id the user
                // chose.
                footer.binding.messageInput.setTextColor(ContextCompat.getColor(footer.getContext(), IconCatalog.getColorEntry(footer.contrastMode ? 12 : listener.getMsgColorId()).colorRes));
                Typeface typeface = IconCatalog.fonts.get(listener.getMsgFontId()).typeface;
                TextView messageInput = footer.binding.messageInput;
                boolean bold = listener.isMsgBold();
                boolean italic = listener.isMsgItalic();
                boolean underline = listener.isMsgUnderline();
                // Both flags together need BOLD_ITALIC because the style is a single value; with
                // neither flag, the one-argument setTypeface applies the font as it is. Underline
                // is not a typeface style, so it is set through paint flags below.
                if (bold && italic) {
                    messageInput.setTypeface(typeface, Typeface.BOLD_ITALIC);
                } else if (bold) {
                    messageInput.setTypeface(typeface, Typeface.BOLD);
                } else if (italic) {
                    messageInput.setTypeface(typeface, Typeface.ITALIC);
                } else {
                    messageInput.setTypeface(typeface);
                }
                // 9 = underline + anti-alias, 1 = anti-alias only
                messageInput.setPaintFlags(underline ? 9 : 1);
                break;
            } default: {
                ((io.reactivex.CompletableObserver) viewObject).onError((Throwable) result);
                break;
            }
        }
    }
}
