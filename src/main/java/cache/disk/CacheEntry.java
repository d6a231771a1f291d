package cache.disk;

import com.google.android.gms.internal.ads.hc0;

import java.io.File;

/**
 * One disk-cache entry, holding its key and directory, the editor now writing it, its recorded
 * size, and whether a committed copy is readable. getCleanFile and getDirtyFile build a new File
 * in the entry's directory on each call, from the key and a fixed suffix. They are the file a
 * finished entry is read from and the file an edit writes into. Accessors for the mutable state
 * synchronize on the entry.
 */
public final class CacheEntry {
   public final String key;
   public final File directory;
   public EditOutputStream editor;
   public long size;
   public boolean readable;

   public CacheEntry(File directory, String key) {
      this.directory = directory;
      this.key = key;
      this.size = 0L;
      this.readable = false;
   }

   public final File getCleanFile() {
      StringBuilder builder = new StringBuilder();
      String name = this.key;
      return new File(this.directory, hc0.f(builder, name, ".clean"));
   }

   public final synchronized EditOutputStream getEditor() {
      return this.editor;
   }

   public final File getDirtyFile() {
      StringBuilder builder = new StringBuilder();
      String name = this.key;
      return new File(this.directory, hc0.f(builder, name, ".tmp"));
   }

   public final synchronized long getSize() {
      return this.size;
   }

   public final synchronized boolean isReadable() {
      return this.readable;
   }

   public final synchronized void setEditor(EditOutputStream editor) {
      this.editor = editor;
   }
}
