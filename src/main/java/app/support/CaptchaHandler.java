/*
 * One object serves three callback roles, and target must match the role that is invoked, or the
 * cast throws ClassCastException. As a Consumer it takes a CaptchaResponse for a CaptchaFragment,
 * stores the uid and loads the image. As an OnSuccessListener it may schedule a messaging sync for
 * FirebaseMessaging. As an Action it finishes a password change in ChangePasswordDialogFragment.
 * The static Picasso instance is the only state kept across calls.
 */
package app.support;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import app.dialog.ChangePasswordDialogFragment;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.messaging.FirebaseMessaging;
import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import okhttp3.OkHttpClient;

import logging.Logger2;

import messagingsync.MessagingSyncTask;

import pl.obsalix.czateria.R;
import pl.obsalix.czateria.comp.captcha.CaptchaFragment;

public final class CaptchaHandler implements Consumer<CaptchaResponse>,
        Action, OnSuccessListener<MessagingSyncTask>
{
    public final Object target;

    private static Picasso picasso;

    public CaptchaHandler(Object o) {
        this.target = o;
    }

    @Override
    public void accept(CaptchaResponse response) {
        CaptchaFragment target = (CaptchaFragment) this.target;
        Logger2.logger.log("response: %s", response.toString());

        // Stored before the image request starts, so the uid is set even if the image never loads.
        target.captchaId = response.getUid();

        Context context = target.getContext();
        // One Picasso instance is built on the first response and reused, so its downloader can carry
        // RefererInterceptor, and the captcha image request gets the Referer header.
        if (picasso == null) {
            Picasso.Builder builder = new Picasso.Builder(context.getApplicationContext());
            OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
            clientBuilder.interceptors().add(new RefererInterceptor());
            OkHttp3Downloader downloader = new OkHttp3Downloader(clientBuilder.build());
            builder.downloader(downloader);
            picasso = builder.build();
        }
        RequestCreator creator = picasso.load(response.getImageUrl());
        creator.placeholder(R.drawable.empty_captcha);
        // With a null callback, the success or failure of the load is not reported; the
        // placeholder stays visible until the image arrives.
        creator.into(target.binding.captchaImage, null);
    }

    @Override
    public void onSuccess(MessagingSyncTask task) {
        FirebaseMessaging target = (FirebaseMessaging) this.target;
        // A sync is queued only when auto-init is enabled and the pending queue has at least one entry; an
        // empty queue does nothing.
        if (target.isAutoInitEnabled()
                && task.pendingQueue.peek() != null) {
            // The syncScheduled flag is read under the task's lock; if a sync is already
            // scheduled, the method returns without queuing another.
            synchronized (task) {
                if (task.syncScheduled) {
                    return;
                }
            }
            task.scheduleSync(0L);
        }
    }

    @Override
    public void run() {
        ChangePasswordDialogFragment target = (ChangePasswordDialogFragment) this.target;

        // Re-enables submit and notifies the parent first, then hides the keyboard and shows the
        // confirmation toast.
        target.binding.submitButton.setEnabled(true);
        target.notifyParent();
        Context context = target.getContext();
        View view = target.binding.getRoot();
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // getSystemService can return null, so the keyboard is hidden only when the service
        // exists.
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        Context context2 = target.getContext();
        String text = "Hasło zostało zmienione";
        Toast.makeText(context2, text, Toast.LENGTH_SHORT).show();
    }
}
