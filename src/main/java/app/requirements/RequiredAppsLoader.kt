/*
 * Runs one source call, either inside a supplied coroutine context or in the caller's own context,
 * and passes the flags, the source and the callback along with a tag of 0 or 1 for each path.
 */
package app.requirements

import data.AppSource
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext

class RequiredAppsLoader(
    private val scope: CoroutineContext,
    private val source: AppSource,
    private val includeWidgets: Boolean,
    private val includeWallpapers: Boolean,
    private val callback: (Any?) -> Any?
) {
    suspend fun load(): Any? = withContext(scope) {
        // The first flag only applies while the source is not both open and locked
        val widgetsEnabled = (!source.isOpen() || !source.isLocked()) && includeWidgets
        // Example: if the source is open and locked, the first SourceCall flag is false even when
        // includeWidgets is true.
        source.execute(includeWallpapers, SourceCall(widgetsEnabled, includeWallpapers, source, null, callback, 0))
    }

    suspend fun loadInCurrentContext(): Any? =
        source.execute(includeWidgets, SourceCall(includeWallpapers, includeWidgets, source, null, callback, 1))
}
