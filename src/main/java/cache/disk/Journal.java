/*
 * Keeps the cache's text journal in the file "journal" inside the directory. WriteTask appends
 * single lines on a serial executor, and rebuildJournal rewrites the whole file from the cache's
 * current entries. The two paths share writer, which is null when opening failed, and then
 * WriteTask silently drops its line. operationCount counts lines written since the last rebuild,
 * and once appends push it past 1000 a RebuildTask is queued on the same executor.
 */
package cache.disk;

import android.os.AsyncTask;

import tasks.RebuildTask;

import java.io.BufferedWriter;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.Executor;

public final class Journal {
   public static final Charset asciiCharset = Charset.forName("US-ASCII");
   public final CacheStore cache;
   public final File directory;
   public final Executor executor;
   public final File journalFile;
   public int operationCount;
   public final File tempFile;
   public final File backupFile;
   public BufferedWriter writer;

   public Journal(File directory, CacheStore cache) {
      // AsyncTask.SERIAL_EXECUTOR runs submitted tasks one at a time in submission order, so
      // appends queued here never interleave.
      this.executor = AsyncTask.SERIAL_EXECUTOR;
      this.journalFile = new File(directory, "journal");
      this.tempFile = new File(directory, "journal.tmp");
      this.backupFile = new File(directory, "journal.bkp");
      this.directory = directory;
      this.cache = cache;
      this.operationCount = 0;
   }

   /**
    * Null is ignored and IOException from close is swallowed, so cleanup can never throw.
    */
   public static void closeQuietly(Closeable closeable) {
      if (closeable != null) {
         try {
            closeable.close();
         } catch (IOException e) {
         }
      }

   }

   public final void openWriter() {
      try {
         // Append mode keeps the lines already in the journal.
         this.writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(this.journalFile, true), asciiCharset));
      } catch (IOException e) {
         closeQuietly(this.writer);
         this.writer = null;
      }

   }

   // Rewrites the journal from the current entries, keeping a backup until the new file is in place
   public final void rebuildJournal() {
      File tmp = this.tempFile;
      File journal = this.journalFile;
      BufferedWriter current = this.writer;
      if (current != null) {
         closeQuietly(current);
      }

      BufferedWriter out = null;
      try {
         ArrayList<CacheEntry> entries = this.cache.getEntries();
         // A rebuild resets the counter to the entry count. For example, with 200 entries it takes
         // 801 further appends before the count reaches 1001 and exceeds 1000.
         this.operationCount = entries.size();
         out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(tmp), asciiCharset));
         Iterator<CacheEntry> iterator = entries.iterator();
         while (iterator.hasNext()) {
            CacheEntry entry = iterator.next();
            boolean readable = entry.isReadable();
            String key = entry.key;
            if (readable) {
               // Readable entries are written as "CLEAN key size" and all others as "DIRTY key",
               // one per line.
               out.write("CLEAN " + key + " " + String.valueOf(entry.getSize()) + "\n");
            } else {
               out.write("DIRTY " + key + "\n");
            }
         }

         out.flush();
         boolean exists = journal.exists();
         File backup = this.backupFile;
         if (exists) {
            // The old journal is moved to the backup name before the temp file takes its place, so
            // a copy exists between the two renames.
            journal.renameTo(backup);
         }

         tmp.renameTo(journal);
         this.openWriter();
         // The backup is deleted only after the new journal is in place and the writer has been
         // reopened.
         backup.delete();
      } catch (IOException e) {
         // On failure the writer is reopened in append mode on whatever journal file is present,
         // so later appends still have a target.
         this.openWriter();
      } finally {
         // Closes the temp-file writer on both paths.
         closeQuietly(out);
      }
   }

   public final class WriteTask implements Runnable {
      public final String line;

      public WriteTask(String line) {
         this.line = line;
      }

      @Override
      public final void run() {
         Journal journal = Journal.this;
         try {
            Writer out = journal.writer;
            if (out != null) {
               out.write(this.line);
               journal.writer.flush();
               // Too many appended operations: compact the journal in the background
               if (++journal.operationCount > 1000) {
                  journal.executor.execute(new RebuildTask(4, journal));
               }
            }
         } catch (IOException e) {
         }
      }
   }
}
