/*
 * Holds the raw data element of a categories reply and turns it on demand into CategoriesData, a
 * list of LastUsedGroup entries plus an images object, through the shared Gson instance in
 * AppUtils.
 */
package pl.obsalix.czateria.backend.api.response;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Objects;

import app.chat.bridge.AppUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import pl.obsalix.czateria.backend.api.pojo.LastUsedGroup;

public class CategoriesResponse {
	@SerializedName("data")
	@Expose
	private JsonElement data;

	public final CategoriesData getCategoriesData() {
		// A reply with no data field throws NullPointerException here instead of returning null.
		Objects.requireNonNull(data);
		// Array or primitive data yields null; each call parses again, so a caller that needs the
		// result twice should keep it.
		if (data instanceof JsonObject) {
			return AppUtils.gson.fromJson(data.getAsJsonObject(), CategoriesData.class);
		}
		return null;
	}

	public static class CategoriesData {
		@SerializedName("categories_list")
		@Expose
		private List<LastUsedGroup> categories;

		@SerializedName("images_list")
		@Expose
		private JsonObject images;

		public final List<LastUsedGroup> getCategories() {
			return categories;
		}

		public final JsonObject getImages() {
			return images;
		}
	}
}
