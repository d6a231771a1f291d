package app.host;

/**
 * The servers of the environment the app talks to: the URL sets of the old Constants under the
 * names the current code reads. The build gives the default environment; the one chosen in "About
 * app" (stored under "se") is used from the next start, when the application's
 * DefaultEndpointManager hands it to use(). DEV and RC make ApiProvider trust every certificate.
 */
public final class Hosts {

    public enum Environment {
        DEV,
        RC,
        PROD
    }

    public static final Environment DEFAULT_ENVIRONMENT = Environment.PROD;

    public static Environment environment;

    public static String API_URL;
    public static String SERVICE_URL;
    public static String ATTACHMENT_URL;
    /** One payment host for every environment (the old Constants had none). */
    public static final String PAYMENT_URL = "https://payment.example/";
    /** The payment page: posted by the payment screen, its request re-sent with the Bearer token. */
    public static final String PAYMENT_CONFIRM_URL;

    static {
        PAYMENT_CONFIRM_URL = PAYMENT_URL + "v1/czateria-apk/nowe-konto";
        use(null);
    }

    /** Points the URLs at the named environment, or at the default one for null. */
    public static void use(String name) {
        environment = name == null ? DEFAULT_ENVIRONMENT : Environment.valueOf(name);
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
    }

    private Hosts() {
    }
}
