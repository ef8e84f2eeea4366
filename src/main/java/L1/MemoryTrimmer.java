// A part of the image loader that holds memory and gives it back when the system asks.
package L1;

public interface MemoryTrimmer {
    /** Frees memory for the given trim level (ComponentCallbacks2.TRIM_MEMORY_*). */
    void trimMemory(int level);
}
