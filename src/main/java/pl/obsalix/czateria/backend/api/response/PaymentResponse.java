/*
 * Decodes a product reply in three levels, each parsed only when its getter is called with the
 * shared AppUtils Gson instance. The top-level data becomes PaymentMethods, whose sms, blik and
 * payu elements each become a ProductResponse, whose product element becomes a PaymentProduct.
 */
package pl.obsalix.czateria.backend.api.response;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Objects;

import app.chat.bridge.AppUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaymentResponse {
	@SerializedName("status")
	@Expose
	protected String status;

	@SerializedName("data")
	@Expose
	protected JsonElement data;

	public final PaymentMethods getPaymentMethods() {
		// Missing data throws NullPointerException; data that is not an object yields null.
		Objects.requireNonNull(data);
		if (data instanceof JsonObject) {
			return AppUtils.gson.fromJson(data.getAsJsonObject(), PaymentMethods.class);
		}
		return null;
	}

	/**
	 * equals is called on the field itself, so a reply without status throws NullPointerException;
	 * any text other than "success" gives false.
	 */
	public final boolean isSuccess() {
		return status.equals("success");
	}

	public static class PaymentMethods {
		@SerializedName("sms")
		@Expose
		private JsonElement sms;

		@SerializedName("blik")
		@Expose
		private JsonElement blik;

		@SerializedName("payu")
		@Expose
		private JsonElement payu;

		/**
		 * Shared by all three getters: a missing sms, blik or payu entry throws
		 * NullPointerException rather than returning null, and a non-object entry returns null.
		 */
		public static ProductResponse parseResponse(JsonElement jsonElement) {
			Objects.requireNonNull(jsonElement);
			if (jsonElement instanceof JsonObject) {
				return AppUtils.gson.fromJson(jsonElement.getAsJsonObject(), ProductResponse.class);
			}
			return null;
		}

		public final ProductResponse getBlik() {
			return parseResponse(blik);
		}

		public final ProductResponse getPayu() {
			return parseResponse(payu);
		}

		public final ProductResponse getSms() {
			return parseResponse(sms);
		}
	}

	/**
	 * Prices are read as strings, vat and amount as ints; Gson leaves an absent int at 0.
	 */
	public static class PaymentProduct {
		@SerializedName("name")
		@Expose
		public String name;

		@SerializedName("vat")
		@Expose
		public int vat;

		@SerializedName("amount")
		@Expose
		public int amount;

		@SerializedName("price")
		@Expose
		public String price;

		@SerializedName("netPrice")
		@Expose
		public String netPrice;

		@SerializedName("fullPrice")
		@Expose
		public String fullPrice;
	}

	public static class ProductResponse {
		@SerializedName("product")
		@Expose
		private JsonElement product;

		public final PaymentProduct getProduct() {
			// Same rule as the other levels: absent product throws, non-object product gives null.
			Objects.requireNonNull(product);
			if (product instanceof JsonObject) {
				return AppUtils.gson.fromJson(product.getAsJsonObject(), PaymentProduct.class);
			}
			return null;
		}
	}
}
