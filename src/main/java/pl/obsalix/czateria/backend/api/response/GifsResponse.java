/*
 * Describes a GIF listing reply in which the outer data field stays an untyped JSON element, and a
 * nested Data type with images_list and categories_list keys.
 */
package pl.obsalix.czateria.backend.api.response;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import pl.obsalix.czateria.backend.api.pojo.GifCategory;

public class GifsResponse {

    @Expose @SerializedName(value = "data")
    public JsonElement data;

    /**
     * Nothing in the outer class converts data into this type, so the caller does that step.
     */
    public static class Data{
        @Expose  @SerializedName(value = "images_list")
        public JsonObject imagesList;

        @Expose @SerializedName(value = "categories_list")
        public List<GifCategory> categoriesList;

    }
}
