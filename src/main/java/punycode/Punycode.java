/*
 * Helpers for Punycode encoding, with the "xn--" prefix marking encoded domain labels.
 */
package punycode;

import okio.ByteString;

public final class Punycode {
    public static final ByteString acePrefix;

    // Bias adaptation step of the Punycode algorithm.
    public static int adapt(int delta, int numPoints, boolean first) {
        // The first call damps delta by 700; later calls halve it. Example: delta 1000, 2 points,
        // not first: 500 plus 250 gives 750, one division by 35 gives 21 with k 36, and 21*36/59 +
        // 36 = 48.
        int scaled;
        if (first) {
            scaled = delta / 700;
        } else {
            scaled = delta / 2;
        }
        int adjusted = (scaled / numPoints) + scaled;
        int k = 0;
        while (adjusted > 455) {
            adjusted /= 35;
            k += 36;
        }
        return ((adjusted * 36) / (adjusted + 38)) + k;
    }

    /**
     * Digits 0 to 25 map to 'a' to 'z' and 26 to 35 map to '0' to '9'; 36 or more throws.
     */
    public static int digitToChar(int digit) {
        int letter = digit + 97;
        if (digit < 26) {
            return letter;
        }
        if (digit < 36) {
            return (digit - 26) + 48;
        }
        throw new IllegalStateException("unexpected digit: ".concat(String.valueOf(digit)).toString());
    }

    static {
        ByteString empty = ByteString.EMPTY;
        acePrefix = ByteString.Companion.encodeUtf8("xn--");
    }
}
