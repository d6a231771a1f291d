/*
 * Turns emotion codes in a chat message into "<icon>id</icon>" markup. It replaces every
 * occurrence of each code from StaticMappings, one code after another, and each replacement works
 * on the result of the ones before it.
 */
package pl.obsalix.czateria.util;

import java.util.Map;

import pl.obsalix.czateria.StaticMappings;

public class CzateriaMessageUtils
{
    public static String replaceEmotions(String message)
    {
        StringBuilder builder = new StringBuilder(message);
        for (Map.Entry entry : StaticMappings.getEmotionsByCode().entrySet())
        {
            StringUtils.replaceAllOccurrences(
                    builder,
                    (String) entry.getKey(),
                    "<icon>" + ((StaticMappings.Emotion) entry.getValue()).id + "</icon>"
            );
        }

        return builder.toString();
    }
}
