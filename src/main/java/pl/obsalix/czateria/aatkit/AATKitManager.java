/*
 * Holds the app-wide AATKit placement handles and builds banner placements and consent settings.
 * The four int fields start at -1, and AdsManager reads them to pick a placement for each screen.
 * createBannerPlacement returns the handle that goes in those fields. reconfigureWithConsent
 * rebuilds the runtime configuration from the application's current consent flag.
 */
package pl.obsalix.czateria.aatkit;

import com.intentsoftware.addapptr.AATKit;
import com.intentsoftware.addapptr.AATKitRuntimeConfiguration;
import com.intentsoftware.addapptr.NonIABConsent;
import com.intentsoftware.addapptr.PlacementSize;
import com.intentsoftware.addapptr.SimpleConsent;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pl.obsalix.czateria.CzateriaApplication;

import timber.log.Timber;

public enum  AATKitManager {
    INSTANCE;

    /**
     * A value of -1 means no placement has been created for this screen. AdsManager copies the
     * value when it is built, so it must be set before that.
     */
    public int roomPlacementId = -1;
    public int privPlacementId = -1;
    public int loginPlacementId = -1;
    public int visitCardPlacementId = -1;

    public static int createBannerPlacement(String placementId, String stat) {
        int placement = AATKit.createPlacement(placementId, PlacementSize.MultiSizeBanner);

        Map<String, List<String>> targetingInfo = new HashMap<>();
        // Example: stat "room" gives targeting key "stat" with the single value
        // "appczat_room_banner".
        targetingInfo.put("stat", Collections.singletonList(String.format("appczat_%s_banner", stat)));
        AATKit.setTargetingInfo(placement, targetingInfo);

        return placement;
    }

    public static void reconfigureWithConsent() {
        AATKitRuntimeConfiguration aatKitRuntimeConfiguration = new AATKitRuntimeConfiguration();
        // Consent is always marked required, so AATKit relies on the SimpleConsent below.
        aatKitRuntimeConfiguration.setConsentRequired(true);
        aatKitRuntimeConfiguration.setConsent(buildConsent());
        AATKit.reconfigure(aatKitRuntimeConfiguration);
    }

    public static SimpleConsent buildConsent() {
        // When consent is obtained this maps to OBTAINED; in every other case it maps to WITHHELD.
        SimpleConsent simpleConsent = new SimpleConsent(CzateriaApplication.isConsentObtained() ? NonIABConsent.OBTAINED : NonIABConsent.WITHHELD);
        Timber.d("consent: %s" , simpleConsent);
        return simpleConsent;
    }
}
