package splashtasks;

import android.content.DialogInterface;

import logging.Logger2;
import pl.obsalix.czateria.comp.splash.SplashActivity;

/**
 * The user closed the Play Services dialog without fixing the security provider. Treated like
 * an error that can't be resolved: the splash goes on.
 */
public final class ProviderInstallCancelListener implements DialogInterface.OnCancelListener {
    public final SplashActivity activity;

    public ProviderInstallCancelListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        Logger2.writer.warn("provider install dialog cancelled");
        activity.onProviderInstalled();
    }
}
