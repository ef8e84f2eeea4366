/*
 * Tests label 2 of ContentTask on a DiskLruCache whose entries are placed straight into
 * lruEntries, each backed by a 10-byte clean file. While the cache is marked closed, the task
 * leaves it untouched. Once the cache is open, the task trims entries in least-recently-used order
 * down to 20 bytes. When the redundant-operation count reaches its limit, it also rewrites the
 * journal and resets the count.
 */
package app.content;

import static org.junit.Assert.*;

import app.cache.DiskLruCache;
import java.io.File;
import java.nio.file.Files;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

public class DiskCacheCleanupTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void trimsAndRebuildsTheJournalPastTheRedundantLimit() throws Exception {
        File dir = folder.getRoot();
        DiskLruCache cache = new DiskLruCache(dir, 20, 1, 1);
        // Three entries of 10 bytes each make size 30, which is over the 20 bytes the test expects
        // after trimming.
        for (String key : new String[] {"a", "b", "c"}) {
            DiskLruCache.Entry entry = new DiskLruCache.Entry(key, 1);
            Files.write(entry.cleanFile(dir, 0).toPath(), new byte[10]);
            entry.lengths[0] = 10;
            cache.lruEntries.put(key, entry);
            cache.size += 10;
        }
        // With closed set, the task must leave all three entries and the size of 30 in place.
        cache.closed = true;
        new ContentTask(cache, null, 2).invoke(null, null);
        assertEquals(30, cache.size);
        cache.closed = false;
        cache.initialized = true;
        // At 1998 the count stays below the rebuild point, so only trimming happens. Evicting "a",
        // the first inserted, takes the size from 30 to 20, and no journal file appears.
        cache.redundantOpCount = 1998;
        new ContentTask(cache, null, 2).invoke(null, null);
        // the least recently used entry goes, the 1999th redundant operation
        assertFalse(new File(dir, "a.0").exists());
        assertEquals(20, cache.size);
        assertFalse(new File(dir, "journal").exists());
        // At 2000 the journal is rebuilt and the counter goes back to 0. The new journal ends with
        // a blank line after the header, followed by one CLEAN line per remaining entry with its
        // length.
        cache.redundantOpCount = 2000;
        new ContentTask(cache, null, 2).invoke(null, null);
        assertEquals(0, cache.redundantOpCount);
        assertTrue(new String(Files.readAllBytes(new File(dir, "journal").toPath())).endsWith("\n\nCLEAN b 10\nCLEAN c 10\n"));
    }
}
