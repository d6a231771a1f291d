package pl.obsalix.czateria.comp.main.popup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;

/**
 * Layer of the main screen (main_app_bar) that holds the open popups as its children, above the
 * main fragments. FragmentSwitcher and ShowFragmentManager ask whether a popup is open, close the
 * open ones, or show them again on top after the main fragment changed.
 */
public class PopupWrapper extends FrameLayout {
    /** The popups hidden by the last closePopups, in child order. */
    private final ArrayList<View> closedPopups = new ArrayList<>();

    public PopupWrapper(Context context) {
        super(context);
    }

    public PopupWrapper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** A popup is open when one of the children is visible. */
    public boolean hasPopups() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).getVisibility() == View.VISIBLE) {
                return true;
            }
        }
        return false;
    }

    public void closePopups() {
        closedPopups.clear();
        for (int i = 0; i < getChildCount(); i++) {
            View popup = getChildAt(i);
            if (popup.getVisibility() == View.VISIBLE) {
                popup.setVisibility(View.GONE);
                closedPopups.add(popup);
            }
        }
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
