package com.google.android.material.button;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import app.chat.bridge.GifRepository;
import app.chat.bridge.SessionManager;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import kotlin.jvm.functions.Function1;
import logging.Logger2;
import pl.obsalix.czateria.backend.api.pojo.LastUsedGroup;
import pl.obsalix.czateria.backend.api.response.CategoriesResponse;
import pl.obsalix.czateria.backend.objectbox.LastUsedGif;
import pl.obsalix.czateria.backend.objectbox.LastUsedGifComparator;

/**
 * R8 lambda of GifRepository.fetchGifList, run on the main thread with the server's GIF index
 * (as the old generation's GifManager reads it): the categories, with the recently used ones
 * first, each with its GIF names in order, and the attachment id of every GIF name. Keys of the
 * images list are "cat" and a category id; a GIF is a [name, attachmentId] pair.
 * Also PlayLocationProvider's success listener of the location-settings check, handing the
 * response to its Kotlin callback.
 */
public final class a_2 implements io.reactivex.functions.Function<CategoriesResponse, SingleSource<List<LastUsedGroup>>>, OnSuccessListener<Object> {
    public final GifRepository repository;
    public final Function1<Object, ?> callback;

    public a_2(GifRepository repository) {
        this.repository = repository;
        this.callback = null;
    }

    public a_2(Function1 callback) {
        this.repository = null;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object result) {
        callback.invoke(result);
    }

    @Override
    public SingleSource<List<LastUsedGroup>> apply(CategoriesResponse response) {
        CategoriesResponse.CategoriesData data = response.getCategoriesData();
        if (data == null) {
            return Single.error(new Exception("Can't fetch gifs data"));
        }
        List<LastUsedGroup> categories = new ArrayList<>(data.getCategories());
        LinkedHashMap<LastUsedGroup, List<String>> index = new LinkedHashMap<>();
        List<String> recent = new ArrayList<>();
        List<LastUsedGif> lastUsed = SessionManager.instance.objectBox.lastUsedGifBox.getAll();
        lastUsed.sort(new LastUsedGifComparator());
        for (LastUsedGif gif : lastUsed) {
            recent.add(gif.name);
        }
        categories.add(0, LastUsedGroup.LAST_USED);
        index.put(LastUsedGroup.LAST_USED, recent);
        for (LastUsedGroup category : data.getCategories()) {
            index.put(category, new ArrayList<>());
        }
        repository.attachmentIds.clear();
        for (Map.Entry<String, JsonElement> entry : data.getImages().entrySet()) {
            if (!(entry.getValue() instanceof JsonArray)) {
                Logger2.log.debug("%s is not a isJsonArray", entry.getValue());
                continue;
            }
            List<String> names = null;
            if (entry.getKey().startsWith("cat")) {
                String categoryId = entry.getKey().replace("cat", "");
                for (LastUsedGroup category : data.getCategories()) {
                    if (categoryId.equals(category.getId())) {
                        names = index.get(category);
                        break;
                    }
                }
            }
            for (JsonElement element : entry.getValue().getAsJsonArray()) {
                if (!(element instanceof JsonArray) || element.getAsJsonArray().size() != 2) {
                    Logger2.log.debug("%s is not a [name, attachmentId] pair", element);
                    continue;
                }
                String name = element.getAsJsonArray().get(0).getAsString();
                repository.attachmentIds.put(name, element.getAsJsonArray().get(1).getAsString());
                if (names != null) {
                    names.add(name);
                }
            }
        }
        repository.gifs = categories;
        repository.gifIndex = index;
        return Single.just(categories);
    }
}
