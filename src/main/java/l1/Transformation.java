// A transformation applied to a decoded image; its cache key names it in memory cache keys.
package l1;

public abstract class Transformation {
    /** The cache key: equal for transformations that give the same result. */
    public final String cacheKey;

    protected Transformation(String cacheKey) {
        this.cacheKey = cacheKey;
    }
}
