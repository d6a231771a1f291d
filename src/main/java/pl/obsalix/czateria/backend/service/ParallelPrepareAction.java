package pl.obsalix.czateria.backend.service;

import actions.DispatchAction;
import consumers.DispatchConsumer;

public final class ParallelPrepareAction implements yf.f_2 {
    public final ChatServiceHandler handler;

    public ParallelPrepareAction(ChatServiceHandler handler) {
        this.handler = handler;
    }

    @Override public final void a(yf.d_2 callback) {

        final yf.b_2 isGenderedTask, isTermsListedTask;
        // A loader is built only for a pending key that is still null. A filled slot skips its
        // fetch.
        if (handler.pendingKeys[0] != null) {
            isGenderedTask = ig.d_2.m;
        } else {
            isGenderedTask = new ig.b_2(new WelcomeLoader(handler, 0));
        }

        if (handler.pendingKeys[1] != null) {
            isTermsListedTask = ig.d_2.m;
        } else {
            isTermsListedTask = new ig.b_2(new WelcomeLoader(handler, 1));
        }

        // Both tasks are combined into one, and the callback is driven from that combined task.
        yf.b_2 task = isGenderedTask.c(isTermsListedTask);
        DispatchAction onComplete = new DispatchAction(2, callback);
        task.f(new DispatchConsumer(3, callback), onComplete);
    }
}
