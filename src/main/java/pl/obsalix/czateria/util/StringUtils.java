/*
 * String helpers: Polish plural selection, in-place substring replacement, digit checks,
 * capitalising, slug building with Polish diacritics folded to ASCII, a shared Polish collator,
 * HTML link building and truncation to 50 characters. toSlug builds on removeDiacritics, which
 * looks each character up in DIACRITICS_MAP.
 */
package pl.obsalix.czateria.util;

import java.text.Collator;
import java.util.HashMap;
import java.util.Locale;

import pl.obsalix.czateria.backend.Utils;

public class StringUtils
{
    private static final Collator COLLATOR = Collator.getInstance(new Locale("pl", "PL"));
    /**
     * Only lowercase Polish letters are mapped, which is why toSlug lowercases the text before
     * calling removeDiacritics.
     */
    private static HashMap<Character, Character> DIACRITICS_MAP = new HashMap<>();

    static
    {
        DIACRITICS_MAP.put('\u0105', 'a');
        DIACRITICS_MAP.put('\u0107', 'c');
        DIACRITICS_MAP.put('\u0119', 'e');
        DIACRITICS_MAP.put('\u0142', 'l');
        DIACRITICS_MAP.put('\u0144', 'n');
        DIACRITICS_MAP.put('\u00f3', 'o');
        DIACRITICS_MAP.put('\u015b', 's');
        DIACRITICS_MAP.put('\u017c', 'z');
        DIACRITICS_MAP.put('\u017a', 'z');
    }

    public static String pluralForm(int quantity, String nominativePluralForm, String genitivePluralForm, String genitivePlural2Form)
    {
        // Exactly 1 takes the first form. A last digit of 2 to 4 outside 12 to 14 takes the second
        // form, as with 3, 22 and 104. Everything else takes the third form, as with 0, 5, 12 and
        // 113. Negative quantities give negative remainders and so always take the third form.
        if (quantity == 1)
        {
            return nominativePluralForm;
        }

        int lastTwoDigits = quantity % 100;
        int lastDigit = quantity % 10;

        if (lastDigit >= 2 && lastDigit <= 4 && (lastTwoDigits < 10 || lastTwoDigits >= 20))
        {
            return genitivePluralForm;
        }
        else
        {
            return genitivePlural2Form;
        }
    }

    public static void replaceAllOccurrences(StringBuilder stringBuilder, String from, String to)
    {
        int index;
        // Each pass searches from the end of the current builder and replaces one occurrence,
        // stopping when none remains.
        while ((index = stringBuilder.lastIndexOf(from)) != -1)
        {
            stringBuilder.replace(index, index + from.length(), to);
        }
    }

    public static boolean isNumeric(String str)
    {
        if (str == null || str.isEmpty()) return false;

        // Null and empty give false. Character.isDigit also accepts non-ASCII digits, such as
        // Arabic-Indic ones.
        for (int i = 0; i < str.length(); i++)
            if (!Character.isDigit(str.charAt(i)))
                return false;

        return true;
    }

    public static boolean isNullOrEmpty(String text)
    {
        return text == null || text.isEmpty();
    }

    public static String capitalize(String text)
    {
        // Needs at least one character, since substring(0, 1) throws on an empty string; "hELLO"
        // becomes "Hello".
        return text.substring(0, 1).toUpperCase() + text.substring(1).toLowerCase();
    }

    public static String toSlug(String text)
    {
        String lowercase = text.toLowerCase();
        String withoutSpaces = lowercase.replaceAll(" ", "_");
        String noPl = removeDiacritics(withoutSpaces);

        // Find all remaining 'not chars'
        return noPl.replaceAll("[^a-z0-9_]", "");
    }

    public static String toSlugWithLimit(String text, int limit)
    {
        String str = toSlug(text);
        if (str.length() > limit)
        {
            // The cut happens after slugging, so limit counts slug characters.
            str = str.substring(0, limit);
        }
        return str;
    }

    public static String removeDiacritics(String text)
    {
        StringBuilder noPl = new StringBuilder();
        for (int i = 0; i < text.length(); i++)
        {
            char c = text.charAt(i);
            noPl.append(mapDiacritic(c));
        }
        return noPl.toString();
    }

    private static char mapDiacritic(char c)
    {
        Character mappedChar = DIACRITICS_MAP.get(c);
        return mappedChar != null ? mappedChar : c;
    }

    public static Collator getCollator()
    {
        // The single shared instance, built for Polish ordering, is returned only after
        // Utils.checkMainThread().
        Utils.checkMainThread();
        return COLLATOR;
    }

    public static String toHtmlLink(String url, String text)
    {
        // url and text are inserted as given, without escaping.
        return "<a href=\"" + url + "\">" + text + "</a>";
    }

    public static String truncateHead(String text)
    {
        // Null yields the string "null" rather than throwing; otherwise the result is at most the
        // first 50 characters.
        if (text == null) return "null";
        int subStringEnd = text.length() < 50 ? text.length() : 50;
        return text.substring(0, subStringEnd);
    }

    public static String truncateTail(String text)
    {
        if (text == null) return "null";
        // Keeps at most the last 50 characters, for example characters 30 to 79 of an 80-character
        // string.
        int subStringStart = text.length() - 50 < 0 ? 0 : text.length() - 50;
        return text.substring(subStringStart, text.length());
    }
}
