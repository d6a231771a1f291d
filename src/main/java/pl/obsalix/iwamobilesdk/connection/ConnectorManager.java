/*
 * Sends tracking data through one WebSocketConnector and keeps it ordered on the main looper.
 * dispatchOperation posts each operation to processOperation. That method queues the operation
 * while holdMessages is set or while a delivery-critical message awaits a response, and otherwise
 * drains the queue before sending it. handleResponse stores the page view id from ACK_PAGE_VIEW
 * replies and posts flushQueue so sending resumes.
 */
package pl.obsalix.iwamobilesdk.connection;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.util.LinkedList;
import java.util.Queue;

import org.json.JSONException;
import org.json.JSONObject;

import pl.obsalix.iwamobilesdk.Logger;
import pl.obsalix.iwamobilesdk.Operation;
import pl.obsalix.iwamobilesdk.connection.websocket.WebSocketConnector;
import pl.obsalix.iwamobilesdk.traffic.dataType.Data;
import pl.obsalix.iwamobilesdk.traffic.dataType.Type;
import pl.obsalix.iwamobilesdk.traffic.dataType.receive.AckLoadData;
import pl.obsalix.iwamobilesdk.traffic.dataType.receive.AckPageData;
import pl.obsalix.iwamobilesdk.traffic.dataType.send.EventData;
import pl.obsalix.iwamobilesdk.traffic.dataType.send.LoadData;
import pl.obsalix.iwamobilesdk.traffic.dataType.send.PageData;
import pl.obsalix.iwamobilesdk.traffic.dataType.send.SetupData;
import pl.obsalix.iwamobilesdk.traffic.datatype.send.SetupParams;
import pl.obsalix.iwamobilesdk.traffic.dataType.send.SharedData;

public class ConnectorManager {

	private Queue<Data> messageQueue = new LinkedList<>();
	private boolean flushing = false;
	private Connector connector;
	private Handler mainHandler;
	public boolean holdMessages = true;

	private SetupParams setupParams;
	private LoadData loadData;
	private PageData pageData;
	private boolean pageDataSent = false;
	private String pageViewId;

	public ConnectorManager(Handler mainHandler) {
		this.mainHandler = mainHandler;
		// Every incoming message goes to handleResponse, and the constructor must run on the main
		// thread.
		MessageDelegate messageDelegate = message -> this.handleResponse(mainHandler, message);
		checkMainThread();
		connector = new WebSocketConnector(messageDelegate);
	}

	private void handleResponse(Handler mainHandler, String message) {
		try {
			JSONObject jsonObject = new JSONObject(message);

			Type responseType = Type.valueOf(jsonObject.getString("Msg_Type"));

			switch (responseType) {
				case ACK_LOAD:
					Logger.log("deserialize to AckLoadData");
					Gson gson = new Gson();
					gson.fromJson(message, AckLoadData.class);
					break;
				case ACK_PAGE_VIEW:
					Logger.log("deserialize to AckPageData");
					Gson gson2 = new Gson();
					AckPageData ackPageData = gson2.fromJson(message, AckPageData.class);
					this.pageViewId = ackPageData.pageViewId;
					Logger.log("set pageViewID: %s", this.pageViewId);
					break;
				default:
					Logger.log("!HANDLE DATA: %s", responseType);
			}

			// Posting keeps the flush on the main looper whatever thread delivers the message. An
			// unparsable message or an unknown Msg_Type reaches the catch and triggers no flush.
			mainHandler.post(this::flushQueue);

		} catch (IllegalArgumentException | JSONException e) {
			e.printStackTrace();
		}
	}

	public final void dispatchOperation(Operation operation) {
		mainHandler.post(() -> processOperation(operation));
	}

	public final void updateSetupParams(SetupParams setupParams) {
		Logger.log("updateParamsForSetupData");
		checkMainThread();
		this.setupParams = setupParams;
	}

	private void startConnector() {
		checkMainThread();
		connector.open();
	}

	private boolean sendData(Data data) {
		checkMainThread();

		// data wrapping
		if (data instanceof SetupData) {
			// SetupData takes the parameters current at send time, so an update made while it sat
			// in the queue still applies.
			SetupData dataToSend = (SetupData) data;
			dataToSend.setParams(this.setupParams);
		}

		if (data instanceof SharedData) {
			SharedData dataToSend = (SharedData) data;
			String usePageViewId = this.pageViewId;
			// Only ready SharedData gets the id from the latest ACK_PAGE_VIEW, and that id is null
			// until one arrives.
			if (dataToSend.ready) {
				dataToSend.pageViewId = usePageViewId;
			}
		}

		// data sending
		return connector.send(data);
	}

	private void enqueueData(Data data) {
		Logger.log("addMessageToQueue: %s", data.getType());
		checkMainThread();
		messageQueue.add(data);
	}

	public void flushQueue() {
		checkMainThread();
		// Clearing flushing lets a response resume the drain, which stops after sending a
		// delivery-critical message: a queue of A, critical B and C sends A and B, sets flushing
		// and leaves C.
		flushing = false;

		Data enqueueData;
		while ((enqueueData = messageQueue.poll()) != null) {
			Logger.log("send message from queue: %s", enqueueData.getType());
			sendData(enqueueData);

			if (enqueueData.isDeliveryCritical()) {
				flushing = true;
				Logger.log("send message from queue, break");
				break;
			}
		}
	}

	public static void checkMainThread() {
		Looper myLooper = Looper.myLooper();
		Looper mainLooper = Looper.getMainLooper();

		// A thread with no looper has a null myLooper, which also fails this check.
		if (myLooper != mainLooper) {
			throw new UnsupportedOperationException("Execute this operation on main thread!");
		}
	}

	private void processOperation(Operation operation) {
		checkMainThread();
		Data message = operation.data;

		// store latest LoadData
		if (message instanceof LoadData) {
			this.loadData = (LoadData) message;
		}

		// store PageData for 'event only' mode
		if (message instanceof PageData && ! this.pageDataSent) {
			this.pageData = (PageData) message;
			Logger.log("First (and only) PageData for events only is stored.");
		}

		// holdMessages starts true, so every operation is queued until outside code clears it.
		if (holdMessages) {
			// sending not started yet, adding data to queue
			enqueueData(message);
			return;
		}

		if (flushing) {
			// a delivery critical message awaits a response, adding data to queue
			enqueueData(message);
			return;
		}

		// Draining first keeps older queued messages ahead of this one.
		flushQueue();
		if (flushing) {
			// a queued delivery critical message now awaits a response, adding data to queue
			enqueueData(message);
			return;
		}
		boolean dataSent = sendData(message);

		if (dataSent) {
			if (message.isDeliveryCritical()) {
				flushing = true;
				return;
			}
		} else {
			// reopen the connection and resend LoadData before the page data
			if (message instanceof PageData) {
				// A failed PageData send reopens the connector, resends the last stored LoadData
				// and queues the page for a later flush.
				startConnector();
				sendData(this.loadData);
				enqueueData(message);
				return;
			}

			// for 'event only' mode
			if (message instanceof EventData && ! this.pageDataSent) {
				// While pageDataSent is false, a failed event send also replays the stored
				// LoadData and PageData before queuing the event.
				startConnector();
				sendData(this.loadData);
				sendData(this.pageData);
				enqueueData(message);
			}
		}
	}

}
