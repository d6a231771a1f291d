/*
 * Describes a page view: page name, title, referrers, object ID, first and current visit
 * timestamps, and an optional location. The location is kept both as raw degrees and as whole
 * millionths of a degree. Only continued views are enabled at construction, so only they accept a
 * pageview ID. copy builds such a continued duplicate.
 */
package app.analytics2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PageViewMessage extends TrackedMessage implements app.model.TypedItem {
	@Expose
	@SerializedName("Msg_Type")
	private final String msgType = app.model.MessageType.PAGE_VIEW.name();

	@Expose
	@SerializedName("Timestamp")
	private final long timestamp = System.currentTimeMillis() / 1000L;

	@Expose
	@SerializedName("App_Visit_Curr_Timestamp")
	private long currentVisitTimestamp = timestamp;

	@Expose
	@SerializedName("App_Visit_First_Timestamp")
	private long firstVisitTimestamp;

	@Expose
	@SerializedName("Page_Name")
	private String pageName;

	@Expose
	@SerializedName("App_Visit_Referer")
	private String appVisitReferrer;

	@Expose
	@SerializedName("Referer")
	private String pageReferrer;

	@Expose
	@SerializedName("Title")
	private String title;

	@Expose
	@SerializedName("Continue")
	private Integer isContinue;

	@Expose
	@SerializedName("Longitude")
	private final Integer longitude;

	@Expose
	@SerializedName("Latitude")
	private final Integer latitude;

	@Expose
	@SerializedName("Object_Type")
	private String objectType;

	@Expose
	@SerializedName("Object_ID")
	private Integer objectId;

	@Expose
	@SerializedName("PageView")
	private boolean isPageView;

	// transient fields (not serialized into JSON)
	public final transient Double longitudeDegrees;
	public final transient Double latitudeDegrees;

	public PageViewMessage(final long firstVisit, final String pageName, final String title,
	                       final String pageReferrer, final String appVisitReferrer, Integer objectId,
	                       final boolean isContinued, final Double longitudeDegrees, final Double latitudeDegrees, final boolean isPageView) {
		this.firstVisitTimestamp = firstVisit;
		this.pageName = pageName;
		this.title = title;
		this.pageReferrer = pageReferrer;
		this.appVisitReferrer = appVisitReferrer;
		this.objectId = objectId;

		// Continue is either 1 or null, never 0, so a view that is not continued carries no
		// Continue value.
		isContinue = isContinued ? 1 : null;
		if (isContinued) {
			enabled = true;
		}

		this.longitudeDegrees = longitudeDegrees;
		this.latitudeDegrees = latitudeDegrees;
		// The degrees are multiplied by one million and the int cast truncates toward zero, so
		// 21.0122287 becomes 21012228. A null input stays null.
		longitude = longitudeDegrees == null ? null : (int) (longitudeDegrees * Math.pow(10, 6));
		latitude = latitudeDegrees == null ? null : (int) (latitudeDegrees * Math.pow(10, 6));

		this.isPageView = isPageView;
	}

	@Override
	public final boolean isActive() {
		return true;
	}

	public final PageViewMessage copy() {
		// This always passes true for isContinued, so the copy is enabled and carries Continue=1.
		// The first-visit time is kept, while Timestamp and the current-visit time are taken anew.
		return new PageViewMessage(firstVisitTimestamp, pageName, title,
				pageReferrer, appVisitReferrer, objectId, true, longitudeDegrees, latitudeDegrees, isPageView);
	}

	@Override
	public final app.model.MessageType getType() {
		return app.model.MessageType.PAGE_VIEW;
	}
}
