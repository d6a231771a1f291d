/*
 * Text helpers for Polish input: a Polish-locale collator for sorting, a map that folds lowercase
 * Polish letters to ASCII, and slug, digit and decimal helpers.
 */
package app.ui.util;

import java.text.Collator;
import java.util.HashMap;
import java.util.Locale;

public final class PolishText {

	public static final Collator collator = Collator.getInstance(new Locale("pl", "PL"));

	/**
	 * Holds lowercase letters only. toSlug lowercases before folding, but removeDiacritics called
	 * directly leaves uppercase letters such as Ł unchanged.
	 */
	public static final HashMap<Character, Character> diacriticMap = new HashMap<>();

	static {
		diacriticMap.put('ą', 'a');
		diacriticMap.put('ć', 'c');
		diacriticMap.put('ę', 'e');
		diacriticMap.put('ł', 'l');
		diacriticMap.put('ń', 'n');
		diacriticMap.put('ó', 'o');
		diacriticMap.put('ś', 's');
		diacriticMap.put('ż', 'z');
		diacriticMap.put('ź', 'z');
	}

	public static String stripDecimalZeros(String input) {
		// "12.0" and "12.00" become "12", while "12.50", "12" and "1.2.0" (three parts) come back
		// unchanged.
		String[] parts = input.split("\\.");
		if (parts.length == 2) {
			if (parts[1].equals("0") || parts[1].equals("00")) {
				return parts[0];
			}
		}
		return input;
	}

	public static String toSlugTruncated(int maxLength, String message) {
		String slug = toSlug(message);

		if (slug.length() > maxLength) {
			return slug.substring(0, maxLength);
		} else {
			return slug;
		}
	}

	/**
	 * input -> slug
	 * name1 -> name1
	 * ąś film -> as_film
	 */
	public static String toSlug(String message) {
		// Worked example: "Ąś Film!" lowercases to "ąś_film!" and folds to "as_film!". The filter
		// then drops "!" to give "as_film".
		String input = message.toLowerCase().replace(" ", "_");
		input = removeDiacritics(input);
		return input.replaceAll("[^a-z0-9_]", "");
	}

	public static boolean isNullOrEmpty(String string) {
		return string == null || string.isEmpty();
	}

	public static boolean isDigitsOnly(String string) {

		if (string == null || string.isEmpty()) {
			return false;
		}

		for (int i = 0; i < string.length(); i++) {
			// Character.isDigit also accepts digits from other scripts, not only ASCII 0-9.
			if (!Character.isDigit(string.charAt(i))) {
				return false;
			}
		}

		return true;
	}

	public static String removeDiacritics(String string) {
		StringBuilder normalized = new StringBuilder();
		for (int i = 0; i < string.length(); i++) {
			char ch = string.charAt(i);
			Character transformed = diacriticMap.get(ch);
			if (transformed != null){
				ch = transformed;
			}
			normalized.append(ch);
		}
		return normalized.toString();
	}
}
