/*
 * Function callback that wraps each exception it receives in an IllegalStateException, passes it
 * to Logger2.log and returns Unit.
 */
package app.location;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import logging.Logger2;

public final class ExceptionLogger implements Function1<Exception, Unit> {
    @Override
    public final Unit invoke(Exception e) {
        Logger2.log(new IllegalStateException(e));
        return Unit.INSTANCE;
    }
}
