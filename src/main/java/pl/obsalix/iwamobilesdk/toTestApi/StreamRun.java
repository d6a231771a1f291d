/*
 * Runnable that builds a stream message and queues it through the IWA singleton's fields rather
 * than through a single IWA call. run() logs the arguments and calls iwa.prepare(). It then wraps
 * the position in a StreamDataQuery and enqueues a StreamData inside an Operation on
 * iwa.operationQueue. Video and action numbers are always 1.
 */
package pl.obsalix.iwamobilesdk.toTestApi;

import pl.obsalix.iwamobilesdk.IWA;
import pl.obsalix.iwamobilesdk.Logger;
import pl.obsalix.iwamobilesdk.Operation;
import pl.obsalix.iwamobilesdk.traffic.StreamAction;
import pl.obsalix.iwamobilesdk.traffic.StreamType;
import pl.obsalix.iwamobilesdk.traffic.dataType.send.StreamData;
import pl.obsalix.iwamobilesdk.traffic.dataType.send.StreamDataQuery;

public class StreamRun implements Runnable
{
    private final StreamType type;
    private final StreamAction action;
    private final int videoNr;
    private final int actionNr;
    private final String title;
    private final String origin;
    private final String attachmentId;
    /**
     * An Integer so that null can mean no position.
     */
    private final Integer position;

    public StreamRun(StreamType type, StreamAction action, String title, String origin, String attachmentId, Integer position)
    {
        this.type = type;
        this.action = action;
        this.videoNr = 1;
        this.actionNr = 1;
        this.title = title;
        this.origin = origin;
        this.attachmentId = attachmentId;
        this.position = position;
    }

    @Override
    public void run()
    {
        IWA iwa = IWA.INSTANCE;
        StreamType type = this.type;
        StreamAction action = this.action;
        int videoNr = this.videoNr;
        int actionNr = this.actionNr;
        String title = this.title;
        String origin = this.origin;
        String attachmentId = this.attachmentId;
        Integer position = this.position;
        // %d prints "null" for a null position; a null type or action would throw
        // NullPointerException at name().
        Logger.log("onStream(%s, %s, %d, %d, %s, %s, %s, %d)", type.name(), action.name(), videoNr, actionNr, title, origin, attachmentId, position);
        iwa.prepare();
        // A null position is accepted; StreamData then sends no Stream_Data.
        StreamDataQuery streamQuery = new StreamDataQuery(position);
        iwa.operationQueue.enqueue(new Operation(new StreamData(type, action, videoNr, actionNr, title, origin, attachmentId, streamQuery)));
    }
}
