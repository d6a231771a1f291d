/*
 * Holds the signed-in session: username, session id, password, device id, login time, nick colour,
 * avatar, maxPrivCount and the reconnected channel ids. The no-argument constructor gives ready
 * defaults, while the int constructor and the nested Builder produce an instance in which -1 marks
 * a number as unset and null marks a string as unset. AppStateManager.applyState skips those
 * markers when merging an instance into the current state. PrefsAppState extends this class and
 * overrides the getters to read SharedPreferences first. The date helpers format
 * loginTimestampMilliseconds and compare createdDate against a fixed cutoff.
 */
package pl.obsalix.czateria.backend.state.app;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import logging.Logger2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AppState {

    @Expose
    @SerializedName("username")
    protected String username;

    @Expose
    @SerializedName("sessionId")
    protected String sessionId;

    @Expose
    @SerializedName("password")
    protected String password;

    @Expose
    @SerializedName("deviceId")
    protected String deviceId;

    /**
     * Epoch milliseconds; the no-argument constructor sets 0, while the Builder uses -1 to mean
     * "not set".
     */
    @Expose
    @SerializedName("loginTimestampMilliseconds")
    protected long loginTimestampMilliseconds;

    @Expose
    @SerializedName("createdDate")
    protected String createdDate;

    @Expose
    @SerializedName("nickColorId")
    protected int nickColorId;

    @Expose
    @SerializedName("avatarId")
    protected String avatarId;

    @Expose
    @SerializedName("maxPrivCount")
    protected int maxPrivCount;

    /**
     * Replaced by reference in applyState, never merged element by element.
     */
    @Expose
    @SerializedName("reconnectedChannelsIds")
    protected Set<String> reconnectedChannelsIds;

    /** The login's payment Bearer token: the login hands it to setActiveCredentials as createdDate. */
    public String token() {
        return this.createdDate;
    }

    public String getSessionId() {
        return this.sessionId;
    }

    public String getUsername() {
        return this.username;
    }

    public String getPassword() {
        return this.password;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    /**
     * A new formatter is created on each call, so no SimpleDateFormat instance is shared between
     * callers; the date uses the device's default time zone.
     */
    public final String getFormattedLoginDate() {
        return new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(new Date(this.loginTimestampMilliseconds));
    }

    /**
     * The MEDIUM style of the default locale decides the layout, typically hours, minutes and
     * seconds.
     */
    public final String getFormattedLoginTime() {
        return DateFormat.getTimeInstance(DateFormat.MEDIUM, Locale.getDefault()).format(new Date(this.loginTimestampMilliseconds));
    }

    public int getNickColorId() {
        return this.nickColorId;
    }

    public long getLoginTimestampMilliseconds() {
        return this.loginTimestampMilliseconds;
    }

    public String getAvatarId() {
        return this.avatarId;
    }

    public int getMaxPrivCount() {
        return this.maxPrivCount;
    }

    public Set<String> getReconnectedChannelsIds() {
        return this.reconnectedChannelsIds;
    }

    /**
     * Requires both username and sessionId to be non-null; empty strings still count as present.
     */
    public final boolean hasCredentials() {
        String username = this.username;
        if (username != null && this.sessionId != null) {
            return true;
        }
        return false;
    }

    /**
     * Checks only for null, so an empty password counts as present.
     */
    public final boolean hasPassword() {
        String password = this.password;
        if (password != null) {
            return true;
        }
        return false;
    }

    // True when createdDate parses to a moment before 2025-02-19 00:00:00.
    public final boolean isAccountCreatedBeforeCutoff() {
        // Starts false, so a null or unparsable createdDate reports "not before the cutoff".
        boolean isAccountCreatedBeforeCutoff = false;
        if (createdDate != null) {
            Locale locale = new Locale("pl", "PL");
            // A fixed locale and pattern keep parsing independent of device settings;
            // parse(String) reads from the start of the text and ignores trailing characters.
            SimpleDateFormat constantDateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", locale);
            try {
                Date accountCreationDate = constantDateTimeFormat.parse(createdDate);

                // The cutoff is parsed with the same formatter, so both values use the same time
                // zone and the comparison does not depend on the device's zone.
                Date cutoffDate = constantDateTimeFormat.parse("2025-02-19 00:00:00");

                if (accountCreationDate != null) {
                    isAccountCreatedBeforeCutoff = accountCreationDate.before(cutoffDate);
                } else {
                    Object[] args = new Object[0];
                    Logger2.log.warn("Error when parsing, accountCreationDate is null", args);
                }
            } catch (ParseException e) {
                // An unparsable value is logged with its exception, and the result stays false.
                Object[] args = {createdDate};
                Logger2.log.error(e, "Error when parsing created date %s", args);
            }
        }

        return isAccountCreatedBeforeCutoff;
    }

    /**
     * Prints sessionId, password and createdDate as *** whenever they are set, so their values do
     * not reach logs through toString; the other fields are printed as they are.
     */
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("AppState{username='");
        sb.append(this.username);
        sb.append("', sessionId='");
        sb.append(this.sessionId == null ? "null" : "***");
        sb.append("', password='");
        sb.append(this.password == null ? "null" : "***");
        sb.append("', createdDate='");
        sb.append(this.createdDate == null ? "null" : "***");
        sb.append("', deviceId='");
        sb.append(this.deviceId);
        sb.append("', loginTimestampMilliseconds='");
        sb.append(this.loginTimestampMilliseconds);
        sb.append("', nickColorId=");
        sb.append(this.nickColorId);
        sb.append("', avatarId=");
        sb.append(this.avatarId);
        sb.append("', maxPrivCount=");
        sb.append(this.maxPrivCount);
        sb.append(", reconnectedChannelsIds=");
        sb.append(this.reconnectedChannelsIds);
        sb.append('}');
        return sb.toString();
    }

    /**
     * Defaults here are 0, "0" and an empty set, unlike the Builder's -1 markers, so a state built
     * this way and passed to applyState overwrites numbers with 0.
     */
    public AppState() {

        this.nickColorId = 0;
        this.loginTimestampMilliseconds = 0;
        this.avatarId = "0";
        this.maxPrivCount = 0;
        this.reconnectedChannelsIds = new HashSet();
    }

    // Leaves every field unset; the Builder fills them in.
    public AppState(int i) {
    }

    /**
     * Public mutable fields are filled by the caller, then build copies them onto a new AppState.
     * The constructor presets numbers to -1, so a field the caller never sets reaches build as
     * "unset" and applyState later skips it.
     */
    public final static class Builder {

        public String username;
        public String sessionId;
        public String password;
        public String createdDate;
        public String deviceId;
        public Long loginTimestampMilliseconds;
        public Integer nickColorId;
        public String avatarId;
        public Integer maxPrivCount;
        public Set<String> reconnectedChannelsIds;

        public Builder() {
            Integer num = Integer.valueOf(-1);
            this.nickColorId = num;
            this.loginTimestampMilliseconds = -1L;
            this.maxPrivCount = num;
            this.reconnectedChannelsIds = new HashSet();
        }

        public final AppState build() {

            AppState appState = new AppState(0);
            appState.nickColorId = 0;
            appState.loginTimestampMilliseconds = 0L;
            appState.avatarId = "0";
            appState.maxPrivCount = 0;
            appState.reconnectedChannelsIds = new HashSet<>();
            appState.username = this.username;
            appState.sessionId = this.sessionId;
            appState.password = this.password;
            appState.createdDate = this.createdDate;
            appState.deviceId = this.deviceId;
            Integer nickColor = this.nickColorId;
            // A null box becomes -1, which applyState treats as "leave unchanged"; the value 0 is
            // applied as given.
            appState.nickColorId = nickColor == null ? -1 : nickColor.intValue();
            Long loginTime = this.loginTimestampMilliseconds;
            appState.loginTimestampMilliseconds = loginTime == null ? -1L : loginTime.longValue();
            // Copied as is, so a null avatarId replaces the "0" default with null.
            appState.avatarId = this.avatarId;
            Integer maxPriv = this.maxPrivCount;
            appState.maxPrivCount = maxPriv != null ? maxPriv.intValue() : -1;
            Set<String> reconnected = this.reconnectedChannelsIds;
            // The builder's set is shared, not copied, so later changes to it show up in the built
            // state; the default empty set is non-null, so applyState replaces the current ids
            // with it.
            appState.reconnectedChannelsIds = reconnected == null ? new HashSet<>() : reconnected;

            return appState;
        }
    }
}
