package com.google.android.material.timepicker;

import android.view.View;
import android.widget.ProgressBar;

/**
 * R8 merged lambda: id picks the action, and target must be the type that case casts to.
 */
public final class e_2 implements Runnable {
    public final int id;
    public final Object target;

    public e_2(int id, Object target) {
        this.id = id;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.id) {
            default:
                // A page of the payment WebView finished loading: the progress bar goes away.
                ((ProgressBar) this.target).setVisibility(View.GONE);
                return;
        }
    }
}
