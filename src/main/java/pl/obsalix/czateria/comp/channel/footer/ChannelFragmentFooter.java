/*
 * Drives the message-entry footer below a chat channel, serving either rooms or privs depending on
 * roomFooter. The layout is inflated lazily on the first sticky InternalAppStateEvent. That
 * handler also switches target and saves and restores typed text per channel in
 * ChannelFragment.channelStates. Footer icons open InputBinder pages in pageContainer; while the
 * soft keyboard is open, a page request waits in pendingAction until the keyboard-hidden event
 * runs it. Keyboard visibility also widens or narrows the input container. EventBus delivers state
 * changes between onAttachedToWindow and onDetachedFromWindow, and sends go through a
 * preference-id Single whose subscription is kept in disposables.
 */
package pl.obsalix.czateria.comp.channel.footer;

import io.reactivex.disposables.CompositeDisposable;
import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import app.listeners.ConfirmActionClickListener;

import pl.obsalix.czateria.comp.main.NetworkConnectedEvent;
import pl.obsalix.czateria.backend.event.ActiveCredentialsUpdateEvent;
import pl.obsalix.czateria.backend.event.NewServiceSessionStateEvent;

import app.listeners.MenuActionClickListener;
import app.listeners.BadBehaviourSendClickListener;
import app.listeners.FetchErrorHandler;
import app.listeners.FooterFocusListener;
import app.listeners.FooterImageRunnable;
import app.listeners.ActionDispatcher;
import app.listeners.CallbackAdapter;
import app.listeners.ReportAbuseSender;
import app.listeners.ReportActionClickListener;
import app.listeners.ClickDispatcher;
import app.listeners.RoomMessageSender;
import app.listeners.FooterResultHandler;
import app.listeners.SendProgressClickListener;
import app.listeners.TaggedClickListener;

import app.input.InputBinder;

import app.nav.Route;

import compat.ContextColors;

import io.reactivex.internal.observers.ConsumerSingleObserver;

import java.util.Arrays;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import app.chat.bridge.AppUtils;
import app.chat.bridge.SessionManager;

import app.dialog.BlockSendDialogFragment;
import app.dialog.RegistrationNotificationDialog;

import session.ServiceSessionStateEvent;

import org.greenrobot.eventbus.ThreadMode;

import pl.obsalix.czateria.R;
import pl.obsalix.czateria.backend.api.pojo.BaseRoom;
import pl.obsalix.czateria.backend.api.pojo.Priv;
import pl.obsalix.czateria.backend.api.pojo.Room;
import pl.obsalix.czateria.backend.service.ChatServiceBase;
import pl.obsalix.czateria.backend.service.PrivState;
import pl.obsalix.czateria.comp.channel.ChannelFragment;
import pl.obsalix.czateria.comp.channel.messagesarea.ChatMessage;
import pl.obsalix.czateria.comp.main.MainActivity;
import pl.obsalix.czateria.exception.BannedRoomException;
import pl.obsalix.czateria.exception.NoConnectedRoomException;
import pl.obsalix.czateria.util.traffic.TrafficTracker;
import pl.obsalix.czateria.util.traffic.TrafficTracker.TrafficEvent;
import pl.obsalix.czateria.view.NoPasteEditText;

import pl.obsalix.czateria.backend.event.priv.PrivOpenImageSourceEvent;
import pl.obsalix.czateria.backend.event.priv.PrivFirstPhotoMessageEvent;
import pl.obsalix.czateria.backend.event.priv.PrivConfirmedMessageEvent;
import pl.obsalix.czateria.backend.event.priv.NewPrivAddEvent;
import pl.obsalix.czateria.backend.event.priv.PhotoMessageSendedEvent;
import pl.obsalix.czateria.backend.event.priv.PrivAvailableChangeEvent;

import logging.Logger2;

import app.settings2.Settings2;

import app.databinding.FooterBaseBinding;

import app.ui.util.EmptyActionModeCallback;
import app.ui.util.EmptyAnimationListener;
import app.ui.util.IconTextFormatter;
import app.ui.util.WidthAnimation;

import io.reactivex.Single;

