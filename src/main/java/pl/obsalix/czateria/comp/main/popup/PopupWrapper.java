package pl.obsalix.czateria.comp.main.popup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import pl.obsalix.czateria.R;
import pl.obsalix.czateria.comp.main.event.InternalAppStateEvent;
import popups.BasePopup;

/**
 * Layer of the main screen (main_app_bar) that holds the open popups as its children, above the
 * main fragments. FragmentSwitcher and ShowFragmentManager ask whether a popup is open, close the
 * open ones, or show them again on top after the main fragment changed. The popups (popup_wrapper:
 * opened privs, opened rooms, all rooms, users in room) are inflated with the main screen, so their
 * lists are laid out before the first one opens; MainActivity toggles one on the toolbar's events.
 */
public class PopupWrapper extends FrameLayout {
    /** The popups hidden by the last closePopups, in child order. */
    private final ArrayList<View> closedPopups = new ArrayList<>();
    private final ArrayList<BasePopup> popups = new ArrayList<>();

    public PopupWrapper(Context context) {
        super(context);
    }

    public PopupWrapper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        LayoutInflater.from(getContext()).inflate(R.layout.popup_wrapper, this, true);
        collectPopups(this);
    }

    private void collectPopups(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof BasePopup) {
                popups.add((BasePopup) child);
            } else if (child instanceof ViewGroup) {
                collectPopups((ViewGroup) child);
            }
        }
    }

    /** A popup is open when one of them is shown. */
    public boolean hasPopups() {
        for (BasePopup popup : popups) {
            if (popup.popupController.isShown()) {
                return true;
            }
        }
        return false;
    }

    public void closePopups() {
        closedPopups.clear();
        for (BasePopup popup : popups) {
            if (popup.popupController.isShown()) {
                popup.popupController.hide();
                closedPopups.add(popup);
            }
        }
        EventBus.getDefault().postSticky(new InternalAppStateEvent(false));
    }

    /**
     * Opens the popup of that class and closes the others; when it is already open, it closes. The
     * toolbar learns from the sticky InternalAppStateEvent whether a popup is open.
     */
    public void togglePopup(Class<? extends BasePopup> type) {
        for (BasePopup popup : popups) {
            if (type.isInstance(popup) && !popup.popupController.isShown()) {
                popup.popupController.show();
            } else {
                popup.popupController.hide();
            }
        }
        EventBus.getDefault().postSticky(new InternalAppStateEvent(hasPopups()));
    }

    /** Brings the open popups back on top of the new main fragment. */
    public void reshowPopups() {
        bringToFront();
        for (int i = 0; i < getChildCount(); i++) {
            View popup = getChildAt(i);
            if (popup.getVisibility() == View.VISIBLE) {
                popup.bringToFront();
            }
        }
        requestLayout();
        invalidate();
    }
}
