/*
 * Output stream that writes a cache entry's dirty file and then ends the edit. write, flush and
 * close swallow IOException and set hasError, so a failure only surfaces in tryCommit. There it
 * aborts the edit, removes the entry and returns false; otherwise tryCommit completes the edit and
 * returns true. commit and tryCommit throw if the stream is already closed or is not the entry's
 * current editor.
 */
package cache.disk;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public final class EditOutputStream extends FileOutputStream {
   public final CacheStore cache;
   public boolean closed;
   public final CacheEntry entry;
   public boolean hasError;

   public EditOutputStream(CacheEntry entry, CacheStore cache) throws FileNotFoundException {
      // Opening with FileOutputStream(File) truncates any earlier dirty-file contents.
      super(entry.getDirtyFile());
      this.cache = cache;
      this.entry = entry;
      this.hasError = false;
   }

   @Override
   @Deprecated
   public final void close() {
      try {
         super.close();
      } catch (IOException e) {
         this.hasError = true;
      }

   }

   public final synchronized void commit() {
      if (this.closed) {
         throw new IllegalStateException("Try to operate on an EditorOutputStream that is already closed");
      } else if (this.entry.getEditor() == this) {
         this.close();
         // Set after closing so that any later commit or tryCommit throws IllegalStateException.
         this.closed = true;
         this.cache.abortEdit(this.entry);
      } else {
         throw new IllegalStateException("Two editors trying to write to the same cached file");
      }
   }

   public final synchronized void commitIfOpen() {
      // commit throws once the stream is closed, so this check makes a repeated finish a no-op.
      if (!this.closed) {
         this.commit();
      }

   }

   @Override
   public final void flush() {
      try {
         super.flush();
      } catch (IOException e) {
         this.hasError = true;
      }

   }

   public final synchronized boolean tryCommit() {
      if (this.closed) {
         throw new IllegalStateException("Try to operate on an EditorOutputStream that is already closed");
      } else if (this.entry.getEditor() == this) {
         this.close();
         this.closed = true;
         // For example, a write that failed at any earlier point left hasError true, so this edit
         // returns false even though close itself may have succeeded.
         if (this.hasError) {
            // A failed write drops the entry instead of publishing it
            this.cache.abortEdit(this.entry);
            this.cache.removeEntry(this.entry.key);
            return false;
         } else {
            this.cache.completeEdit(this.entry);
            return true;
         }
      } else {
         throw new IllegalStateException("Two editors trying to write to the same cached file");
      }
   }

   @Override
   public final void write(byte[] buffer) {
      try {
         super.write(buffer);
      } catch (IOException e) {
         this.hasError = true;
      }

   }

   @Override
   public final void write(byte[] buffer, int offset, int length) {
      try {
         super.write(buffer, offset, length);
      } catch (IOException e) {
         this.hasError = true;
      }

   }
}
