/*
 * Base fragment for one chat channel, with subclasses supplying loadHistory. It creates a
 * MessageAdapter for the room passed in the arguments, registers it in the static adaptersById map
 * under the room name, and shows it in a RecyclerView that follows new messages while the user
 * stays at the bottom. isAutoScrollActive and hasNewMessages are updated by the scroll listener,
 * afterMessageAdded and scrollToBottom, and they drive a footer button whose visibility is tracked
 * by its clickable flag. Main-thread EventBus handlers rebind rows after setting changes, detach
 * and reattach the adapter on activity stop and resume, and keep the list at the bottom across
 * resizes.
 */
package pl.obsalix.czateria.comp.channel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.OvershootInterpolator;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.u_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import settingsevents.ColorSchemeChangedEvent;
import settingsevents.TextSizeChangedEvent;
import settingsevents.TimeFormatChangedEvent;
import settingsevents.AvatarSettingsChangedEvent;
import settingsevents.ContrastChangedEvent;

import com.evernote.android.state.State;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.ThreadMode;

import pl.obsalix.czateria.R;
import pl.obsalix.czateria.comp.channel.messagesarea.MessageAdapter;
import pl.obsalix.czateria.comp.channel.messagesarea.ChatMessage;
import pl.obsalix.czateria.comp.main.MainActivity;
import pl.obsalix.czateria.backend.api.pojo.BaseRoom;

import app.ui.util.IntentExtras;

import pl.obsalix.czateria.comp.main.event.OnResumeActivityEvent;
import pl.obsalix.czateria.comp.main.event.OnStopActivityEvent;
import events.AfterResizeEvent;
import events.ActivityFocusEvent;
import pl.obsalix.czateria.comp.main.event.ScrollToBottomEvent;
import events.BeforeResizeEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.ui3.BaseChatFragment;

import app.databinding.PanelBinding;

import app.settings2.Settings2;

import logging.Logger2;

import listeners.FragmentClickListener;

import app.events.SingleEvent;

public abstract class ChannelFragment extends BaseChatFragment {

    /**
     * Keyed by room; the entry for this fragment's channel is removed in onDestroy.
     */
    public static final HashMap<BaseRoom, ChannelState> channelStates = new HashMap<>();
    /**
     * Keyed by channel name, filled in onCreate and removed in onDestroy. A second fragment for
     * the same name replaces the earlier entry.
     */
    public static final HashMap<String, MessageAdapter> adaptersById = new HashMap<>();

    public MessageAdapter adapter;
    public BaseRoom channel;
    public PanelBinding binding;
    public LinearLayoutManager layoutManager;
    public RecyclerView recyclerView;
    /**
     * When set, onCreateView registers on the bus again if needed and calls loadHistory a second
     * time.
     */
    public boolean hasCorrectState;
    /** Set when the channel was closed for good; the next loadHistory clears it. */
    public boolean restorePending;
    @State
    boolean isAutoScrollActive = true;
    @State
    boolean hasNewMessages = false;

    public ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    /**
     * Captured on activity stop before the adapter is detached, and restored on resume.
     */
    public LinearLayoutManager.SavedState layoutManagerSavedState;

