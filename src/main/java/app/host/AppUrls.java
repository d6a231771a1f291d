package app.host;

/**
 * Pages the app opens in a WebView.
 */
public final class AppUrls {
    public static final String paymentUrl = Hosts.PAYMENT_CONFIRM_URL;
    /** Ends with "date=": the caller appends the regulation's effect date. */
    public static final String regulationUrl = Hosts.API_URL + "user/regulations?color=%23fff&date=";

    private AppUrls() {
    }
}
