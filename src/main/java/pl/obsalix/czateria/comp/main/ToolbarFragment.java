/*
 * Keeps the main toolbar in step with chat state arriving on the default EventBus. Three username
 * sets, for open privs, privs with unread messages and pending invitations, are seeded from the
 * sticky ServiceSessionStateEvent and updated by the priv events; after each change updateButtons
 * picks the left icon and its visibility. The sticky InternalAppStateEvent sets the title, close
 * icon, click handler and current priv name. The sets are created and the fragment registered in
 * onCreateView and unregistered in onDestroyView, so every handler assumes the binding and sets
 * exist.
 */
package pl.obsalix.czateria.comp.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import java.util.LinkedHashSet;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.settings.ActionClickListener;
import app.dialog.DialogClickListener;
import app.ui.SelectableItemHolder;
import app.ui3.BaseChatFragment;
import app.settings2.Settings2;

import pl.obsalix.czateria.R;
import pl.obsalix.czateria.backend.api.pojo.Priv;
import pl.obsalix.czateria.backend.api.pojo.Room;
import pl.obsalix.czateria.backend.service.ChatServiceBase;
import pl.obsalix.czateria.backend.service.PrivState;

import pl.obsalix.czateria.backend.event.priv.PrivClosedEvent;
import pl.obsalix.czateria.backend.event.priv.PrivIgnoreEvent;
import pl.obsalix.czateria.backend.event.priv.NewPrivAddEvent;
import pl.obsalix.czateria.backend.event.priv.PrivLogoutEvent;
import pl.obsalix.czateria.backend.event.priv.PrivRefuseEvent;
import pl.obsalix.czateria.backend.event.priv.NewPrivMessageReceivedEvent;
import pl.obsalix.czateria.backend.event.priv.InvitationAcceptEvent;

import session.ServiceSessionStateEvent;

import app.databinding.ToolbarBinding2;

import app.toolbar.ToolbarClickListener;

import pl.obsalix.czateria.comp.main.event.InternalAppStateEvent;
import app.events.LogoutEvent;

import app.events.ChannelListEvent;
import app.events.ChannelSwitchEvent;
import app.events.EnterChannelEvent;
import app.events.LoginChannelEvent;
import timber.log.Timber;

public class ToolbarFragment extends BaseChatFragment {

    public enum ToolbarMode {
        FOR_ROOM,
        FOR_PRIV,
        FOR_ROOMS_GROUP("Pokoje"),
        FOR_FRIENDS_GROUP("Osoby"),
        OTHER;

        private String toolbarText;

        ToolbarMode() {
            this("");
        }

        ToolbarMode(String toolbarText) {
            this.toolbarText = toolbarText;
        }

        /**
         * Returns the first mode whose text matches, in declaration order. FOR_ROOM, FOR_PRIV and
         * OTHER all have "", so "" maps to FOR_ROOM. "Osoby" maps to FOR_FRIENDS_GROUP, and null
         * or any unknown text falls through to OTHER.
         */
        public static ToolbarMode fromToolbarText(String toolbarText) {
            ToolbarMode[] values = ToolbarMode.values();
            for (ToolbarMode modeAvail : values) {
                if (modeAvail.getToolbarText().equals(toolbarText)) {
                    return modeAvail;
                }
            }
            return OTHER;
        }

        public final String getToolbarText() {
            return toolbarText;
        }
    }

    public ToolbarBinding2 binding;
    public ChatServiceBase serviceSession;

    /**
     * Holds the name shown in FOR_PRIV or FOR_ROOM mode, and "" otherwise. Messages from this name
     * are not marked unread unless isStatusActive is set.
     */
    public String currentPrivName = "";
    public boolean isStatusActive;

    /**
     * Username sets. Insertion order is kept, so toArray()[0] in updateButtons is the earliest
     * unread name still present.
     */
    public LinkedHashSet privs;
    public LinkedHashSet privsUnread;
    public LinkedHashSet invitations;

    /**
     * When true, the next updateButtons call also posts a navigation event and then resets the
     * flag, so it acts once.
     */
    public boolean pendingUpdate = false;
    /**
     * Read once when the fragment is constructed, so a later change to the setting takes effect
     * only on a new instance.
     */
    public final boolean useContrast = Settings2.isHighContrast();

    /**
     * A username may sit in any of the sets, so it is removed from all three before the icon is
     * refreshed.
     */
    public final void removePriv(String str) {
        this.privs.remove(str);
        this.privsUnread.remove(str);
        this.invitations.remove(str);

        updateButtons();
    }

