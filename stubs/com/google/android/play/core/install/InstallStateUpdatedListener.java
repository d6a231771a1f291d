// Stand-in for Google Play's in-app update install listener (app-update is not served).
package com.google.android.play.core.install;

public interface InstallStateUpdatedListener {
    void onStateUpdate(InstallState state);
}
