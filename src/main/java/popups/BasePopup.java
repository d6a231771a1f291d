package popups;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import org.greenrobot.eventbus.EventBus;

/**
 * Base of the main screen's popups (opened privs, opened rooms, all rooms, users in the room).
 * A popup builds its views once, when it is created. It starts invisible, so its first layout pass
 * still sizes its grid; while open it receives its EventBus events, and closing it resets its
 * state and hides it.
 */
public abstract class BasePopup extends FrameLayout {

    /** Lets a popup close itself, e.g. once its list runs empty. */
    public final PopupController popupController = new PopupController();

    public BasePopup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(INVISIBLE);
        init();
    }

    /** Inflates the popup's binding into this view. */
    public abstract void init();

    /** Counts a view of this popup. */
    public abstract void reportTraffic();

    public void onOpen() {
        setVisibility(VISIBLE);
        bringToFront();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        reportTraffic();
    }

    public void onClose() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        setVisibility(GONE);
    }

    public final class PopupController {
        public void hide() {
            onClose();
        }
    }
}
