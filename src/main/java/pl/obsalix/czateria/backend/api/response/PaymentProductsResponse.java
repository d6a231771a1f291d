/*
 * Maps the payment-products reply: Gson fills a status string and a raw data element, and each
 * getter turns one nested JSON object into the next typed level only when asked. The levels run
 * from response data, to the per-channel product (sms or payu), to its details. Fields stay as
 * JsonElement so that a value which is not an object (a JSON null, array or primitive) makes the
 * getter return null instead of failing the whole parse. Callers walk getData, then getSms or
 * getPayu, then getProductDetails, checking for null at each step.
 */
package pl.obsalix.czateria.backend.api.response;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import pl.obsalix.czateria.backend.Utils;

public class PaymentProductsResponse {

    @SerializedName("status")
    @Expose
    protected String status;

    @SerializedName("data")
    @Expose
    protected JsonElement data;

    /**
     * Only a JSON object is converted. A missing data field or a JSON null is not a JsonObject, so
     * null is returned. Each call parses again and returns a new instance.
     */
    public final PaymentProductsData getData() {
        if (data instanceof JsonObject) {
            return Utils.gson.fromJson(data.getAsJsonObject(), PaymentProductsData.class);
        }
        return null;
    }


    public final boolean isSuccess() {
        return status.equals("success");
    }

    public static class PaymentProductsData {

        @SerializedName("sms")
        @Expose
        private JsonElement sms;

        @SerializedName("payu")
        @Expose
        private JsonElement payu;

        public final PaymentProduct getPayu() {
            if (payu instanceof JsonObject) {
                return Utils.gson.fromJson(payu.getAsJsonObject(), PaymentProduct.class);
            }
            return null;
        }

        public final PaymentProduct getSms() {
            if (sms instanceof JsonObject) {
                return Utils.gson.fromJson(sms.getAsJsonObject(), PaymentProduct.class);
            }
            return null;
        }
    }

    public static class PaymentProduct {
        @SerializedName("product")
        @Expose
        private JsonElement product;

        public final PaymentProductDetails getProductDetails() {
            if (product instanceof JsonObject) {
                return Utils.gson.fromJson(product.getAsJsonObject(), PaymentProductDetails.class);
            }
            return null;
        }
    }

    public static class PaymentProductDetails {
        @SerializedName("amount")
        @Expose
        public int amount;

        @SerializedName("price")
        @Expose
        public String price;

        @SerializedName("fullPrice")
        @Expose
        public String fullPrice;

        @SerializedName("netPrice")
        @Expose
        public String netPrice;

        @SerializedName("vat")
        @Expose
        public int vat;

        @SerializedName("name")
        @Expose
        public String name;
    }
}
