package app.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.cache.DiskLruCache;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;


import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DiskCacheCleanupTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private DiskLruCache cache(long maxSize, String... keys) throws Exception {
        DiskLruCache cache = new DiskLruCache(folder.getRoot(), maxSize, 1, 1);
        for (String key : keys) {
            DiskLruCache.Entry entry = new DiskLruCache.Entry(key, 1);
            Files.write(entry.cleanFile(folder.getRoot(), 0).toPath(), new byte[10]);
            entry.lengths[0] = 10;
            cache.lruEntries.put(key, entry);
            cache.size += 10;
        }
        cache.initialized = true;
        return cache;
    }

    private static void cleanUp(DiskLruCache cache) {
        new ContentTask(cache, null, 2).invoke(null, null);
    }

    @Test
    public void trimsAndRebuildsTheJournalPastTheRedundantLimit() throws Exception {
        DiskLruCache cache = cache(20, "a", "b", "c");
        cache.redundantOpCount = 1998;
        cleanUp(cache);
        // the least recently used entry goes; its removal is the 1999th redundant operation
        assertFalse(new File(folder.getRoot(), "a.0").exists());
        assertEquals(20, cache.size);
        assertEquals(1999, cache.redundantOpCount);
        assertFalse(new File(folder.getRoot(), "journal").exists());

        cache.lruEntries.get("b");
        cache.redundantOpCount = 2000;
        cleanUp(cache);
        assertEquals(0, cache.redundantOpCount);
        String journal = new String(Files.readAllBytes(new File(folder.getRoot(), "journal").toPath()), StandardCharsets.UTF_8);
        assertTrue(journal.startsWith("libcore.io.DiskLruCache\n1\n1\n1\n\n"));
        assertTrue(journal.endsWith("CLEAN c 10\nCLEAN b 10\n"));
    }

    @Test
    public void leavesAClosedCacheAlone() throws Exception {
        DiskLruCache cache = cache(5, "a");
        cache.closed = true;
        cache.redundantOpCount = 3000;
        cleanUp(cache);
        assertEquals(10, cache.size);
        assertEquals(3000, cache.redundantOpCount);
    }
}
