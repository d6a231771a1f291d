/*
 * Deferred task. For type 0 it takes a password and an email from an Intent, runs a reactive chain
 * that sends them to the chat service, and reports the outcome to the payment activity. The work
 * runs on the I/O scheduler, results are delivered on the Android main thread, and the resulting
 * observer is stored on the activity.
 */
package payment;

import android.content.Intent;

import app.chat.bridge.AppUtils;
import app.chat.bridge.PasswordUpdateCommand;
import app.chat.bridge.ServiceClient;
import app.chat.bridge.ServiceRoomEmitter;
import app.chat.bridge.SessionManager;

import io.reactivex.internal.functions.ObjectHelper;

import io.reactivex.internal.operators.completable.CompletableObserveOn;
import io.reactivex.internal.operators.completable.CompletableSubscribeOn;

import io.reactivex.Scheduler;

import message.UserLookupMessage;

import io.reactivex.internal.observers.CallbackCompletableObserver;

import pl.obsalix.czateria.comp.payment.PaymentActivity;

import io.reactivex.Completable;

import io.reactivex.schedulers.Schedulers;

public final class PaymentTaskRunnable implements Runnable {

    public final Object payload;

    public final Cloneable extra;

    public final int type;

    public PaymentTaskRunnable(Object payload, Cloneable extra, int type) {

        this.type = type;
        this.payload = payload;
        this.extra = extra;
    }

    @Override
    public final void run() {

        Object payload = this.payload;
        Cloneable extra = this.extra;

        // For type 0, payload is a PaymentActivity and extra is an Intent. (The other type, Firebase
        // Performance's app-start trace, is the library's own and is left out.)
        switch (this.type) {
        case 0:
            PaymentActivity activity = (PaymentActivity)payload;
            Intent data = (Intent)extra;

            AppUtils.checkMainThread();
            SessionManager s = SessionManager.instance;
            // Both values come from Intent extras named password and email, and either is null
            // when its extra is missing.
            final String password = data.getStringExtra("password");
            final String email = data.getStringExtra("email");
            AppUtils.checkMainThread();
            ServiceClient service = s.service;

            // The three steps run in order, each starting only after the previous one completes:
            // send a password lookup message, run the room emitter for the email, then run the
            // password update command.
            Completable task = service
                .sendMessage(UserLookupMessage.ofPassword(password), false)
                .andThen(new ServiceRoomEmitter(service, email))
                .andThen(new PasswordUpdateCommand(s, password));
            Scheduler scheduler = Schedulers.io();
            ObjectHelper.requireNonNull(scheduler, "scheduler is null");
            CompletableSubscribeOn subscribed = new CompletableSubscribeOn(task, scheduler);
            Scheduler observeScheduler = io.reactivex.android.schedulers.AndroidSchedulers.mainThread();
            // subscribeOn moves the chain onto I/O threads, and observeOn delivers completion or
            // error back on the main thread.
            Completable observed = new CompletableObserveOn(subscribed, observeScheduler);
            com.google.firebase.crashlytics.b_2 completeHandler = new com.google.firebase.crashlytics.b_2(5, activity);
            com.google.firebase.crashlytics.c_2 errorHandler = new com.google.firebase.crashlytics.c_2(3, activity);
            // RxJava's constructor takes the error handler first and the completion action second.
            CallbackCompletableObserver callback = new CallbackCompletableObserver(errorHandler, completeHandler);
            observed.subscribe(callback);
            // Keeping the observer on the activity gives it a handle to the running task.
            activity.subscription = callback;
            break;
        }
    }
}
