// Stand-in for com.instagram.igdiskcache (see IgDiskCache): writes the entry's file; commit closes
// it, and drops the file when a write failed.
package com.instagram.igdiskcache;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class EditorOutputStream extends FileOutputStream {
    private final File file;
    private boolean failed;
    private boolean open = true;

    EditorOutputStream(File file) throws IOException {
        super(file);
        this.file = file;
    }

    @Override
    public void write(byte[] b) {
        try {
            super.write(b);
        } catch (IOException e) {
            failed = true;
        }
    }

    /**
     * True when every write so far succeeded.
     */
    public boolean isWritten() {
        return !failed;
    }

    /**
     * Closes the editor once: the entry is kept when the writes succeeded, else dropped.
     */
    public void commitIfOpen() {
        if (!open) {
            return;
        }
        open = false;
        try {
            close();
        } catch (IOException e) {
            failed = true;
        }
        if (failed) {
            file.delete();
        }
    }
}
