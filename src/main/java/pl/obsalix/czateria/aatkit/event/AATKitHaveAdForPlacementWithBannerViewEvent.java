/*
 * Carries a placement id and its delivered banner layout from the AATKit delegate to EventBus
 * subscribers.
 */
package pl.obsalix.czateria.aatkit.event;

import com.intentsoftware.addapptr.BannerPlacementLayout;

import lombok.Data;

@Data
public final class AATKitHaveAdForPlacementWithBannerViewEvent {
    public final int placementId;
    public final BannerPlacementLayout bannerView;
}
