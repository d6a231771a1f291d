/*
 * Handles clicks for two views chosen by id. Id 0 focuses the footer's message input and asks the
 * input method to show the soft keyboard. Any other id toggles bold in the font settings panel.
 */
package app.listeners;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.host.IconCatalog;

import pl.obsalix.czateria.comp.channel.footer.ChannelFragmentFooter;
import pl.obsalix.czateria.view.NoPasteEditText;

import app.chat.style.FontSettingsPanel;

public final class ClickAction implements View.OnClickListener {

    public final int id;
    public final Object viewObject;

    public ClickAction(int id, Object viewObject) {
        this.id = id;
        this.viewObject = viewObject;
    }

    @Override
    public void onClick(View v) {
        switch (id) {
            case 0: {
                final ChannelFragmentFooter footer = (ChannelFragmentFooter) viewObject;

                // let's show keyboard
                footer.binding.messageInput.requestFocus();
                Context context = footer.getContext();
                NoPasteEditText messageInput = footer.binding.messageInput;
                // getSystemService may return null; in that case the input still takes focus but
                // no keyboard is shown. SHOW_IMPLICIT marks the request as not made explicitly by
                // the user.
                InputMethodManager inputMethodManager =
                        (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputMethodManager != null) {
                    inputMethodManager.showSoftInput(messageInput, InputMethodManager.SHOW_IMPLICIT);
                }
                break;
            } default: {
                final FontSettingsPanel fontSettingsPanel = (FontSettingsPanel) viewObject;
                fontSettingsPanel.toggleStyle(IconCatalog.FontStyle.StyleKind.BOLD);
            }
        }
    }
}
