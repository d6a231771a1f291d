/*
 * Demo activity that initialises the IWA SDK and replays a fixed script of tracking calls.
 * onCreate sets up IWA with an initial email hash, then posts page, event, stream, page-end and
 * custom-parameter steps to a Handler on the main looper. The start button posts one more page
 * step on each click. Because nextDelay always yields zero, the steps run in posting order once
 * onCreate returns.
 */
package pl.obsalix.iwamobilesdk;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;

import pl.obsalix.iwamobilesdk.toTestApi.EventRun;
import pl.obsalix.iwamobilesdk.toTestApi.PageEndRun;
import pl.obsalix.iwamobilesdk.toTestApi.PageRun;
import pl.obsalix.iwamobilesdk.toTestApi.StreamRun;
import pl.obsalix.iwamobilesdk.traffic.StreamAction;
import pl.obsalix.iwamobilesdk.traffic.StreamType;
import pl.obsalix.iwamobilesdk.traffic.dataType.send.SetupParams;

public class MainActivity extends Activity {

	private int delayCounter = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		DisplayMetrics metrics = new DisplayMetrics();
		// The metrics are filled only so that the two later PageEndRun steps can pass the display
		// height in pixels.
		getWindowManager().getDefaultDisplay().getMetrics(metrics);

		SetupParams.Builder builder = new SetupParams.Builder();
		builder.emailSha1 = "old";
		// The builder carries emailSha1 "old", and the hash is updated to "new" before any posted
		// step runs.
		IWA.INSTANCE.init(this, "test_dev", builder);
		IWA.INSTANCE.updateEmailSha1("new");

		Handler handler = new Handler();

		handler.postDelayed(new PageRun(false, "startowa1", "superowy tytuł 1", null, null), nextDelay());
		// Custom params follow a script: test_1 and test_2 are set after the first page, test_1 is
		// removed after the second page, and test_2 is changed after the third page and removed
		// after event akcja3.
		handler.postDelayed(MainActivity::sendFirstTestData, nextDelay());

		handler.postDelayed(new EventRun("categoria1", "akcja1", "label1"), nextDelay());

		// @formatter:off
		handler.postDelayed(new StreamRun(StreamType.CONTENT, StreamAction.INIT,      "tytuł", "źródło", "załącznikId", null), nextDelay());
		// After INIT, the stream goes READY, STARTED, then PLAY, SEEK, PLAY and ENDED with last
		// arguments 12, 20, 20 and 32, while the first three steps pass null.
		handler.postDelayed(new StreamRun(StreamType.CONTENT, StreamAction.READY,     "tytuł", "źródło", "załącznikId", null), nextDelay());
		handler.postDelayed(new StreamRun(StreamType.CONTENT, StreamAction.STARTED,   "tytuł", "źródło", "załącznikId", null), nextDelay());
		handler.postDelayed(new StreamRun(StreamType.CONTENT, StreamAction.PLAY,      "tytuł", "źródło", "załącznikId",   12), nextDelay());
		handler.postDelayed(new StreamRun(StreamType.CONTENT, StreamAction.SEEK,      "tytuł", "źródło", "załącznikId",   20), nextDelay());
		handler.postDelayed(new StreamRun(StreamType.CONTENT, StreamAction.PLAY,      "tytuł", "źródło", "załącznikId",   20), nextDelay());
		handler.postDelayed(new StreamRun(StreamType.CONTENT, StreamAction.ENDED,     "tytuł", "źródło", "załącznikId",   32), nextDelay());
		// @formatter:on

		handler.postDelayed(new PageEndRun(12f, 12f, 0f), nextDelay());

		handler.postDelayed(new PageRun(false, "startowa2", "superowy tytuł 2", null, null), nextDelay());
		handler.postDelayed(MainActivity::clearFirstTestData, nextDelay());

		handler.postDelayed(new EventRun("categoria2", "akcja2", "label2"), nextDelay());
		handler.postDelayed(new PageEndRun(0f, 0f, metrics.heightPixels), nextDelay());

		handler.postDelayed(new PageRun(true, "startowa3", "superowy tytuł 3", null, null), nextDelay());
		handler.postDelayed(MainActivity::updateSecondTestData, nextDelay());

		handler.postDelayed(new EventRun("categoria3", "akcja3", "label3"), nextDelay());
		handler.postDelayed(MainActivity::clearSecondTestData, nextDelay());

		handler.postDelayed(new EventRun("categoria3", "akcja4", "label4"), nextDelay());
		handler.postDelayed(new PageEndRun(0f, 0f, metrics.heightPixels), nextDelay());

		// The final step updates the email hash a second time, to "newest".
		handler.postDelayed(MainActivity::sendNewestData, nextDelay());
		findViewById(R.id.start).setOnClickListener(view -> MainActivity.sendPageOnClick(handler, view));
	}

	private static void sendFirstTestData() {
		IWA.INSTANCE.setCustomParam("test_1", "test_1_value");
		IWA.INSTANCE.setCustomParam("test_2", "test_2_value");
	}

	private static void clearFirstTestData() {
		IWA.INSTANCE.removeCustomParam("test_1");
	}

	private static void updateSecondTestData() {
		IWA.INSTANCE.setCustomParam("test_2", "test_2_value_new");
	}

	private static void clearSecondTestData() {
		IWA.INSTANCE.removeCustomParam("test_2");
	}

	private static void sendNewestData() {
		IWA.INSTANCE.updateEmailSha1("newest");
	}

	/**
	 * Each click posts one more PageRun with zero delay on the same main-looper handler.
	 */
	private static void sendPageOnClick(Handler handler, View view) {
		// @formatter:off
		handler.postDelayed(new PageRun(false, "startowaAfterClick", "superowy tytuł after click", null, null), 0);
		// @formatter:on
	}

	private long nextDelay() {
		// The post-increment still advances the counter, but multiplying by zero makes every
		// returned delay 0.
		int counter = delayCounter++;
		return counter * 0;
	}

}