import pl.obsalix.czateria.comp.main.event.InternalAppStateEvent;
import pl.obsalix.czateria.comp.main.event.SoftKeyboardVisibilityChangeEvent;
import pl.obsalix.czateria.comp.main.event.MessageReplyClickEvent;
import pl.obsalix.czateria.comp.main.event.TakeAndSendPictureRequestEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ChannelFragmentFooter
        extends RelativeLayout
{
    /**
     * Zero, used as the hide-soft-input flag, as the flag passed to FooterImageRunnable, and in
     * expandPanel as the width of a view not yet measured.
     */
    public static final int DEFAULT_FLAG = 0;

    /**
     * Holds every preference-load subscription made by subscribeEvents and sendMessage. It is
     * cleared on detach so pending loads stop; clear() rather than dispose() leaves it usable
     * after a reattach.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();

    public final FooterFocusListener focusListener = new FooterFocusListener(this);

    /**
     * Null until the first InternalAppStateEvent inflates the layout; every method that touches
     * views expects that event to have arrived.
     */
    public FooterBaseBinding binding;

    /**
     * True while the input container is widened over the room button set; guards expandPanel and
     * collapsePanel so each animation runs once per state change.
     */
    public boolean panelExpanded = false;

    /**
     * Icon whose page is open in pageContainer, or null when no page is shown; it is the toggle
     * key in selectIcon and the condition for the Back-key handling.
     */
    public ImageView selectedIcon;

    /**
     * Last panel passed to showPanel; clearSelection resets it but keeps the reference.
     */
    public InputBinder panel;

    /**
     * Active channel from the latest InternalAppStateEvent, a Room or a priv, which decides icon
     * visibility and the send path.
     */
    public BaseRoom target;

    /**
     * Page request made while the keyboard was open, run once by the keyboard-hidden event and
     * then dropped.
     */
    public FooterImageRunnable pendingAction;

    /**
     * Service from the sticky ServiceSessionStateEvent; may still be null when the first
     * InternalAppStateEvent arrives, since sticky delivery order is not fixed.
     */
    public ChatServiceBase chatState;

    public boolean keyboardOpen = false;

    /**
     * Read once at setup from the high-contrast setting and used to pick tint colours.
     */
    public boolean contrastMode;

    /**
     * Whether this footer serves rooms rather than privs; gates text saving and restoring,
     * nickname insertion and photo requests.
     */
    public boolean roomFooter;

    /**
     * Inflates nothing; the views are built when the first InternalAppStateEvent arrives after
     * attachment.
     */
    public ChannelFragmentFooter(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Logs the message and the stack trace at error level. A banned room or a missing room
     * connection then gets a long toast; any other cause gets only a warning log and no toast.
     */
    public static void showSendError(final ChannelFragmentFooter footer, final Throwable cause) {
        final Logger2.Tree log = Logger2.tree;
        log.error("Error: %s", cause.getMessage());
        log.error(Arrays.toString(cause.getStackTrace()));
        if (cause instanceof BannedRoomException) {
            Toast.makeText(footer.getContext(), R.string.dialog_banned_room_send_msg_desc, Toast.LENGTH_LONG)
                    .show();
        }
        else if (cause instanceof NoConnectedRoomException) {
            Toast.makeText(footer.getContext(), R.string.dialog_out_of_network_send_msg_desc, Toast.LENGTH_LONG)
                    .show();
        }
        else {
            log.warn(cause, "Can't send message");
        }
    }

    /**
     * Toggles the page for view: picking the selected icon again closes it. Otherwise the page
     * opens now, or after the keyboard hides if it is up. selectedIcon is assigned only after
     * showPanel, so showPanel can still untint the previous icon.
     */
    public final void selectIcon(final ImageView view, final InputBinder newPanel) {
        if (view == selectedIcon) {
            clearSelection();
        }
        else {
            if (!keyboardOpen) {
                showPanel(view, newPanel);
            }
            else {
                // the panel is shown once the keyboard has closed
                pendingAction = new FooterImageRunnable(this, view, newPanel, DEFAULT_FLAG);
            }
            selectedIcon = view;
            // Focus is dropped and the keyboard hidden so the page, not the keyboard, takes the
            // space below the input; a deferred pendingAction then waits for the keyboard-hidden
            // event.
            binding.messageInput.clearFocus();
            final InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(selectedIcon.getWindowToken(), DEFAULT_FLAG);
            }
        }
    }

    /**
     * Narrows the input container back with a 70 ms width animation and swaps the emoji icon for
     * the menu icon; does nothing unless panelExpanded.
     */
    public final void collapsePanel() {
        if (panelExpanded) {
            final int width = binding.footerContainer.getMeasuredWidth();
            // Button-set width minus emoji-icon width, passed negated to the animation; e.g. a 120
            // px set and a 40 px icon give 80, so -80 is passed.
            final int newWidth = binding.roomButtonSet.getMeasuredWidth() -
                    binding.emojiIcon.getMeasuredWidth();
            final Animation anim = new WidthAnimation(binding.footerContainer, width, -newWidth);
            anim.setDuration(70);
            final LayoutParams params = (LayoutParams) binding.footerContainer.getLayoutParams();
            anim.setAnimationListener(new EmptyAnimationListener() {
                @Override
                public void onAnimationEnd(final Animation animation) {
                    // Re-anchors the container after roomButtonSet only once the animation ends;
                    // expandPanel's listener removes this same rule when its animation starts.
                    params.addRule(RelativeLayout.END_OF, binding.roomButtonSet.getId());
                }
            });
            binding.footerContainer.startAnimation(anim);

            binding.emojiIcon.setVisibility(View.INVISIBLE);
            binding.menuIcon.setVisibility(View.VISIBLE);
            panelExpanded = false;
        }
    }

    public final void clearSelection() {
        binding.pageContainer.removeAllViews();
        binding.pageContainer.setVisibility(View.GONE);
        // tintIcon skips a null icon, so this also runs cleanly when nothing is selected.
        tintIcon(selectedIcon, false);
        selectedIcon = null;
        if (panel != null) {
            panel.reset();
        }
    }

    @Override
    public final boolean dispatchKeyEventPreIme(final KeyEvent event) {
        // With a page open, releasing Back closes the page and consumes the key before the IME or
        // the activity sees it; with no page, Back is handled normally.
        if (null != selectedIcon) {
            if (event.getAction() == KeyEvent.ACTION_UP && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                clearSelection();
                return true;
            }
        }
        return super.dispatchKeyEventPreIme(event);
    }

    /**
     * Replaces whatever page is shown with newPanel, bound to the message input. It untints
     * selectedIcon, which callers still hold at its previous value, then tints the new icon.
     */
    public final void showPanel(final ImageView view, final InputBinder newPanel) {
        // Logs the click under the room or priv event, with the panel's label as detail.
        TrafficTracker.INSTANCE.track(roomFooter ? TrafficEvent.CHAT_ROOM_CLICK_FOOTER_ICON :
                TrafficEvent.CHAT_PRIV_CLICK_FOOTER_ICON, newPanel.getLabel());
        binding.pageContainer.removeAllViews();
        newPanel.attach(binding.pageContainer, binding.messageInput);
        binding.pageContainer.setVisibility(View.VISIBLE);
        tintIcon(selectedIcon, false);
        tintIcon(view, true);
        panel = newPanel;
    }

    /**
     * Widens the input container toward the emoji icon with a 70 ms animation, showing the emoji
     * icon and hiding the menu icon.
     */
    public final void expandPanel() {
        if (!panelExpanded) {
            final int width = binding.footerContainer.getMeasuredWidth();
            // An unmeasured container reports width 0; nothing changes then and panelExpanded
            // stays false, so a later keyboard event can retry.
            if (width != DEFAULT_FLAG) {
                // E.g. container at x=200 and emoji icon at x=20, 40 px wide, give a target of
                // 140.
                final int targetWidth = (int) (binding.footerContainer.getX() -
                        binding.emojiIcon.getX() - binding.emojiIcon.getMeasuredWidth());
                final Animation anim = new WidthAnimation(binding.footerContainer, width, targetWidth);
                anim.setDuration(70);
                final LayoutParams layoutParams = (LayoutParams) binding.footerContainer.getLayoutParams();
                // Drops the END_OF anchor as the animation starts so the container may grow over
                // the button set.
                anim.setAnimationListener(new ClearRuleOnStartListener(layoutParams));
                binding.footerContainer.startAnimation(anim);

                binding.emojiIcon.setVisibility(View.VISIBLE);
                binding.menuIcon.setVisibility(View.INVISIBLE);

                panelExpanded = true;
            }
        }
    }

    /**
     * Expects chatState and target to be set. Unregistered users get the registration dialog
     * instead. In a priv footer, the posted event also reaches this view's own PrivOpenImageSourceEvent
     * handler.
     */
    public final void requestPhotoSend(final PrivOpenImageSourceEvent.ImageSource source) {
        AppUtils.checkMainThread();
        if (SessionManager.instance.isRegistered()) {
            // The priv state is looked up by the target's name among the service's opened privs.
            final PrivState priv = chatState.getOpenedPrivsState()
                    .getPrivState(target.getName());
            // The image source is set on the event after construction, so the handler at the end
            // of this class reads it from the field.
            final PrivOpenImageSourceEvent photoEvent = new PrivOpenImageSourceEvent(priv, null);
            photoEvent.imageSource = source;
            EventBus.getDefault().post(photoEvent);
        }
        else {
            EventBus.getDefault().post(new Route(RegistrationNotificationDialog.class, MainActivity.class));
        }
    }

    /**
     * Shows roomIcon only for a priv state that belongs to the current target (key id matched
     * case-insensitively) and has photo messages from the partner. Rooms, a null state and a state
     * for another user all hide it.
     */
    public final void updateButtonForUser(final PrivState priv) {
        if (target instanceof Room) {
            binding.roomIcon.setVisibility(View.GONE);
            return;
        }
        boolean show = false;
        if (priv != null && target != null && target.getKeyId().equalsIgnoreCase(priv.getUsername())) {
            if (priv.hasPhotoMessagesFromPartner()) {
                show = true;
            }
        }
        binding.roomIcon.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Rooms hide both timer views. For a priv, only a state matching the target changes anything:
     * both views show exactly when the priv is confirmed, and a null or foreign state leaves
     * visibility as it was.
     */
    public final void updateTimerIcons(final PrivState priv) {
        if (target instanceof Room) {
            binding.sendProgress.setVisibility(View.GONE);
            binding.uploadProgress.setVisibility(View.GONE);
            return;
        }
        if (priv != null && target != null && target.getKeyId().equalsIgnoreCase(priv.getUsername())) {
            binding.sendProgress.setVisibility(priv.isConfirmed() ? View.VISIBLE : View.GONE);
            binding.uploadProgress.setVisibility(priv.isConfirmed() ? View.VISIBLE : View.GONE);
            if (priv.isConfirmed()) {
                final long endTime;
                // -1 means no photo sent yet. A photo sent at 10000 ms makes the timers end at
                // 15000; without one they end at the later of the acceptation and confirmation
                // timestamps.
                if (priv.getLastPhotoSendTimestamp() != -1) {
                    endTime = priv.getLastPhotoSendTimestamp() +
                            TimeUnit.MILLISECONDS.convert(5, TimeUnit.SECONDS);
                }
                else {
                    endTime = Math.max(priv.getAcceptationTimestamp(), priv.getConfirmedTimestamp());
                }
                binding.uploadProgress.setEndTime(endTime);
                binding.sendProgress.setEndTime(endTime);
            }
        }
    }

    /**
     * Loads preference ids asynchronously; success goes to ActionDispatcher and failure to
     * CallbackAdapter, both bound to this footer. Each call adds one more subscription, and
     * earlier ones are disposed only when the view detaches.
     */
    public final void subscribeEvents() {
        AppUtils.checkMainThread();
        final Single observable = SessionManager.instance.loadPreferenceIds();
        final ConsumerSingleObserver subscription = new ConsumerSingleObserver<>(new ActionDispatcher(0, this),
                new CallbackAdapter(0, this));
        observable.subscribe(subscription);
        disposables.add(subscription);
    }

    /**
     * Sends the input through the room or priv path. A locked or closed target opens the
     * blocked-send dialog instead, with the room attached when the target is a Room. Empty input
     * is ignored, and a target that is neither Room nor Priv sends nothing.
     */
    public final void sendMessage() {
        if (Room.isLocked(target) || Room.isClosed(target)) {
            final Bundle args = new Bundle();
            if (target instanceof Room) {
                args.putParcelable("room", (Room) target);
            }
            EventBus.getDefault().post(new Route(BlockSendDialogFragment.class, MainActivity.class, args));
            return;
        }
        final Editable editable = binding.messageInput.getText();
        final String finalText = editable != null ? editable.toString() : "";
        if (!finalText.isEmpty()) {
            // Too many GIFs only shows a short toast whose text is formatted with 4; nothing is
            // sent and the input is kept.
            if (ChatMessage.hasTooManyGifs(finalText)) {
                Toast.makeText(getContext(), String.format(getContext()
                        .getString(R.string.too_many_gifs), 4), Toast.LENGTH_SHORT)
                        .show();
            }
            else {
                // Icon tags are converted before the text is given to the sender, which runs only
                // after the preference ids load.
                final String replaced = IconTextFormatter.replaceIconTags(finalText);
                if (target instanceof Room) {
                    TrafficTracker.INSTANCE.track(TrafficEvent.CHAT_ROOM_CLICK_FOOTER_SEND);
                    AppUtils.checkMainThread();
                    final Single observable = SessionManager.instance.loadPreferenceIds();
                    final ConsumerSingleObserver subscription = new ConsumerSingleObserver<>(new RoomMessageSender(this, replaced),
                            new FooterResultHandler(0, this));
                    observable.subscribe(subscription);
                    disposables.add(subscription);
                }
                else if (target instanceof Priv) {
                    TrafficTracker.INSTANCE.track(TrafficEvent.CHAT_PRIV_CLICK_FOOTER_SEND);
                    AppUtils.checkMainThread();
                    final Single observable = SessionManager.instance.loadPreferenceIds();
                    final ConsumerSingleObserver subscription = new ConsumerSingleObserver<>(new ReportAbuseSender(this, replaced),
                            new FetchErrorHandler(0, this));
                    observable.subscribe(subscription);
                    disposables.add(subscription);
                }
            }
        }
    }

    /**
     * SRC_IN replaces the icon's colour while keeping its alpha shape. The contrast setting picks
     * between two palettes, and a null icon is skipped.
     */
    public final void tintIcon(final ImageView icon, final boolean select) {
        if (icon != null) {
            final int selectedColor = contrastMode ?
                    R.color.colorSelectedItemContrast : R.color.colorSelectedItem;
            final int unselectedColor = contrastMode ?
                    R.color.colorUnselectedItemContrast : R.color.colorUnselectedItem;
            final int color = select ? selectedColor : unselectedColor;
            icon.setColorFilter(ContextColors.getColor(getContext(), color), PorterDuff.Mode.SRC_IN);
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration delivers the sticky ServiceSessionStateEvent and InternalAppStateEvent at
        // once, which is how the layout gets inflated after attach.
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregistering stops event delivery to the detached view, and clearing disposables
        // cancels preference loads still pending.
        EventBus.getDefault().unregister(this);
        disposables.clear();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final PrivAvailableChangeEvent event) {
        updateTimerIcons(event.privState);
    }

    public void setRoomFooter(final boolean roomFooter) {
        this.roomFooter = roomFooter;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final SoftKeyboardVisibilityChangeEvent event) {
        // Keyboard shown: widen the input and close any page. Keyboard hidden: run the deferred
        // page request first, then narrow the container.
        keyboardOpen = event.visible;
        if (keyboardOpen) {
            expandPanel();
            clearSelection();
        }
        else {
            if (pendingAction != null) {
                pendingAction.run();
                pendingAction = null;
            }
            collapsePanel();
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final ServiceSessionStateEvent event) {
        // Sticky, so a service posted before attachment still reaches this view when it registers.
        chatState = (ChatServiceBase) event.service;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final NewPrivAddEvent event) {
        // Refreshes both the photo icon and the timers; each method checks that the state belongs
        // to the current target.
        final PrivState priv = event.getPrivState();
        updateButtonForUser(priv);
        updateTimerIcons(priv);
        Logger2.tree.debug("RestoreFooter NewPrivAddEvent");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final PhotoMessageSendedEvent event) {
        final PrivState priv = event.getPrivState();
        // Only a photo sent to the current target counts. An open sendProgress page is closed, and
        // both timers restart at now plus 5000 ms.
        if (priv != null && target.getKeyId().equalsIgnoreCase(priv.getUsername())) {
            if (selectedIcon == binding.sendProgress) {
                clearSelection();
            }
            final long time = System.currentTimeMillis() +
                    TimeUnit.MILLISECONDS.convert(5, TimeUnit.SECONDS);
            binding.uploadProgress.setEndTime(time);
            binding.sendProgress.setEndTime(time);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final InternalAppStateEvent event) {
        // Setup runs only on the first delivery; later events only switch channels.
        if (null == binding) {
            // setup
            final LayoutInflater layoutInflater = LayoutInflater.from(getContext());
            binding = DataBindingUtil.inflate(layoutInflater, R.layout.channel_fragment_footer, this, true);

            contrastMode = Settings2.isHighContrast();
            binding.setContrastMode(contrastMode);

            // Each listener receives this footer. Sending is reachable from the send button, the
            // IME send action and a hardware Enter key-down.
            binding.sendWrapper.setOnClickListener(action -> sendMessage());
            binding.smileyIcon.setOnClickListener(new TaggedClickListener(0, this));
            binding.menuIcon.setOnClickListener(new ReportActionClickListener(0, this));
            binding.attachIcon.setOnClickListener(new MenuActionClickListener(0, this));
            binding.sendProgress.setOnClickListener(new ConfirmActionClickListener(0, this));
            binding.uploadProgress.setOnClickListener(new SendProgressClickListener(0, this));
            binding.emojiIcon.setOnClickListener(new BadBehaviourSendClickListener(0, this));
            binding.messageInput.setOnClickListener(view -> clearSelection());
            binding.footerContainer.setOnClickListener(view -> collapsePanel());

            binding.messageInput.setOnFocusChangeListener(focusListener);
            binding.messageInput.setOnEditorActionListener((v, actionId, event1) -> {
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    sendMessage();
                    return true;
                }
                return false;
            });
            binding.messageInput.setOnKeyListener((v, keyCode, event12) -> {
                if (keyCode == KeyEvent.KEYCODE_ENTER && event12.getAction() == KeyEvent.ACTION_DOWN) {
                    sendMessage();
                    return true;
                }
                return false;
            });
            binding.roomIcon.setOnClickListener(new ClickDispatcher(ClickDispatcher.FOOTER_REPORT_ABUSE, this));
            // Caps the input at 320 characters, for typed and for programmatically set text alike.
            binding.messageInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(320)});
            final NoPasteEditText messageInput = binding.messageInput;
            // Long-click is disabled so a long press does not start text selection in the input.
            messageInput.setLongClickable(false);
            messageInput.setCustomSelectionActionModeCallback(new EmptyActionModeCallback());

            // First preference load, started once the layout exists.
            subscribeEvents();
        }

        // save old room status and text
        if (target != null && (target instanceof Room) == roomFooter) {
            final HashMap channelStates = ChannelFragment.channelStates;
            ChannelFragment.ChannelState channelState = (ChannelFragment.ChannelState) channelStates.get(target);
            if (channelState == null) {
                channelState = new ChannelFragment.ChannelState();
                channelStates.put(target, channelState);
            }
            final Editable editable = binding.messageInput.getText();
            channelState.savedInput = editable != null ? editable.toString() : "";
        }
        // From here target is the newly active channel, possibly null.
        target = event.activeChannel;

        // priv stays null while the service is unknown; updateButtonForUser then hides roomIcon
        // and updateTimerIcons leaves the timers as they were.
        PrivState priv = null;
        if (target != null) {
            if (target instanceof Room) {
                binding.uploadProgress.setVisibility(View.GONE);
                binding.sendProgress.setVisibility(View.GONE);
                binding.roomIcon.setVisibility(View.GONE);
            }
            else {
                if (chatState != null) {
                    priv = chatState.getOpenedPrivsState().getPrivState(target.getName());
                }
                Logger2.tree.debug("RestoreFooter InternalAppStateEvent");
                updateButtonForUser(priv);
                updateTimerIcons(priv);
            }
        }

        // restore current room status and text
        if (target != null && (target instanceof Room) == roomFooter) {
            final HashMap channelStates = ChannelFragment.channelStates;
            ChannelFragment.ChannelState state = (ChannelFragment.ChannelState) channelStates.get(target);
            if (state == null) {
                state = new ChannelFragment.ChannelState();
                channelStates.put(target, state);
            }
            binding.messageInput.setText(state.savedInput);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final ActiveCredentialsUpdateEvent event) {
        // Reloads preference ids after a credentials change; the network and session events below
        // do the same.
        subscribeEvents();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final NetworkConnectedEvent event) {
        subscribeEvents();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final NewServiceSessionStateEvent event) {
        subscribeEvents();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final MessageReplyClickEvent event) {
        // Only room footers insert nicknames. Empty input gives "nick ", "hi" gives "hi nick ",
        // and "hi " gives "hi nick ", so words are never glued together.
        if (roomFooter) {
            TrafficTracker.INSTANCE.track(TrafficEvent.CHAT_ROOM_CLICK_FOOTER_COPY_NICK);
            final Editable editable = binding.messageInput.getText();
            Editable currentText = binding.messageInput.getText();
            final String textOrEmpty = currentText != null ? currentText.toString() : "";
            final boolean endsWithSpace = !textOrEmpty.isEmpty()
                    && textOrEmpty.charAt(textOrEmpty.length() - 1) == ' ';
            if (editable == null) {
                binding.messageInput.setText(event.userName + " ");
            }
            else {
                editable.append(textOrEmpty.length() == 0 ? event.userName :
                        (endsWithSpace ? "" : " ") + event.userName).append(" ");
            }
            final Editable updatedText = binding.messageInput.getText();
            // The caret goes to the end so typing continues after the nickname; the input then
            // takes focus and the keyboard is requested with SHOW_IMPLICIT.
            binding.messageInput.setSelection((updatedText != null ? updatedText.toString() : "").length());
            binding.messageInput.requestFocus();
            final InputMethodManager imm = (InputMethodManager) getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(binding.messageInput, InputMethodManager.SHOW_IMPLICIT);
            }
        }
    }

    /** The partner's first answer confirms the priv: its photo icons show. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final PrivConfirmedMessageEvent event) {
        updateTimerIcons(event.privState);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final PrivFirstPhotoMessageEvent event) {
        // Refreshes only roomIcon, which shows once the partner has sent photos.
        Logger2.tree.debug("RestoreFooter PrivFirstPhotoMessageEvent");
        updateButtonForUser(event.privState);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final PrivOpenImageSourceEvent event) {
        // Priv footers only. A camera source asks for a new photo and any other source asks for a
        // gallery pick, both for the current target's name; the quoted strings are traffic labels.
        if (roomFooter) {
            return;
        }
        if (event.imageSource == PrivOpenImageSourceEvent.ImageSource.CAMERA) {
            TrafficTracker.INSTANCE.track(TrafficEvent.CHAT_PRIV_CLICK_FOOTER_ICON, "zrob_zdjecie");
            EventBus.getDefault().post(new TakeAndSendPictureRequestEvent(target.getName(), TakeAndSendPictureRequestEvent.Source.CAMERA));
        }
        else {
            TrafficTracker.INSTANCE.track(TrafficEvent.CHAT_PRIV_CLICK_FOOTER_ICON, "wybierz_zdjecie");
            EventBus.getDefault().post(new TakeAndSendPictureRequestEvent(target.getName(), TakeAndSendPictureRequestEvent.Source.GALLERY));
        }
    }

}