    /**
     * Recorded on BeforeResizeEvent and consumed on AfterResizeEvent.
     */
    public boolean scrollAtBottom;
    /**
     * True while a smooth scroll to the end is running. The scroll listener then skips its
     * auto-scroll checks and clears the flag at the first state other than SETTLING.
     */
    public boolean pendingScrollToEnd;
    public final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            if (!pendingScrollToEnd) {
                // This counts the items from the last visible one to the end: with 50 messages and
                // index 44 last visible, it is 6. Because 6 > 4, the button shows if auto-scroll
                // is off.
                int lastVisibleItem = adapter.messages.size() - layoutManager.findLastVisibleItemPosition();
                // Auto-scroll turns on only when the user is not dragging and the list cannot
                // scroll further down (direction 1).
                isAutoScrollActive = newState != RecyclerView.SCROLL_STATE_DRAGGING
                        && !binding.recyclerView.canScrollVertically(1);

                if (isAutoScrollActive) {
                    hasNewMessages = false;
                }

                updateScrollButton(!isAutoScrollActive && lastVisibleItem > 4, true);
            } else if (newState != RecyclerView.SCROLL_STATE_SETTLING) {
                pendingScrollToEnd = false;
            }
        }
    };

    public abstract void loadHistory();

    public final void clearMessages() {
        if (adapter != null) {
            adapter.messages.clear();
            adapter.notifyDataSetChanged();
        }
    }

    public final void addMessage(ChatMessage msg) {
        MessageAdapter adapter = this.adapter;
        if (adapter != null) {
            MessageAdapter observable = adapter;
            ArrayList messages = adapter.messages;
            Logger2.tree.debug("add message: %s items size %d", msg, messages.size());
            // At the cap, the oldest message is removed and notified before the append, so adapter
            // positions stay consistent. With maxMessages 200 and 200 items, index 0 goes and the
            // size stays at 200.
            if (messages.size() >= adapter.maxMessages) {
                messages.remove(0);
                observable.notifyItemRangeRemoved(0, 1);
            }
            messages.add(msg);
            observable.notifyItemRangeInserted(messages.size() - 1, 1);
        }
    }

    public final void addMessages(ArrayList<ChatMessage> msgs) {
        MessageAdapter adapter = this.adapter;
        if (adapter != null) {
            ArrayList messages = adapter.messages;
            Logger2.tree.debug("add messages: %s items size %d", msgs.size(), messages.size());
            // History is prepended at index 0 in the given order, and this path applies no
            // maxMessages cap.
            messages.addAll(0, msgs);
            adapter.notifyItemRangeInserted(0, msgs.size());
        }
    }

    public final void afterMessageAdded(boolean showNewMsgInfo) {
        if (adapter != null && adapter.messages.size() > 0) {
            if (isAutoScrollActive) {
                if (binding.recyclerView == null) {
                    Logger2.tree.error("afterMessageAdded, binding.channelRecyclerView is null");
                }

                // During a smooth scroll, the target Integer.MAX_VALUE keeps it heading to the
                // end. Otherwise the list jumps to the last index.
                if (pendingScrollToEnd) {
                    binding.recyclerView.smoothScrollToPosition(Integer.MAX_VALUE);
                } else {
                    binding.recyclerView.scrollToPosition(adapter.messages.size() - 1);
                }

                hasNewMessages = false;
                updateScrollButton(false, true);
            } else if (showNewMsgInfo) {
                hasNewMessages = true;
                updateScrollButton(true, true);
            }
        }
    }

    public final void animateScrollButton(boolean show, boolean animate) {
        // Showing restores scale 1 and translation 0 with an overshoot. Hiding slides the footer
        // down by its measured height and scales it to 0, taking 200 ms when animated.
        if (show) {
            if (animate) {
                binding.footer.animate()
                        .setDuration(200)
                        .translationY(0)
                        .setInterpolator(new OvershootInterpolator(3))
                        .scaleX(1).scaleY(1)
                        .start();
            } else {
                binding.footer.setScaleX(1);
                binding.footer.setScaleY(1);
                binding.footer.setTranslationY(0);
            }
        } else {
            if (animate) {
                binding.footer.animate()
                        .setDuration(200)
                        .translationY(binding.footer.getMeasuredHeight())
                        .setInterpolator(new AccelerateDecelerateInterpolator())
                        .scaleX(0).scaleY(0)
                        .start();
            } else {
                binding.footer.setScaleX(0);
                binding.footer.setScaleY(0);
                binding.footer.setTranslationY(binding.footer.getMeasuredHeight());
            }
        }
    }

    public final void scrollToBottom(boolean smoothly) {
        // State is reset first so that afterMessageAdded and the button reflect following mode at
        // once.
        isAutoScrollActive = true;
        hasNewMessages = false;
        updateScrollButton(false, true);

        if (smoothly) {
            binding.recyclerView.smoothScrollToPosition(Integer.MAX_VALUE);
            // The flag is set so that intermediate scroll states do not switch auto-scroll off.
            pendingScrollToEnd = true;
        } else {
            binding.recyclerView.scrollToPosition(adapter.messages.size() - 1);
        }
    }

    /**
     * Show or hide scroll button with new message shown by text.
     *
     * @param show         This argument indicates if the button will be shown or hidden
     * @param showAnimated This argument indicates if the showing action will be animated
     */
    public final void updateScrollButton(boolean show, boolean showAnimated) {
        if (show) {
            // The clickable flag marks whether the footer is shown, so the animation runs only on
            // a real change. The subtitle is refreshed on every show call to match hasNewMessages.
            if (!binding.footer.isClickable()) {
                animateScrollButton(show, showAnimated);
                binding.footer.setClickable(true);
            }

            binding.subtitleText.setText(hasNewMessages ? R.string.channel_fragment_new_messages : R.string.channel_fragment_scroll_to_bottom);
        } else if (binding.footer.isClickable()) {
            animateScrollButton(show, showAnimated);
            binding.footer.setClickable(false);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        Logger2.tree.debug("onCreate");
        super.onCreate(savedInstanceState);
        // The channel argument is required: getName is called on it right away, here and in later
        // lifecycle methods.
        channel = IntentExtras.getParcelableCompat(getArguments(), "channel", BaseRoom.class);

        this.adapter = new MessageAdapter();
        String id = channel.getName();
        MessageAdapter adapter = this.adapter;
        if (adapter == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to an activity, so adapter is null!");
        }

        adaptersById.put(id, adapter);

        // Guarded because onCreateView may register this fragment too, and registering twice would
        // fail.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // History loads before any view exists; the adapter is already in place to receive it.
        loadHistory();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        Logger2.tree.debug("onCreateView: %s", channel.getName());
        binding = DataBindingUtil.inflate(inflater, R.layout.channel_fragment, container, false);
        binding.setExpanded(Settings2.isHighContrast());

        // A layout manager and adapter are attached only when the RecyclerView has no layout
        // manager yet.
        if (binding.recyclerView.getLayoutManager() == null) {
            layoutManager = new LinearLayoutManager(getContext());
            binding.recyclerView.setLayoutManager(layoutManager);
            binding.recyclerView.setAdapter(adapter);
        }

        recyclerView = binding.recyclerView;
        recyclerView.addOnScrollListener(scrollListener);

        // This one-shot listener runs after the first layout, when the footer has a measured
        // height, so the hide offset is correct. It then sets the button without animation and
        // removes itself.
        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public final void onGlobalLayout() {
                if (binding != null) {
                    updateScrollButton(!isAutoScrollActive, false);
                    binding.footer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        };

        binding.footer.setOnClickListener(new FragmentClickListener(0, this));
        binding.footer.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);

        recyclerView.post(new u_2(1, this));

        if (hasCorrectState) {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }

            loadHistory();
        }

        return binding.getRoot();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // Map entries are removed before adapter and binding are nulled, and the handlers below
        // check adapter for null afterwards.
        String id = channel.getName();
        adaptersById.remove(id);
        channelStates.remove(channel);

        clearMessages();

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        if (binding != null) {
            binding.footer.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }

        // clean up resources
        adapter = null;
        binding = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Logger2.tree.debug("onDestroyView: %s", channel.getName());
        // A null recyclerView tells the focus, resume and stop handlers that the view is gone.
        recyclerView = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ScrollToBottomEvent e) {
        // An event that names no channel is for every channel.
        if (e.channel == null || e.channel.equals(channel)) {
            scrollToBottom(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ActivityFocusEvent e) {
        // Focus returning to MainActivity always jumps to the bottom, whatever the auto-scroll
        // state.
        if (e.activity instanceof MainActivity && recyclerView != null) {
            scrollToBottom(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SingleEvent<?> e) {
        // The event's payload is compared with this channel, so only the matching fragment clears
        // its list.
        if (e.event.equals(channel)) {
            Logger2.tree.debug("LogoutChannelEvent: %s", e.event.getName());
            clearMessages();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(OnResumeActivityEvent e) {
        Logger2.tree.debug("OnResumeActivityEvent");
        if (e.activity instanceof MainActivity && recyclerView != null) {
            // Reattaching the adapter and then restoring the saved layout state returns the list
            // to the position held before stop; in follow mode it then jumps to the end.
            recyclerView.setAdapter(adapter);
            layoutManager.onRestoreInstanceState(layoutManagerSavedState);

            if (isAutoScrollActive) {
                scrollToBottom(false);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(OnStopActivityEvent e) {
        Logger2.tree.debug("OnStopActivityEvent");
        if (e.activity instanceof MainActivity && recyclerView != null) {
            // The layout state is saved before the adapter is detached, because detaching loses
            // the position.
            layoutManagerSavedState = (LinearLayoutManager.SavedState) layoutManager.onSaveInstanceState();
            recyclerView.setAdapter(null);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TextSizeChangedEvent ev) {
        if (adapter != null) {
            // A full rebind makes every visible row redraw with the new setting; the four handlers
            // below do the same.
            adapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AvatarSettingsChangedEvent ev) {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TimeFormatChangedEvent ev) {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ColorSchemeChangedEvent ev) {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ContrastChangedEvent ev) {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BeforeResizeEvent e) {
        // Before a resize, this records whether the list is idle and scrolled fully down.
        scrollAtBottom = binding.recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE &&
                !binding.recyclerView.canScrollVertically(1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AfterResizeEvent e) {
        // If the list was at the bottom and is idle again, it jumps to the end and clears the
        // flag. If the list is still scrolling, the flag stays set for the next resize.
        if (binding.recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
            if (scrollAtBottom) {
                scrollToBottom(false);
                scrollAtBottom = false;
            }
        }
    }

    /**
     * Per-room state holding savedInput; equality and hash use only that field. With a null
     * savedInput, the hash is 1 * 59 + 43 = 102.
     */
    public static final class ChannelState {
        public String savedInput = "";

        @Override
        public final boolean equals(final Object o) {
            if (o == this) return true;
            if (!(o instanceof ChannelState)) return false;
            final ChannelState other = (ChannelState) o;
            final Object this$savedInput = savedInput;
            final Object other$savedInput = other.savedInput;
            if (this$savedInput == null ? other$savedInput != null : !this$savedInput.equals(other$savedInput))
                return false;
            return true;
        }

        @Override
        public final int hashCode() {
            final int PRIME = 59;
            int result = 1;
            final Object $savedInput = savedInput;
            result = result * PRIME + ($savedInput == null ? 43 : $savedInput.hashCode());
            return result;
        }

        @Override
        public final String toString() {
            return "ChannelFragment.ChannelState(savedInput=" + savedInput + ")";
        }
    }
}
