/*
 * Tracks which banner layout is attached for each AATKit placement and drives its auto-reload. A
 * static SparseArray keyed by placement id is the shared state. addBanner puts a layout in, and
 * removeBanner detaches, destroys and drops it. isBannerLoaded only checks that map, so "loaded"
 * means a layout has been added, not that an ad was fetched. startReloading and stopReloading
 * consult the map before calling AATKit.
 */
package pl.obsalix.czateria.aatkit;

import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.intentsoftware.addapptr.AATKit;
import com.intentsoftware.addapptr.BannerPlacementLayout;

import timber.log.Timber;

public final class AATKitViewUtils {
    /**
     * Holds at most one layout per placement id for all callers. An entry leaves only through
     * removeBanner.
     */
    private static SparseArray<BannerPlacementLayout> bannerLayouts = new SparseArray<>();

    public static void requestBanner(int placementId) {
        Timber.d("request multi-size banner for: %s" , placementId);
        // Requesting means starting auto-reload with an interval of 120. AATKit's delegate later
        // delivers the layout.
        AATKit.startPlacementAutoReload(placementId, 120);
    }

    public static void addBanner(int placementId, FrameLayout adContainer, BannerPlacementLayout bannerLayout) {
        // Clears any earlier layout for this placement first, detaching and destroying it.
        // Otherwise the map entry would be overwritten and the old view left attached.
        removeBanner(placementId);

        Timber.d("add multi-size banner for: %s" , placementId);

        FrameLayout.LayoutParams layoutParams =
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // The banner is sized to its content and pinned to the bottom centre of the container.
        layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;

        adContainer.addView(bannerLayout, layoutParams);
        bannerLayouts.put(placementId, bannerLayout);
    }

    public static void startReloading(int placementId) {
        Timber.d("start reloading multi-size banner for: %s" , placementId);
        if (isBannerLoaded(placementId)) {
            AATKit.startPlacementAutoReload(placementId, 120);
        } else {
            Timber.e("banner not loaded");
            // With no recorded layout, this falls back to requestBanner, which starts auto-reload
            // with the same interval.
            requestBanner(placementId);
        }
    }

    public static void stopReloading(int placementId) {
        Timber.d("stop reloading multi-size banner for: %s" , placementId);
        if (isBannerLoaded(placementId)) {
            AATKit.stopPlacementAutoReload(placementId);
        } else {
            Timber.e("banner not loaded");
            AATKit.stopPlacementAutoReload(placementId);
        }
    }

    public static void destroyBanner(int placementId) {
        Timber.d("destroy multi-size banner for: %s" , placementId);
        // Reloading is stopped before the layout is removed.
        stopReloading(placementId);
        removeBanner(placementId);
    }

    private static void removeBanner(int placementId) {
            BannerPlacementLayout bannerPlacementLayout = bannerLayouts.get(placementId);

        if (bannerPlacementLayout != null) {
            Timber.d("remove multi-size banner for: %s" , placementId);
            // The view is detached before destroy, so the container no longer holds a destroyed
            // layout.
            detachFromParent(bannerPlacementLayout);
            bannerPlacementLayout.destroy();
            // Dropping the entry makes isBannerLoaded return false for this placement from now on.
            bannerLayouts.remove(placementId);
        }
    }

    public static boolean isBannerLoaded(int placementId) {
        return bannerLayouts.get(placementId) != null;
    }

    static private void detachFromParent(View view) {
        // A null parent means the view was never attached or has already been removed.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
