/*
 * Builds lookup tables for escaping characters 0 to 92 in JSON strings. escapeStrings holds the
 * text to write and escapeCodes a marker for each character, where 0 means no escape.
 */
package app.json;

public final class JsonEscapes {

    public static final String[] escapeStrings;
    public static final byte[] escapeCodes;

    static {
        // Indexed by character: the escape sequence and the letter after the backslash (1 for hex escapes)
        final byte[] codes = new byte[93];
        escapeStrings = new String[93];
        for (int i = 0; i < 32; ++i) {
            codes[i] = 1;
            final String[] escapeStrings = JsonEscapes.escapeStrings;
            final StringBuilder sb = new StringBuilder();
            sb.append("\\u");
            sb.append(hexDigit(i >> 12));
            sb.append(hexDigit(i >> 8));
            sb.append(hexDigit(i >> 4));
            sb.append(hexDigit(i >> 0));
            escapeStrings[i] = sb.toString();
        }
        codes[34] = 34;
        codes[92] = 92;
        escapeStrings[34] = "\\\"";
        escapeStrings[92] = "\\\\";
        codes[9] = 116;
        escapeStrings[9] = "\\t";
        codes[8] = 98;
        escapeStrings[8] = "\\b";
        codes[10] = 110;
        escapeStrings[10] = "\\n";
        codes[13] = 114;
        escapeStrings[13] = "\\r";
        codes[12] = 102;
        escapeStrings[12] = "\\f";
        escapeCodes = codes;
    }

    /**
     * Masks to the low 4 bits. Values 0-9 map to '0'-'9' (n + 58 equals nr + 48) and 10-15 map to
     * 'a'-'f'; for example, 11 gives n = 1 and then 98, 'b'.
     */
    public static final char hexDigit(int nr) {
        final int n = (nr &= 0xF) - 10;
        if (n < 0) {
            return (char) (n + 58);
        }
        return (char) (n + 97);
    }

}
