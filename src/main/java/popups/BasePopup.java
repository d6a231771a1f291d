package popups;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import org.greenrobot.eventbus.EventBus;

/**
 * A popup of the main screen (popup_wrapper): hidden until its controller shows it. It inflates its
 * content once (init); while open it is on the event bus and its page is counted (reportTraffic);
 * closing takes it off the bus, and the subclass clears its list in onClose.
 */
public abstract class BasePopup extends FrameLayout {

    public final Controller popupController = new Controller();

    public BasePopup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(View.GONE);
    }

    public abstract void reportTraffic();

    public abstract void init();

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        init();
    }

    /** Registration delivers the sticky session state, which fills the list. */
    public void onOpen() {
        reportTraffic();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void onClose() {
        EventBus.getDefault().unregister(this);
    }

    public final class Controller {
        public boolean isShown() {
            return getVisibility() == View.VISIBLE;
        }

        public void show() {
            if (!isShown()) {
                setVisibility(View.VISIBLE);
                onOpen();
            }
        }

        public void hide() {
            if (isShown()) {
                setVisibility(View.GONE);
                onClose();
            }
        }
    }
}