    public final void updateButtons() {
        boolean arePrivs = !this.privs.isEmpty();
        boolean arePrivsUnread = !this.privsUnread.isEmpty();
        boolean areInvitations = !this.invitations.isEmpty();

        ToolbarBinding2 toolbarBinding = this.binding;
        // The left icon is shown when privs or invitations are non-empty; unread names alone do
        // not make it visible.
        toolbarBinding.leftIcon.setVisibility((this.privs.isEmpty() && this.invitations.isEmpty()) ? View.GONE : View.VISIBLE);

        Timber.d("showPrivButton: arePrivs: %b, arePrivsUnread: %b, areInvitations: %b", Boolean.valueOf(arePrivs), Boolean.valueOf(arePrivsUnread), Boolean.valueOf(areInvitations));

        int a = this.useContrast ? R.drawable.ic_message_d_contrast : R.drawable.ic_message_d;
        int b = this.useContrast ? R.drawable.ic_message_c_contrast : R.drawable.ic_message_c;
        int c = this.useContrast ? R.drawable.ic_message_b_contrast : R.drawable.ic_message_b;
        int d = this.useContrast ? R.drawable.ic_message_a_contrast : R.drawable.ic_message_a;

        // Icon choice: invitations with unread uses the _d variant, invitations only _c, unread
        // only _b, and neither _a. Each has a contrast twin.
        if (!this.invitations.isEmpty()) {
            toolbarBinding = this.binding;

            toolbarBinding.leftIcon.setImageResource(this.privsUnread.isEmpty() ? b : a);
        } else {
            toolbarBinding = this.binding;

            toolbarBinding.leftIcon.setImageResource(this.privsUnread.isEmpty() ? d : c);
        }

        // If exactly one priv is unread and there are no invitations, that priv is opened
        // directly; e.g. privsUnread {x} with no invitations posts LoginChannelEvent for x.
        // Otherwise a SelectableItemHolder for the left icon is posted if anything is unread or
        // invited. If all sets are empty, nothing is posted, but the flag is still cleared.
        if (this.pendingUpdate) {
            if (this.privsUnread.size() != 1 || !this.invitations.isEmpty()) {
                if (!this.privsUnread.isEmpty() || !this.invitations.isEmpty()) {
                    EventBus.getDefault().post(new SelectableItemHolder(this.binding.leftIcon, 0));
                }
            } else {
                EventBus.getDefault().post(new LoginChannelEvent(new Priv((String) this.privsUnread.toArray()[0]), false, null));
            }
            this.pendingUpdate = false;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Timber.d("onCreateView");

        this.binding = DataBindingUtil.inflate(layoutInflater, R.layout.main_toolbar, viewGroup, false);
        this.binding.setContrast(this.useContrast);
        this.privs = new LinkedHashSet<String>();
        this.privsUnread = new LinkedHashSet<String>();
        this.invitations = new LinkedHashSet<String>();
        EventBus.getDefault().register(this);
        this.binding.leftIcon.setOnClickListener(new ActionClickListener(this, 4));
        this.binding.rightIcon.setOnClickListener(new DialogClickListener(this, 4));
        return this.binding.getRoot();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);

        this.privs.clear();
        this.privsUnread.clear();
        this.invitations.clear();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NewPrivAddEvent privInviteEvent) {
        // Only invitations not yet accepted are recorded (PrivManager sets the flag from isAccepted,
        // as the opened-privs popup reads it).
        if (!privInviteEvent.isOnline) {
            Timber.d("NewPrivInviteEvent: %s", privInviteEvent.getPrivState());
            this.invitations.add(privInviteEvent.getPrivState().getUsername());
            updateButtons();
        }
    }

