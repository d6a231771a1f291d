/*
 * Immutable event that carries a registration price and its currency code as strings.
 */
package pl.obsalix.czateria.comp.main.event;

public class UpdateRegisterPriceEvent {
    public final String price;
    public final String currencyCode;
    public UpdateRegisterPriceEvent(String price, String currencyCode) {
        this.price = price;
        this.currencyCode = currencyCode;
    }
}
