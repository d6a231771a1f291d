/*
 * Serves three Rx roles from one object, with id choosing the Consumer path. Id 0 shows a toast
 * when fetching settings fails. Id 2 loads a preferences object into the font settings panel and
 * refreshes its color, font and style controls. Other ids, 1 included, re-enable the login captcha
 * button and show the error. As a SingleOnSubscribe it emits the advertising id for a Context, and
 * as an Action it empties a ServiceClient's active rooms.
 */
package app.listeners;

import android.content.Context;
import android.widget.Toast;

import app.chat.bridge.ServiceClient;
import app.chat.bridge.UserPreferences;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import app.host.IconCatalog;

import app.login.LoginFragment;

import pl.obsalix.czateria.R;
import pl.obsalix.czateria.comp.channel.footer.ChannelFragmentFooter;

import app.chat.style.FontSettingsPanel;

import io.reactivex.SingleOnSubscribe;
/**
 * One class serves several callback interfaces; id and the viewObject type must match, otherwise
 * the casts throw ClassCastException. (The merged class also held pieces of Gson and of a
 * library's dependency graph, which nothing of the app calls.)
 */
public final class CallbackAdapter implements

        io.reactivex.functions.Consumer,
        io.reactivex.functions.Action,
        SingleOnSubscribe

{

    public final int id;
    public final Object viewObject;

    public CallbackAdapter(int id, Object viewobject) {
        this.id = id;
        this.viewObject = viewobject;
    }

    @Override
    public void accept(Object result) {
        switch (id) {
            case 0: {
                final ChannelFragmentFooter footer = (ChannelFragmentFooter) viewObject;
                Toast.makeText(footer.getContext(), R.string.global_setting_fetch_error, Toast.LENGTH_SHORT).show();
                break;
            } case 2: {
                final FontSettingsPanel settingsPanel = (FontSettingsPanel) viewObject;
                settingsPanel.listener = (UserPreferences) result;

                // The color id is used directly as the adapter position. The row highlighted
                // before is redrawn first, then the new one, so that only one row shows as
                // selected.
                int selectedId = settingsPanel.listener.getMsgColorId();
                int previousIndex = settingsPanel.colorAdapter.selectedIndex;
                // A negative selectedIndex means no row was highlighted, so there is nothing to
                // redraw.
                if (previousIndex >= 0) {
                    settingsPanel.colorAdapter.notifyItemChanged(previousIndex);
                }
                settingsPanel.colorAdapter.selectedIndex = selectedId;
                settingsPanel.colorAdapter.notifyItemChanged(selectedId);

                settingsPanel.selectFont(IconCatalog.fonts.get(settingsPanel.listener.getMsgFontId()));
                settingsPanel.updateStyleView(IconCatalog.FontStyle.StyleKind.BOLD, settingsPanel.listener.isMsgBold());settingsPanel.updateStyleView(IconCatalog.FontStyle.StyleKind.ITALIC, settingsPanel.listener.isMsgItalic());
                settingsPanel.updateStyleView(IconCatalog.FontStyle.StyleKind.UNDERLINE, settingsPanel.listener.isMsgUnderline());
                break;
            } default: {
                LoginFragment fragment = (LoginFragment) viewObject;
                Throwable th = (Throwable) result;

                // The button is enabled again after the failure so that another attempt can be
                // made.
                fragment.binding.captchaBtn.setEnabled(true);
                fragment.showError(th);
            }
        }
    }

    @Override
    public void subscribe(io.reactivex.SingleEmitter callback) {
        try {
            // getAdvertisingIdInfo blocks and may throw. Every exception goes to onError instead
            // of escaping subscribe, so the Single always ends with either a success or an error.
            callback.onSuccess(AdvertisingIdClient.getAdvertisingIdInfo(((Context) viewObject)).getId());
        } catch (Exception e) {
            callback.onError(e);
        }
    }

    /**
     * The shared collection is cleared in place, so every holder of activeRooms sees it empty.
     */
    @Override
    public void run() {
        ((ServiceClient) viewObject).activeRooms.clear();
    }
}