    /**
     * Because the event is sticky, the last state is delivered as soon as onCreateView registers,
     * which seeds the sets. Entries are only added, never cleared, and duplicates are absorbed by
     * the sets. The right icon is only ever shown here, never hidden.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ServiceSessionStateEvent serviceSessionStateEvent) {
        ChatServiceBase backendService = (ChatServiceBase) serviceSessionStateEvent.service;
        this.serviceSession = backendService;
        Timber.d("NewServiceSessionStateEvent: %s, %s", this.serviceSession.getOpenedPrivsState().getPrivStates(), this.serviceSession.getOpenedRoomsState().getRooms());

        if (!this.serviceSession.getOpenedRoomsState().getRooms().isEmpty()) {
            this.binding.rightIcon.setVisibility(View.VISIBLE);
        }
        for (PrivState it : this.serviceSession.getOpenedPrivsState().getPrivStates()) {
            if (!it.isAcceptedByMe()) {
                this.invitations.add(it.getUsername());
            } else {
                this.privs.add(it.getUsername());
                if (it.hasAnyUnreadMessage()) {
                    this.privsUnread.add(it.getUsername());
                }
            }
        }
        updateButtons();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(InvitationAcceptEvent invitationAcceptEvent) {
        Timber.d("InvitationAcceptEvent: %s", invitationAcceptEvent.getPrivState());
        // Acceptance moves the name from invitations to privs without marking it unread.
        this.invitations.remove(invitationAcceptEvent.getPrivState().getUsername());
        this.privs.add(invitationAcceptEvent.getPrivState().getUsername());
        Timber.d("InvitationAcceptEvent, current state: invitations: %s, privs: %s", this.invitations, this.privs);
        updateButtons();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NewPrivMessageReceivedEvent privMessageEvent) {
        Timber.d("NewPrivMessageReceivedEvent: %s", privMessageEvent.getPrivState());
        // Only accepted privs can turn unread. A message from the priv in view is skipped unless
        // isStatusActive is true; e.g. viewing x with no popup ignores x's messages but marks y's.
        if (privMessageEvent.getPrivState().isAcceptedByMe()) {
            if (!privMessageEvent.getPrivState().getUsername().equals(this.currentPrivName) || this.isStatusActive) {
                this.privsUnread.add(privMessageEvent.getPrivState().getUsername());
                Timber.d("NewPrivMessageReceivedEvent, current state: privsUnread: %s", this.privsUnread);
                updateButtons();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PrivClosedEvent privClosedEvent) {
        Timber.d("PrivClosedEvent: isIncoming: %b, %s", Boolean.valueOf(privClosedEvent.isIncoming), privClosedEvent.getPrivState());

        if (!privClosedEvent.getPrivState().isAcceptedByMe() || !privClosedEvent.isIncoming) {
            removePriv(privClosedEvent.getPrivState().getUsername());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PrivIgnoreEvent privIgnoreEvent) {
        Timber.d("PrivIgnoreEvent: isIncoming: %b, %s", Boolean.valueOf(privIgnoreEvent.isIncoming), privIgnoreEvent.getPrivState());

        // Only an ignore that did not come from the other side removes the entry; incoming ones
        // change nothing here.
        if (!privIgnoreEvent.isIncoming) {
            removePriv(privIgnoreEvent.getPrivState().getUsername());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PrivLogoutEvent privLogoutEvent) {
        Timber.d("PrivLogoutEvent: isIncoming: %b, %s", Boolean.valueOf(privLogoutEvent.isIncoming), privLogoutEvent.getPrivState());

        // Same rule as for a closed priv: an incoming logout of an accepted priv keeps the entry.
        if (!privLogoutEvent.getPrivState().isAcceptedByMe() || !privLogoutEvent.isIncoming) {
            removePriv(privLogoutEvent.getPrivState().getUsername());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PrivRefuseEvent privRefuseEvent) {
        Timber.d("PrivRefuseEvent: isIncoming: %b, %s", Boolean.valueOf(privRefuseEvent.isIncoming), privRefuseEvent.getPrivState());

        // Only a refusal that did not come from the other side removes the entry.
        if (!privRefuseEvent.isIncoming) {
            removePriv(privRefuseEvent.getPrivState().getUsername());
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(InternalAppStateEvent internalAppStateEvent) {
        ToolbarMode mode = internalAppStateEvent.status;
        String text = internalAppStateEvent.toolbarText;
        Timber.d("InternalAppStateEvent: %s, %s", mode, text);
        boolean active = internalAppStateEvent.popupVisible;
        Timber.d("setStatus: %s, %s", mode, text);

        ToolbarBinding2 toolbarBinding = this.binding;
        // The close icon appears only in the two room modes.
        toolbarBinding.closeIcon.setVisibility((mode == ToolbarMode.FOR_ROOM || mode == ToolbarMode.FOR_ROOMS_GROUP) ? View.VISIBLE : View.GONE);

        this.binding.container.setOnClickListener(new ToolbarClickListener(this, mode, text));

        this.binding.title.setText(text);

        this.currentPrivName = (mode == ToolbarMode.FOR_PRIV || mode == ToolbarMode.FOR_ROOM) ? text : "";

        if (mode == ToolbarMode.FOR_PRIV) {
            // The privs.add call sits inside the log arguments, so the priv in view is added to
            // privs only through this statement; removing the log line would drop the add.
            Timber.d("wasAdd: %s, %b", text, Boolean.valueOf(this.privs.add(text)));
            // Unread is cleared for the priv in view only when no popup is covering it.
            if (!active) {
                this.privsUnread.remove(text);
            }
        }

        // Stored after its use above, and read later by the new-message handler.
        this.isStatusActive = active;

        updateButtons();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EnterChannelEvent enterChannelEvent) {
        Timber.d("EnterChannelEvent");

        // Entering a room shows the right icon; entering a priv only refreshes the left icon;
        // other channel types are ignored.
        if (enterChannelEvent.getChannel() instanceof Room) {
            this.binding.rightIcon.setVisibility(View.VISIBLE);
        } else if (enterChannelEvent.getChannel() instanceof Priv) {
            updateButtons();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LogoutEvent logoutEvent) {
        Timber.d("LogoutEvent");

        // Both icons are hidden directly without calling updateButtons, so a pending pendingUpdate
        // survives a logout.
        this.binding.rightIcon.setVisibility(View.GONE);

        this.privs.clear();
        this.privsUnread.clear();
        this.invitations.clear();

        this.binding.leftIcon.setVisibility(View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ChannelSwitchEvent channelSwitchEvent) {
        Timber.d("LogoutLastRoomEvent");

        // After the sets are cleared, updateButtons hides the left icon and clears pendingUpdate
        // without posting anything.
        this.binding.rightIcon.setVisibility(View.GONE);

        this.privs.clear();
        this.privsUnread.clear();
        this.invitations.clear();

        updateButtons();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ChannelListEvent channelListEvent) {
        Timber.d("LogoutLastPrivEvent");

        // Only refreshes the left icon from the current sets; nothing is changed.
        updateButtons();
    }
}
