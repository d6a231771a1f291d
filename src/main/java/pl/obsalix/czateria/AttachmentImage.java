/*
 * Maps a size to a named image class from a fixed table of names and size limits. The table is
 * ordered by ascending limit, and pickImageClass scans it in that order.
 */
package pl.obsalix.czateria;

public class AttachmentImage {

    /**
     * Entries must stay sorted by ascending sizeLimit, because pickImageClass returns the first
     * match. Out-of-order entries would shadow larger ones.
     */
    private static final ImageClass[] imageClasses = {
            new ImageClass("C103", 60), new ImageClass("C120", 65), new ImageClass("C100", 80),
            new ImageClass("C109", 90), new ImageClass("C104", 100), new ImageClass("C105", 120),
            new ImageClass("C118", 130), new ImageClass("C101", 138), new ImageClass("C106", 140),
            new ImageClass("C111", 150), new ImageClass("C115", 190), new ImageClass("C112", 225),
            new ImageClass("C108", 240), new ImageClass("C119", 250), new ImageClass("C113", 290),
            new ImageClass("C102", 300), new ImageClass("C128", 378), new ImageClass("C110", 390),
            new ImageClass("C107", 447), new ImageClass("C114", 450), new ImageClass("C121", 520),
            new ImageClass("C116", 625), new ImageClass("C127", 756), new ImageClass("C122", 815),
            new ImageClass("C117", 860), new ImageClass("C123", 915), new ImageClass("C125", 1280),
            new ImageClass("C126", 1521), new ImageClass("C124", 1920)
    };

    /**
     * Returns the first class whose limit is strictly greater than size. For example, size 100
     * skips C104 (limit 100, which is not greater) and returns C105 (120). Zero or negative sizes
     * return C103. Sizes of 1920 or more match nothing, so the last entry, C124, is returned.
     */
    public static ImageClass pickImageClass(int size) {
        for (ImageClass ic : imageClasses) {
            if (ic.sizeLimit > size) {
                return ic;
            }
        }
        return imageClasses[imageClasses.length - 1];
    }

    public static class ImageClass {
        final String name;
        final int sizeLimit;

        public ImageClass(String name, int sizeLimit) {
            this.name = name;
            this.sizeLimit = sizeLimit;
        }
    }

}
