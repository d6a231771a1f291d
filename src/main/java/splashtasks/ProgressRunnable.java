package splashtasks;

import pl.obsalix.czateria.comp.splash.SplashActivity;

/**
 * One step of the splash progress text: shows the step's percentage.
 */
public final class ProgressRunnable implements Runnable {
    public final SplashActivity activity;
    public final int progress;

    public ProgressRunnable(SplashActivity activity, int progress) {
        this.activity = activity;
        this.progress = progress;
    }

    @Override
    public void run() {
        activity.binding.titleView.setText(progress + "%");
    }
}
