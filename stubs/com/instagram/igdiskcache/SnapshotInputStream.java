// Stand-in for com.instagram.igdiskcache (see IgDiskCache): reads a committed entry's file.
package com.instagram.igdiskcache;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public final class SnapshotInputStream extends FileInputStream {
    public final String absolutePath;

    SnapshotInputStream(File file) throws IOException {
        super(file);
        this.absolutePath = file.getAbsolutePath();
    }
}
