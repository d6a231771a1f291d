package appevents;

import pl.obsalix.czateria.comp.main.event.UpdateRegisterPriceEvent;

/**
 * The register prices from the products reply (sms, blik, payu), posted by AppUtils.loadProducts.
 * price is the lowest of the three, so the old generation's UpdateRegisterPriceEvent subscribers
 * get it too; all are null when the reply failed.
 */
public final class RegisterPriceEvent extends UpdateRegisterPriceEvent {
    public final String firstPrice;
    public final String secondPrice;
    public final String thirdPrice;

    public RegisterPriceEvent(String price, String firstPrice, String secondPrice, String thirdPrice) {
        super(price, null);
        this.firstPrice = firstPrice;
        this.secondPrice = secondPrice;
        this.thirdPrice = thirdPrice;
    }
}
