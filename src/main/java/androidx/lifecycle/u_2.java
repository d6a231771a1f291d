package androidx.lifecycle;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.settings.LeaveCommentFragment;

import backend.BackendService;

import com.google.firebase.perf.metrics.AppStartTrace;
import com.google.firebase.perf.util.Timer;

import compat.ContextColors;

import java.util.HashMap;

import operations.Operation;

import payment.PaymentTaskRunnable;

import perfmetrics.TraceMetric;

import pl.obsalix.czateria.comp.channel.ChannelFragment;
import pl.obsalix.czateria.comp.main.MainActivity;
import pl.obsalix.czateria.comp.payment.PaymentActivity;

import scheduling.TaskScheduler;

/**
 * One Runnable for many tasks: m picks the branch, and n must be the type that branch casts to, or
 * ClassCastException is thrown.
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
            case 0: {
                v_2 owner = (v_2) obj;
                n_2 registry = owner.r;
                // ON_PAUSE is sent only when n is 0, which also sets o. The ON_STOP check below
                // reads o, so both events can fire in one run.
                if (owner.n == 0) {
                    owner.o = true;
                    registry.f(h.a_2.ON_PAUSE);
                }
                // ON_STOP needs m to be 0 and o to be set; p is set only after ON_STOP is sent.
                if (owner.m == 0 && owner.o) {
                    registry.f(h.a_2.ON_STOP);
                    owner.p = true;
                    return;
                }
                return;
            }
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
                leaveCommentFragment.binding.setPresenter(leaveCommentFragment.presenter);
                return;
            }
            case 4:
                ((Operation.Callback) obj).deliver(new Operation.Outcome());
                return;
            case 5: {
                Activity activity = (PaymentActivity) obj;
                int noValue = PaymentActivity.NO_VALUE;
                Intent intent = activity.getIntent();
                // The payment task gets the activity's launch intent together with 0.
                TaskScheduler.getInstance().submit(new PaymentTaskRunnable(activity, intent, 0));
                return;
            }
            case 6:
                ((BackendService) obj).start();
                return;
            case 7: {
                AppStartTrace appStartTrace = (AppStartTrace) obj;
                TraceMetric.Builder metric = appStartTrace.p;
                // The null check makes this one-shot: the first run creates z, records start and
                // duration, and calls h; later runs do nothing.
                if (appStartTrace.z == null) {
                    appStartTrace.z = new Timer();
                    metric.setStartTime(appStartTrace.f().m);
                    metric.setDuration(appStartTrace.f().b(appStartTrace.z));
                    appStartTrace.h(metric);
                    return;
                }
                return;
            }
            // Every unlisted m, negatives included, lands here and refreshes the main view.
            default: {
                MainActivity mainActivity = (MainActivity) obj;
                int mainNoValue = MainActivity.NO_VALUE;
                mainActivity.binding.mainView.refresh();
                return;
            }
        }
    }
}
