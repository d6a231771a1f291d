package app.ui.util;

import androidx.appcompat.app.q_2;

import java.util.Map;

import app.host.IconCatalog;

public final class IconTextFormatter {

    public static String replaceIconTags(String text) {
        StringBuilder builder = new StringBuilder(text);
        // Keys are applied in map iteration order, so text written by one key can be matched by a
        // later key.
        for (Map.Entry<String, IconCatalog.IconDefinition> entry : IconCatalog.icons.entrySet()) {
            String key = entry.getKey();
            String value = q_2.g(new StringBuilder("<icon>"), "</icon>", entry.getValue().name);
            while (true) {
                // Searches from the end, repeating until no occurrence of the key is left.
                int lastIndexOf = builder.lastIndexOf(key);
                if (lastIndexOf == -1) {
                    break;
                }
                builder.replace(lastIndexOf, key.length() + lastIndexOf, value);
            }
        }
        return builder.toString();
    }
}
