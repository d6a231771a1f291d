package app.host;

/**
 * The servers of the environment the app talks to: the URL sets of the old Constants under the
 * names the current code reads. The environment is fixed at build time, as in Constants; DEV and
 * RC make ApiProvider trust every certificate.
 */
public final class Hosts {

    public enum Environment {
        DEV,
        RC,
        PROD
    }

    public static final Environment environment = Environment.PROD;

    public static final String API_URL;
    public static final String SERVICE_URL;
    public static final String ATTACHMENT_URL;
    /** One payment host for every environment (the old Constants had none). */
    public static final String PAYMENT_URL = "https://payment.example/";
    /** The payment page: posted by the payment screen, its request re-sent with the Bearer token. */
    public static final String PAYMENT_CONFIRM_URL;

    static {
        switch (environment) {
            case DEV:
                API_URL = "https://chat-api.dev.example/";
                SERVICE_URL = "https://chat.dev.example/";
                ATTACHMENT_URL = "https://img.dev.example/";
                break;
            case RC:
                API_URL = "https://chat-api-tor.example/";
                SERVICE_URL = "https://chat.rc.example/";
                ATTACHMENT_URL = "http://img.example/";
                break;
            default:
                API_URL = "https://chat-api.example/";
                SERVICE_URL = "https://chat.example/";
                ATTACHMENT_URL = "https://img.example/";
                break;
        }
        PAYMENT_CONFIRM_URL = PAYMENT_URL + "v1/czateria-apk/nowe-konto";
    }

    private Hosts() {
    }
}
