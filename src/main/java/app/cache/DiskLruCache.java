// A size-bounded cache of files in one directory, with a journal of its entries. The cleanup job
// (ContentTask label 2) trims it to its size and rebuilds the journal under its monitor.
package app.cache;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import okio.BufferedSink;
import okio.Okio;

public final class DiskLruCache {
    static final String JOURNAL_FILE = "journal";
    static final String JOURNAL_FILE_TMP = "journal.tmp";
    static final String MAGIC = "libcore.io.DiskLruCache";
    static final String VERSION = "1";

    public final File directory;
    public final long maxSize;
    public final int appVersion;
    public final int valueCount;
    /** Entries in access order, the least recently used first. */
    public final LinkedHashMap<String, Entry> lruEntries = new LinkedHashMap<>(0, 0.75f, true);
    public long size;
    public int redundantOpCount;
    public BufferedSink journalWriter;
    public boolean initialized;
    public boolean closed;
    public boolean mostRecentTrimFailed;
    public boolean mostRecentRebuildFailed;

    public DiskLruCache(File directory, long maxSize, int appVersion, int valueCount) {
        this.directory = directory;
        this.maxSize = maxSize;
        this.appVersion = appVersion;
        this.valueCount = valueCount;
    }

    /** One cached key and the lengths of its value files. */
    public static final class Entry {
        public final String key;
        public final long[] lengths;

        public Entry(String key, int valueCount) {
            this.key = key;
            this.lengths = new long[valueCount];
        }

        public File cleanFile(File directory, int index) {
            return new File(directory, key + "." + index);
        }
    }

    /** Removes the least recently used entries until the cache fits its maximum size. */
    public synchronized void trimToSize() throws IOException {
        Iterator<Map.Entry<String, Entry>> it = lruEntries.entrySet().iterator();
        while (size > maxSize && it.hasNext()) {
            Entry entry = it.next().getValue();
            for (int i = 0; i < valueCount; i++) {
                File file = entry.cleanFile(directory, i);
                if (file.exists() && !file.delete()) {
                    throw new IOException("failed to delete " + file);
                }
                size -= entry.lengths[i];
                entry.lengths[i] = 0;
            }
            redundantOpCount++;
            if (journalWriter != null) {
                journalWriter.writeUtf8("REMOVE ").writeUtf8(entry.key).writeByte('\n');
            }
            it.remove();
        }
        mostRecentTrimFailed = false;
    }

    /** Writes a new journal holding only the current entries, replacing the old one. */
    public synchronized void rebuildJournal() throws IOException {
        if (journalWriter != null) {
            journalWriter.close();
        }
        directory.mkdirs();
        File tmp = new File(directory, JOURNAL_FILE_TMP);
        try (BufferedSink writer = Okio.buffer(Okio.sink(tmp))) {
            writer.writeUtf8(MAGIC).writeByte('\n');
            writer.writeUtf8(VERSION).writeByte('\n');
            writer.writeDecimalLong(appVersion).writeByte('\n');
            writer.writeDecimalLong(valueCount).writeByte('\n');
            writer.writeByte('\n');
            for (Entry entry : lruEntries.values()) {
                writer.writeUtf8("CLEAN ").writeUtf8(entry.key);
                for (long length : entry.lengths) {
                    writer.writeByte(' ').writeDecimalLong(length);
                }
                writer.writeByte('\n');
            }
        }
        File journal = new File(directory, JOURNAL_FILE);
        if (journal.exists() && !journal.delete()) {
            throw new IOException("failed to delete " + journal);
        }
        if (!tmp.renameTo(journal)) {
            throw new IOException("failed to rename " + tmp);
        }
        journalWriter = Okio.buffer(Okio.appendingSink(journal));
        redundantOpCount = 0;
        mostRecentRebuildFailed = false;
    }
}
