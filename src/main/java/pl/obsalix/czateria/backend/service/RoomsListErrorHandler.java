package pl.obsalix.czateria.backend.service;

import android.os.Message;

import app.chat.messages.ChatMessageHelper;
import pl.obsalix.androidtoolbox.utils.TimberUtils;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public final class RoomsListErrorHandler implements io.reactivex.functions.Consumer {
    public final ChatServiceHandler handler;

    public RoomsListErrorHandler(ChatServiceHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void accept(Object resultReport) {
        Throwable t = (Throwable) resultReport;
        // Uses the same 2007 code as a successful reply, with the error in place of the response,
        // so the client always gets an answer.
        Message msg = Message.obtain(null, 2007, 0, 0);
        msg.setData(ChatMessageHelper.bundleError(null, t));
        handler.sendToClient(msg);
        // The three network exception classes are passed to reportExcept as exclusions.
        ErrorReporter.reportExcept(t, "getRoomsList error", UnknownHostException.class, ConnectException.class, SocketTimeoutException.class);
    }
}
