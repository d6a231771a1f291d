/*
 * Stand-in, not app code: a decompiled data-transport piece (its scheduler and its event sender)
 * that the R8 merged lambdas RoomMessageSender, ReportAbuseSender and FetchErrorHandler run as
 * critical sections. The app builds none; the served transport-runtime does this work.
 */
package transport;

import runtime.Request;

public final class Gateway {

    public interface Scheduler {
        void stop();
    }

    public interface Sender {
        Object submit(Request request);

        void sendAll(Iterable events);
    }

    public final Scheduler scheduler;
    public final Sender sender;

    public Gateway(Scheduler scheduler, Sender sender) {
        this.scheduler = scheduler;
        this.sender = sender;
    }
}
