/*
 * Replaces every occurrence of each emotion code in a text with an icon tag carrying that
 * emotion's id.
 */
package app.ui.util;

import java.util.Map;

import pl.obsalix.czateria.StaticMappings;

public final class IconTextFormatter {

    public static String replaceIconTags(String text) {
        StringBuilder builder = new StringBuilder(text);
        for (Map.Entry<String, StaticMappings.Emotion> entry : StaticMappings.getEmotionsByCode().entrySet()) {
            String key = entry.getKey();
            String value = "<icon>" + entry.getValue().id + "</icon>";
            while (true) {
                // Searching from the end each time, the loop stops once no occurrence of this code
                // remains.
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
