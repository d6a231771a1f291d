package app.widget;

import pl.obsalix.czateria.view.CircleProgressiveView;

/**
 * Runs one job chosen by kind: 0 refreshes a CircleProgressiveView. (The Firebase installations
 * and messaging jobs merged into this class are the served Firebase libraries' own and are left
 * out.) target must have the type its kind casts to, or run() throws ClassCastException.
 */
public final class BackgroundTask implements Runnable {
    public final int kind;
    public final Object target;

    public BackgroundTask(int kind, Object target) {
        super();
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                ((CircleProgressiveView) target).refreshTimer();
                break;
            }
        }
    }
}
