/*
 * Fixed table of code strings, each paired with an integer limit, held in one public static array.
 */
package app.host;

public final class CodeTable {

    /**
     * Immutable pair of a code and its limit.
     */
    public static final class CodeEntry {
        public final String code;
        public final int limit;

        public CodeEntry(String code, int limit) {
            this.code = code;
            this.limit = limit;
        }
    }

    /**
     * 29 entries sorted by strictly ascending limit, from 60 for C103 to 1920 for C124; the code
     * strings themselves are not in numeric order.
     */
    public static final CodeEntry[] entries = {
            new CodeEntry("C103", 60),
            new CodeEntry("C120", 65),
            new CodeEntry("C100", 80),
            new CodeEntry("C109", 90),
            new CodeEntry("C104", 100),
            new CodeEntry("C105", 120),
            new CodeEntry("C118", 130),
            new CodeEntry("C101", 138),
            new CodeEntry("C106", 140),
            new CodeEntry("C111", 150),
            new CodeEntry("C115", 190),
            new CodeEntry("C112", 225),
            new CodeEntry("C108", 240),
            new CodeEntry("C119", 250),
            new CodeEntry("C113", 290),
            new CodeEntry("C102", 300),
            new CodeEntry("C128", 378),
            new CodeEntry("C110", 390),
            new CodeEntry("C107", 447),
            new CodeEntry("C114", 450),
            new CodeEntry("C121", 520),
            new CodeEntry("C116", 625),
            new CodeEntry("C127", 756),
            new CodeEntry("C122", 815),
            new CodeEntry("C117", 860),
            new CodeEntry("C123", 915),
            new CodeEntry("C125", 1280),
            new CodeEntry("C126", 1521),
            new CodeEntry("C124", 1920)
    };

}
