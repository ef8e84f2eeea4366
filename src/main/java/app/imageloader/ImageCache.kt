/*
 * Serves as a memory-cache helper and as several callbacks at once, each method casting the one
 * `target` field to the type it needs. `set` forwards bitmaps to a weak cache, `onConsumeResponse`
 * completes a deferred, the version methods work on a state flow of counters, and
 * `onResultReceived` stores a result code on a receiver. `newCacheKey`, `getCacheValue` and
 * `convert` form one lookup path: they build a key from the loader's keyers and the request's
 * transformations, then find and validate a cached bitmap, then wrap it as a result. A given
 * instance only works through the methods whose cast matches what `target` currently holds.
 */
package app.imageloader

import p0.ProfileInstallCallback
import n1.SizeChecks
import l1.Transformation
import i1.ImageRequest
import e1.Keyer
import Y0.ImageLoader
import L1.MemoryTrimmer
import A.HardwareBitmapCheck
import coil.decode.DecodeUtils
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.util.Log
import androidx.profileinstaller.ProfileInstallReceiver
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.ConsumeResult
import com.onesignal.InterceptorChain
import i1.SuccessResult
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * `target` is the only state and is public and mutable. Each method reinterprets it, so calling a
 * method that expects a different type throws a ClassCastException.
 */
