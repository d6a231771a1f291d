/*
 * Opens an entry's clean file for reading and records its absolute path. The constructor throws
 * FileNotFoundException when that file is absent.
 */
package cache.disk;

import java.io.FileInputStream;
import java.io.FileNotFoundException;

public final class CacheEntryInputStream extends FileInputStream {
   public final String absolutePath;

   public CacheEntryInputStream(CacheEntry entry) throws FileNotFoundException {
      super(entry.getCleanFile());
      entry.getSize();
      this.absolutePath = entry.getCleanFile().getAbsolutePath();
   }
}
