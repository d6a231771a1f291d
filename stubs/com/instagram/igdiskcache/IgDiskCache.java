// Stand-in for the disk cache library com.instagram.igdiskcache (not served by Maven Central): one
// file per key in a directory, written through an editor.
// Only the members the app calls. maxSize is kept but not enforced (no eviction).
package com.instagram.igdiskcache;

import java.io.File;
import java.io.IOException;

public final class IgDiskCache {
    public final File directory;
    public final long maxSize;

    public IgDiskCache(File directory, long maxSize) {
        this.directory = directory;
        this.maxSize = maxSize;
        directory.mkdirs();
    }

    /**
     * An editor for key, or an absent stream when the file can't be opened.
     */
    public OptionalStream<EditorOutputStream> edit(String key) {
        try {
            return new OptionalStream<>(new EditorOutputStream(new File(directory, key)));
        } catch (IOException e) {
            return new OptionalStream<>(null);
        }
    }

    /**
     * The entry for key, or an absent stream.
     */
    public OptionalStream<SnapshotInputStream> get(String key) {
        File file = new File(directory, key);
        try {
            return new OptionalStream<>(file.isFile() ? new SnapshotInputStream(file) : null);
        } catch (IOException e) {
            return new OptionalStream<>(null);
        }
    }
}