class ImageCache(@JvmField var target: Any?) :
    StrongMemoryCache,
    ProfileInstallCallback,
    ConsumeResponseListener,
    MemoryTrimmer
{

    // Leaves `target` null, so every method that casts it throws. Only `get`, `trimMemory` and
    // `onProfileCompressed` work without a target.
    constructor() : this(null)

    // Always misses, so lookups through this interface never find anything; stored bitmaps go to
    // the weak cache through `set`.
    override fun get(key: MemoryCacheKey): MemoryCacheValue? {
        return null
    }

    override fun set(key: MemoryCacheKey, bitmap: Bitmap, extras: Map<String, Any>) {
        // allocationByteCount is the bitmap's full buffer, which can exceed width times height
        // times bytes per pixel for a reused bitmap, so the weak cache is charged the memory
        // really held.
        val size = bitmap.allocationByteCount
        (target as WeakMemoryCache).set(key, bitmap, extras, size)
    }

    // Nothing is held here, so there is nothing to trim.
    override fun trimMemory(level: Int) {
    }

    // Turns the callback-style consume API into something a coroutine can await. If the deferred
    // was already completed, `complete` returns false and a second result is dropped.
    @Suppress("UNCHECKED_CAST")
    override fun onConsumeResponse(billingResult: BillingResult, purchaseToken: String) {
        (target as CompletableDeferred<ConsumeResult>).complete(ConsumeResult(billingResult, purchaseToken))
    }

    // Returns Nothing because collecting a StateFlow never ends normally; only cancelling the
    // caller stops it. The collector gets the current array first, then each array installed by
    // incrementVersions.
    @Suppress("UNCHECKED_CAST")
    suspend fun collectVersions(collector: FlowCollector<IntArray>): Nothing {
        (target as MutableStateFlow<IntArray>).collect(collector)
    }

    override fun onProfileCompressed() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    override fun onResultReceived(code: Int, data: Any?) {
        // Code 9 and any unknown code map to an empty message.
        val s = when (code) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }
        // Codes 6, 7 and 8 are failures that may carry an exception, logged at error level with
        // it. `data` must be null or a Throwable there, or the cast throws.
        if (code == 6 || code == 7 || code == 8) {
            Log.e("ProfileInstaller", s, data as Throwable?)
        } else {
            Log.d("ProfileInstaller", s)
        }
        (target as ProfileInstallReceiver).resultCode = code
    }

    @Suppress("UNCHECKED_CAST")
    fun incrementVersions(tableIds: Set<Int>) {
        // An empty set changes nothing, so the compare-and-set loop is skipped.
        if (tableIds.isNotEmpty()) {
            val versions = target as MutableStateFlow<IntArray>
            // retry until the new counts replace the ones they were computed from
            do {
                // A new array is built instead of mutating the shared one, which observers may
                // still hold. IntArray equality is by identity, so compareAndSet fails whenever
                // another thread installed a different array in between. Example: counts [2,5,0]
                // with tableIds {1} gives [2,6,0].
                val counts = versions.value
                // Ids outside 0 until counts.size are ignored, because the array never grows.
                val updated = IntArray(counts.size) { id -> if (id in tableIds) counts[id] + 1 else counts[id] }
            } while (!versions.compareAndSet(counts, updated))
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun newCacheKey(request: ImageRequest, data: Any, options: i1.DecodeOptions, eventListener: coil.EventListener): MemoryCacheKey? {
        val transformations = request.transformations
        // Each registry entry is a pair of keyer and the data class it accepts.
        val keyers = (target as ImageLoader).components.keyers
        val keyerCount = keyers.size

        var diskKeyValue: String? = null
        // The first keyer whose class matches and whose key is non-null wins. A matching keyer
        // that returns null lets later ones try, so registry order sets priority.
        for (index in 0 until keyerCount) {
            val pair = keyers[index] as Pair<*, *>
            val keyer = pair.first as Keyer<*>
            val dataClass = pair.second as Class<*>
            // isAssignableFrom also accepts subclasses of the registered class.
            if (dataClass.isAssignableFrom(data.javaClass)) {
                diskKeyValue = (keyer as Keyer<Any>).key(data, options)
                if (diskKeyValue != null) break
            }
        }
        // Without a key from any keyer, the request cannot use the memory cache.
        if (diskKeyValue == null) return null

        val requestExtras = request.parameters.entries
        val parameterKeys: Map<String, String> = if (requestExtras.isEmpty()) emptyMap() else {
            val keys = LinkedHashMap<String, String>()
            val iterator = requestExtras.entries.iterator()
            if (iterator.hasNext()) {
                // any parameter entry fails the entry cast
                iterator.next().value!!
                throw ClassCastException()
            }
            keys
        }
        val noTransformations = transformations.isEmpty()
        val noParameterKeys = parameterKeys.isEmpty()
        // With neither transformations nor parameters, the key is just the keyer string, so
        // requests for the same data share one entry whatever their size.
        return if (noTransformations && noParameterKeys) MemoryCacheKey(diskKeyValue, emptyMap<String, String>()) else {
            val extras = parameterKeys.toMutableMap()
            if (!noTransformations) {
                for (index in 0 until transformations.size) {
                    val transformation = transformations[index] as Transformation
                    // Keys are stored by index, so the same transformations in a different order
                    // give a different cache key.
                    extras["coil#transformation_$index"] = transformation.cacheKey
                }
                // The size is recorded only when transformations exist, because transformed output
                // depends on it. getCacheValue compares this entry as a string.
                extras["coil#transformation_size"] = options.size.toString()
            }
            MemoryCacheKey(diskKeyValue, extras)
        }
    }

    fun getCacheValue(request: ImageRequest, key: MemoryCacheKey, size: j1.TargetSize, scale: coil.size.Scale): MemoryCacheValue? {
        // When memory-cache reads are disabled for the request, the cache is not consulted at all.
        val readEnabled = request.memoryCachePolicy.readEnabled
        if (!readEnabled) return null
        val memoryCache = (target as ImageLoader).memoryCache.value as MemoryCache?
        val cacheValue = if (memoryCache != null) {
            // The strong cache is tried first; the weak cache is only searched on a strong miss.
            memoryCache.strongCache.get(key) ?: memoryCache.weakCache.get(key)
        } else null
        if (cacheValue == null) return null

        val bitmap = cacheValue.bitmap
        // A bitmap with no known config is checked as ARGB_8888.
        val configValid = HardwareBitmapCheck.allowsConfig(request, bitmap.config ?: Bitmap.Config.ARGB_8888)
        val isValid = if (!configValid) false else {
            // A missing or non-Boolean flag counts as not sampled.
            val isSampled = cacheValue.extras["coil#is_sampled"] as? Boolean ?: false
            // A request for the original size accepts only a bitmap that was never downsampled.
            if (size == j1.TargetSize.ORIGINAL) {
                !isSampled
            } else {
                // When the key recorded a transformation size, the hit is valid only on an exact
                // string match; pixel sizes are not compared.
                val cachedSize = key.extras["coil#transformation_size"] as String?
                if (cachedSize != null) cachedSize == size.toString() else {
                    val width = bitmap.width
                    val height = bitmap.height
                    val sizeWidth = size.width
                    // An undefined side counts as unbounded.
                    val dstWidth = if (sizeWidth != j1.TargetSize.UNDEFINED) sizeWidth else Int.MAX_VALUE
                    val sizeHeight = size.height
                    val dstHeight = if (sizeHeight != j1.TargetSize.UNDEFINED) sizeHeight else Int.MAX_VALUE
                    // This is the scale factor that would map the cached bitmap onto the target
                    // box under the given scale mode.
                    val multiplier = DecodeUtils.computeSizeMultiplier(width, height, dstWidth, dstHeight, scale)
                    val allowInexactSize = SizeChecks.allowsInexactSize(request)
                    // For inexact sizes, the multiplier is capped at 1.0, so an upscaled size
                    // never decides the match, and one side within 1px is enough. Example: cached
                    // 400x300, target 200x200, multiplier 0.5 gives |200-200|=0, a match. For
                    // exact sizes, each side must be within 1px or unbounded.
                    val sizeMatches = if (allowInexactSize) {
                        val downsampleMultiplier = if (multiplier > 1.0) 1.0 else multiplier
                        Math.abs(dstWidth - downsampleMultiplier * width) <= 1.0 ||
                            Math.abs(dstHeight - downsampleMultiplier * height) <= 1.0
                    } else {
                        (dstWidth == Int.MIN_VALUE || dstWidth == Int.MAX_VALUE || Math.abs(dstWidth - width) <= 1) &&
                            (dstHeight == Int.MIN_VALUE || dstHeight == Int.MAX_VALUE || Math.abs(dstHeight - height) <= 1)
                    }
                    // A size mismatch still passes unless exact sizes are required and the
                    // multiplier is not 1, or upscaling is needed and the bitmap was sampled.
                    sizeMatches || !((multiplier != 1.0) && !allowInexactSize || multiplier > 1.0 && isSampled)
                }
            }
        }
        return if (isValid) cacheValue else null
    }

    companion object {
        /**
         * Wraps a cache hit as a result marked MEMORY_CACHE. The drawable uses the request
         * context's resources, so density applies. A missing or non-String disk key becomes null,
         * a missing sampled flag becomes false, and a null chain gives isPlaceholderCached false.
         */
        @JvmStatic
        fun convert(
            chain: InterceptorChain?,
            request: ImageRequest,
            key: MemoryCacheKey,
            value: MemoryCacheValue
        ): SuccessResult {
            val bitmap = value.bitmap
            val resources = request.context.resources
            val drawable = BitmapDrawable(resources, bitmap)
            val dataSource = coil.decode.DataSource.MEMORY_CACHE

            val extras = value.extras
            val diskCacheKey = extras["coil#disk_cache_key"] as? String

            val isSampled = (extras["coil#is_sampled"] as? Boolean)
                ?: false
            val isPlaceholderCached = chain?.placeholderCached ?: false
            return SuccessResult(drawable, request, dataSource, key, diskCacheKey, isSampled,
                isPlaceholderCached)
        }
    }
}
