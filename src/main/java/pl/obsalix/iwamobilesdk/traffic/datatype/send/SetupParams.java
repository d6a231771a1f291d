package pl.obsalix.iwamobilesdk.traffic.datatype.send;

/**
 * Immutable holder built from a Builder. appAccount is always null, because the only constructor
 * that sets it assigns null.
 */
public class SetupParams {

    /**
     * Default IDFA
     */
    private final String userIDFA;

    /**
     * Application account identifier.
     */
    private final String appAccount;

    /**
     * The user's e-mail SHA-1 (User_Info's Email_Sha1); nothing of the app sets it.
     */
    public String emailSha1;

    /**
     * Constructor used from outside this class; the int argument is ignored.
     *
     * @param builder builder
     * @param marker  ignored
     */
    public SetupParams(SetupParams.Builder builder, int marker) {
        // The int only selects this public overload. Delegating keeps the single-argument
        // constructor private.
        this(builder);
    }

    /**
     * Default constructor
     *
     * @param builder builder
     */
    private SetupParams(SetupParams.Builder builder) {
        appAccount = null;
        // Reads the builder's idfa once, so later changes to the builder don't show here. A null
        // builder throws NullPointerException.
        userIDFA = builder.idfa;
    }

    /**
     * Return AppAccount
     */
    public String getAppAccount() {
        return appAccount;
    }

    /**
     * Return IDFA
     */
    public String getUserIDFA() {
        return userIDFA;
    }

    /**
     * Builder for SetupParams
     */
    public static final class Builder {

        /**
         * Public and mutable. If never set, it stays null and the IDFA is null.
         */
        public String idfa;
    }
}
