package com.google.firebase.crashlytics.internal.common;

import android.webkit.WebView;

import app.dialog.RegulationDialogFragment;
import app.host.AppUrls;

/**
 * One Runnable class for delayed tasks with two captured values: id picks the action, and first
 * and second must be the types that case casts to. 1: the regulation page of the dialog's date
 * is loaded into its web view.
 */
public final class e_2 implements Runnable {
    public final int id;
    public final Object first;
    public final Object second;

    public e_2(int id, Object first, Object second) {
        this.id = id;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (id) {
            case 1:
                RegulationDialogFragment dialog = (RegulationDialogFragment) first;
                ((WebView) second).loadUrl(AppUrls.regulationUrl + dialog.regulationDate);
                break;
        }
    }
}
