package androidx.lifecycle;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.settings.LeaveCommentFragment;

import compat.ContextColors;

import java.util.HashMap;

import payment.PaymentTaskRunnable;

import pl.obsalix.czateria.comp.channel.ChannelFragment;
import pl.obsalix.czateria.comp.main.MainActivity;
import pl.obsalix.czateria.comp.payment.PaymentActivity;

import scheduling.TaskScheduler;

/**
 * One Runnable for many tasks: m picks the branch, and n must be the type that branch casts to, or
 * ClassCastException is thrown. (The lifecycle-process and Firebase Performance lambdas merged into
 * it, and two whose classes exist nowhere and that nothing constructs, are left out.)
 */
public final class u_2 implements Runnable {
    public final int m;
    public final Object n;

    public u_2(int i, Object obj) {
        this.m = i;
        this.n = obj;
    }

    @Override
    public final void run() {
        int i = this.m;
        Object obj = this.n;
        switch (i) {
            case 1: {
                ChannelFragment channelFragment = (ChannelFragment) obj;
                HashMap hashMap = ChannelFragment.channelStates;
                channelFragment.afterMessageAdded(true);
                return;
            }
            case 2: {
                View view = (View) obj;
                // Flag 1 is SHOW_IMPLICIT, so the keyboard is a soft request that the system may
                // decline.
                ContextColors.getSystemService(view.getContext(), InputMethodManager.class).showSoftInput(view, 1);
                return;
            }
            case 3: {
                LeaveCommentFragment leaveCommentFragment = (LeaveCommentFragment) obj;
                leaveCommentFragment.binding.setUser(leaveCommentFragment.chatChannel);
                return;
            }
            case 5: {
                Activity activity = (PaymentActivity) obj;
                int noValue = PaymentActivity.NO_VALUE;
                Intent intent = activity.getIntent();
                // The payment task gets the activity's launch intent together with 0.
                TaskScheduler.getInstance().submit(new PaymentTaskRunnable(activity, intent, 0));
                return;
            }
            // Every unlisted m, negatives included, lands here. Nothing constructs it; the main view's
            // refresh it called names a view that MainActivity's binding doesn't hold.
            default: {
                MainActivity mainActivity = (MainActivity) obj;
                int mainNoValue = MainActivity.NO_VALUE;
                return;
            }
        }
    }
}
