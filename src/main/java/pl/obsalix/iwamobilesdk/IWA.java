package pl.obsalix.iwamobilesdk;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.util.Arrays;
import java.util.Locale;

import pl.obsalix.iwamobilesdk.connection.ConnectorManager;
import pl.obsalix.iwamobilesdk.system.DeviceInfo;
import pl.obsalix.iwamobilesdk.traffic.dataType.Data;
import pl.obsalix.iwamobilesdk.traffic.dataType.send.EndPageData;
import pl.obsalix.iwamobilesdk.traffic.dataType.send.EventData;
import pl.obsalix.iwamobilesdk.traffic.dataType.send.LoadData;
import pl.obsalix.iwamobilesdk.traffic.dataType.send.LoadDeviceQuery;
import pl.obsalix.iwamobilesdk.traffic.dataType.send.LoadUserQuery;
import pl.obsalix.iwamobilesdk.traffic.dataType.send.PageData;
import pl.obsalix.iwamobilesdk.traffic.datatype.send.SetupParams;

/**
 * The core of the IWA audience measurement: screens, events and returns from background become the SDK's data
 * frames (LoadData first, then PageData, EndPageData and EventData), handed to a ConnectorManager that sends
 * them to the collector over its WebSocket. The connection opens with the first frame after init.
 */
public final class IWA {
	public static final IWA INSTANCE = new IWA();

	/** The activities' resumes and pauses; a return from background continues the page view. */
	public final IWAAppState appState = new IWAAppState();

	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private Context context;
	private String appId;
	private SetupParams setupParams;
	private ConnectorManager manager;
	/** The visit's start, the app's start. */
	private long firstVisitSeconds;
	/** The screen last sent and when it was sent: its end reports the time spent. */
	private String currentScreen;
	private long screenStartMillis;

	private IWA() {
	}

	/** Keeps what the load frame needs; nothing is sent before the first screen or event. */
	public void init(Context context, String appId, SetupParams.Builder builder) {
		this.context = context.getApplicationContext();
		this.appId = appId;
		this.setupParams = new SetupParams(builder, 0);
		this.firstVisitSeconds = System.currentTimeMillis() / 1000;
	}

	public void sendScreen(String screen) {
		String referrer = currentScreen;
		currentScreen = screen;
		screenStartMillis = System.currentTimeMillis();
		dispatch(new PageData(firstVisitSeconds, screen, screen, referrer, null, false, null, null));
	}

	public void sendEndScreen() {
		if (currentScreen != null) {
			dispatch(new EndPageData((System.currentTimeMillis() - screenStartMillis) / 1000, 0, 0, 0, true));
			currentScreen = null;
		}
	}

	/** The first part is the event's category, the others its parameters. */
	public void sendEvent(String[] parts) {
		dispatch(new EventData(parts[0], Arrays.copyOfRange(parts, 1, parts.length)));
	}

	/** The screen last sent goes on. */
	public void onReturnFromBackground() {
		if (currentScreen != null) {
			dispatch(new PageData(firstVisitSeconds, currentScreen, currentScreen, null, null, true, null, null));
		}
	}

	/** On the main thread, which the manager requires: the first frame starts it, with the load frame before it. */
	private void dispatch(Data data) {
		mainHandler.post(() -> {
			if (manager == null) {
				manager = new ConnectorManager(mainHandler);
				manager.updateSetupParams(setupParams);
				manager.holdMessages = false;
				manager.dispatchOperation(new Operation(load()));
			}
			manager.dispatchOperation(new Operation(data));
		});
	}

	private LoadData load() {
		String version;
		try {
			version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			version = null;
		}
		return new LoadData(appId, context.getApplicationInfo().loadLabel(context.getPackageManager()).toString(), version,
				DeviceInfo.collectInstalledAppNames(context), new LoadUserQuery(),
				new LoadDeviceQuery(Locale.getDefault().getLanguage(), "Android", Build.VERSION.RELEASE, Build.MODEL, Build.MANUFACTURER, context));
	}
}
