/*
 * Dispatches clicks by type to one of four owners held in target. Type 0 opens the emoticons page
 * in the chat footer, and 1 toggles password visibility in a TextInputLayout. Type 2 switches the
 * about screen to the PROD environment. Any other type empties a search field while its clear
 * button is visible.
 */
package app.listeners;

import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

import app.settings.AboutAppFragment;
import app.host.Hosts;
import chat.emoticons.EmoticonsPage;
import pl.obsalix.czateria.comp.channel.footer.ChannelFragmentFooter;
import pl.obsalix.czateria.comp.main.popup.common.SearchLayout;

public final class TaggedClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public TaggedClickListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0:
                ChannelFragmentFooter footer = (ChannelFragmentFooter) target;
                // A new EmoticonsPage is created on each click and handed to the footer with the
                // tapped icon.
                footer.selectIcon((android.widget.ImageView) v, new EmoticonsPage());
                break;
            case 1:
                // Toggles password masking while keeping the cursor position
                TextInputLayout inputLayout = (TextInputLayout) target;
                TextView editText = inputLayout.getEditText();
                if (editText != null) {
                    // The selection end is read before the transformation is swapped so it can be
                    // put back afterwards. It is -1 when the text has no selection, and then
                    // nothing is restored.
                    int selectionEnd = editText.getSelectionEnd();
                    TextView currentEditText = inputLayout.getEditText();
                    // A PasswordTransformationMethod in place means the text is masked, so it is
                    // removed to reveal the text. Any other method, or none, is replaced by the
                    // password mask.
                    if (currentEditText != null && currentEditText.getTransformationMethod() instanceof PasswordTransformationMethod) {
                        inputLayout.getEditText().setTransformationMethod(null);
                    } else {
                        inputLayout.getEditText().setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    if (selectionEnd >= 0) {
                        inputLayout.getEditText().setSelection(selectionEnd);
                    }
                    // The end icon's drawable state is refreshed to follow the new masked or
                    // visible state.
                    inputLayout.refreshEndIconDrawableState();
                }
                break;
            case 2:
                AboutAppFragment aboutAppFragment = (AboutAppFragment) target;
                aboutAppFragment.changeEnvironment(Hosts.Environment.PROD);
                break;
            default:
                SearchLayout searchLayout = (SearchLayout) target;
                // Text is cleared only while the clear button is visible; clicks while it is
                // hidden do nothing.
                if (searchLayout.binding.clearButton.getVisibility() == View.VISIBLE) {
                    searchLayout.binding.searchInput.setText("");
                }
                break;
        }
    }
}
