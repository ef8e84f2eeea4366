/*
 * Packs many unrelated suspend tasks into one callable type, chosen by an integer kind: a
 * background lookup, a network constraint timeout, constraint tracker registration, request
 * history loading, image loading, a billing query, wallpaper database reads and writes, a
 * transaction check and flow plumbing. A caller picks a constructor that stores a kind and up to
 * two captured values, then invokes the instance as a suspend function of one receiver. Each
 * invocation builds a fresh copy through create, so a receiver goes only into the copy and the
 * invoked instance keeps its fields. run then casts the captured values to the types its kind
 * expects and does the work.
 */
package app.requests.coroutines

import androidx.room.Room
import Q0.WallpaperTableWrite
import R0.ConstraintListener
import r2.UpstreamFlow
import r2.ProducerFlow
import r0.Producers
import r0.TransactionKey
import q2.ValueCollector
import p2.ChannelProducer
import p2.Producer
import i1.ImageResult
import i1.ImageRequest
import Y0.ImageLoader
import androidx.work.Logger
import android.app.Application
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.Ref
import androidx.work.impl.constraints.ConstraintsState
import app.helpers.DataConverter
import app.database.queries.DatabaseQueryTask
import app.network.NetworkTag
import app.registry.SessionRegistry
import app.sessions.SessionOwner
import app.wallpaper.actions.ActionDispatcher
import content.ContentRepository
import T2.ApiService
import util.ContextUtils
import app.icon.PremiumManager
import app.store.ContextProvider
import wallpapers.WallpaperTaskBlock
import skr.susanta.blueprint.data.requests.RequestHistoryItem
import skr.susanta.blueprint.data.requests.RequestState
import skr.susanta.frames.data.db.FramesDatabase
import skr.susanta.frames.data.models.Wallpaper

/**
 * Suspend block whose work is selected by [kind]; [first] and [second] hold its captured values.
 */
@Suppress("UNCHECKED_CAST")
class SuspendBlock : (Any?, Continuation<Any?>) -> Any? {
    /**
     * Selects the branch of run; kind 16 and any number without its own branch fall through to the
     * else branch.
     */
    private val kind: Int
    /**
     * Mutable because create writes the invocation receiver into the copy's first for the receiver
     * kinds.
     */
    private var first: Any?
    private val second: Any?

    constructor(block: suspend (Any?) -> Any?, value: t0.p_2) {
        // Always kind 16, which run handles in its else branch by calling block with value.
        kind = 16
        first = block
        second = value
    }

    /**
     * Leaves first null; create uses this form for the kinds that fill first with the receiver at
     * invoke time.
     */
    constructor(second: Any?, kind: Int) {
        this.kind = kind
        this.first = null
        this.second = second
    }

    constructor(first: Any?, second: Any?, kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
    }

    /**
     * Kind 7 looks up a wallpaper by id; a null id makes run return null before the database is
     * touched.
     */
    constructor(id: String?, store: ContextProvider) {
        kind = 7
        second = id
        first = store
    }

    /**
     * Starts the work in the caller's continuation without dispatching, returning either the
     * result directly or the suspension marker, after which completion receives the result.
     */
    override fun invoke(receiver: Any?, completion: Continuation<Any?>): Any? {
        // The copy is made inside the lambda, so each start gets its own instance.
        val block: suspend () -> Any? = { create(receiver).run() }
        return block.startCoroutineUninterceptedOrReturn(completion)
    }

    // Kinds 2, 9, 11, 12 and 13 work on the receiver they are invoked with.
    private fun create(receiver: Any?): SuspendBlock = when (kind) {
        // For these kinds the receiver replaces first, so kind 11, for example, sends into the
        // receiver; every other kind ignores the receiver and copies both captured values.
        2, 9, 11, 12, 13 -> SuspendBlock(second, kind).also { it.first = receiver }
        else -> SuspendBlock(first, second, kind)
    }

    private suspend fun run(): Any? {
        when (kind) {
            // Runs the background block on the IO dispatcher and returns true only when the array
            // it yields has at least one element.
            0 -> {
                val application = first as Application
                val name = second as String
                val result = withContext(
                    Dispatchers.IO,
                    BackgroundBlock(application, name, null, 0) as suspend CoroutineScope.() -> Array<String>
                )
                return result.isNotEmpty()
            }

            1 -> {
                // Cancelling this coroutine during the delay stops it before anything is logged or
                // offered; otherwise ConstraintsNotMet is offered after 1000 ms.
                delay(1000L)
                Logger.get()
                    .debug(
                        NetworkTag.TAG,
                        "NetworkRequestConstraintController didn't receive neither onCapabilitiesChanged/onLost callback, sending `ConstraintsNotMet` after 1000 ms"
                    )
                (second as ChannelProducer).offer(ConstraintsState.ConstraintsNotMet(7))
                return Unit
            }

            // Adds a listener to the owner's registry while holding its lock, so adding, reading
            // state and starting tracking happen as one step.
            2 -> {
                val producer = first as Producer
                val tracker = second as SessionOwner
                val listener = ConstraintListener(tracker, producer)
                val constraintTracker = tracker.registry
                synchronized(constraintTracker.lock) {
                    if (constraintTracker.callbacks.add(listener)) {
                        // Only the first callback reads the initial state and starts tracking;
                        // later listeners reuse the stored state, and a listener already in the
                        // set is neither re-added nor given the state.
                        if (constraintTracker.callbacks.size == 1) {
                            constraintTracker.state = constraintTracker.readState()
                            Logger.get()
                                .debug(
                                    SessionRegistry.TAG,
                                    constraintTracker.javaClass.simpleName + ": initial state = " + constraintTracker.state
                                )
                            constraintTracker.startTracking()
                        }
                        listener.a(constraintTracker.state)
                    }
                }
                Producers.onClose(producer, ActionDispatcher(2, second as SessionOwner, listener))
                return Unit
            }

            3 -> {
                val viewModel = first as ContentRepository
                val loading = viewModel.loading
                val requestHistory = viewModel.requestHistory
                try {
                    val api = viewModel.requestsApi.value as ApiService
                    val items = api.fetchHistory(
                        ContextUtils.string(viewModel.getApplication<Application>(), 2131952030),
                        second as String
                    ) as List<RequestHistoryItem>
                    // Null fields get defaults: an empty string for id, zipFile and adminNote and
                    // Pending for status, while appCount and timestamp pass through as they are.
                    val list = items.map { item ->
                        mapOf(
                            "id" to (item.id ?: ""),
                            "status" to (item.status ?: "Pending"),
                            "appCount" to item.appCount,
                            "timestamp" to item.timestamp,
                            "zipFile" to (item.zipFile ?: ""),
                            "adminNote" to (item.adminNote ?: "")
                        )
                    }
                    requestHistory.postValue(list)
                    loading.postValue(false)
                } catch (e: Exception) {
                    e.printStackTrace()
                    loading.postValue(false)
                    requestHistory.postValue(emptyList<Any>())
                }
                return Unit
            }

            4 -> {
                // Waits 50 ms before passing the captured state with false as the second argument.
                delay(50L)
                (first as ContentRepository).updateState(second as RequestState, false)
                return Unit
            }

            5 -> {
                // Returns what ImageLoader.execute yields for the captured request, cast to
                // ImageResult.
                return ImageLoader.execute(first as ImageLoader, second as ImageRequest) as ImageResult
            }

            6 -> {
                // With no billing client the result is null at once; otherwise run suspends on the
                // deferred stored in the callback until it is completed and returns its value.
                val client = (first as PremiumManager).billingClient ?: return null
                val deferred = CompletableDeferred<Any?>()
                val callback = g1.a_2()
                callback.h = deferred
                client.a(second as Y.r_2, callback)
                return deferred.await() as p1.g_2
            }

            7 -> {
                val id = second as String? ?: return null
                val context = (first as ContextProvider).getApplication<Application>()
                // Builds the shared database on first use; Room's fallbackToDestructiveMigration
                // drops and recreates tables when it lacks a migration, and the name is Frames
                // when applicationInfo.name is null.
                if (FramesDatabase.instance == null) {
                    val applicationContext = context.applicationContext
                    val name = context.applicationInfo.name ?: "Frames"
                    val builder = Room.databaseBuilder(applicationContext, FramesDatabase::class.java, name)
                    builder.fallbackToDestructiveMigration()
                    FramesDatabase.instance = builder.build()
                }
                // A missing database or dao yields null rather than an exception.
                val database = FramesDatabase.instance ?: return null
                val dao = database.wallpaperDao() ?: return null
                // Runs DatabaseQueryTask with this id and kind 21 and returns the single wallpaper
                // or null.
                return DataConverter.perform(dao.database, true, false, DatabaseQueryTask(id, 21)) as Wallpaper?
            }

            8 -> {
                val store = first as ContextProvider
                try {
                    // Runs the wallpaper task on IO and waits 10 ms before writing the captured
                    // list through WallpaperTableWrite with kind 14.
                    withContext(
                        Dispatchers.IO,
                        WallpaperTaskBlock(store, null, 0) as suspend CoroutineScope.() -> Any?
                    )
                    delay(10L)
                    val context = store.getApplication<Application>()
                    if (FramesDatabase.instance == null) {
                        val applicationContext = context.applicationContext
                        val name = context.applicationInfo.name ?: "Frames"
                        val builder = Room.databaseBuilder(applicationContext, FramesDatabase::class.java, name)
                        builder.fallbackToDestructiveMigration()
                        FramesDatabase.instance = builder.build()
                    }
                    val database = FramesDatabase.instance
                    if (database != null) {
                        val dao = database.wallpaperDao()
                        if (dao != null) {
                            val wallpapers = second as List<*>
                            DataConverter.perform(dao.database, false, true, WallpaperTableWrite(14, dao, wallpapers))
                            return Unit
                        }
                    }
                    // Reached only when the database or dao is missing, giving null instead of
                    // Unit.
                    return null
                } catch (e: Exception) {
                    // An exception from any step is printed and the branch then returns Unit.
                    e.printStackTrace()
                }
                return Unit
            }

            9 -> {
                // The receiver scope must carry a TransactionKey element, so the captured block
                // runs only inside such a context and otherwise an IllegalStateException is
                // thrown.
                if ((first as CoroutineScope).coroutineContext[TransactionKey.KEY] == null) {
                    throw IllegalStateException("Expected a TransactionElement in the CoroutineContext but none was found.")
                }
                return (second as suspend () -> Any?).invoke()
            }

            10 -> {
                val onDone = second as () -> Any?
                try {
                    InvalidationCheck.invalidatedTables(first as InvalidationCheck) as Set<*>
                } finally {
                    // Runs in finally, so onDone is called even when invalidatedTables throws, and
                    // the exception then still propagates.
                    onDone()
                }
                return Unit
            }

            // The receiver kinds: 11 sends the flow into the receiver producer and 12 collects the
            // upstream into the receiver collector.
            11 -> {
                (second as ProducerFlow).sendTo(first as Producer)
                return Unit
            }

            12 -> {
                (second as UpstreamFlow).upstream.collect(first as ValueCollector)
                return Unit
            }

            // Here the receiver is the value, emitted into the captured collector.
            13 -> {
                (second as ValueCollector).emit(first)
                return Unit
            }

            14 -> {
                // Kinds 14 and 15 and the else branch each call the captured one-argument block,
                // differing only in where the argument comes from.
                return (first as suspend (Any?) -> Any?).invoke(second as t0.B_2)
            }

            15 -> {
                // Reads the Ref's element when run executes, so a value set on the Ref after
                // construction is the one passed.
                return (first as suspend (Any?) -> Any?).invoke((second as Ref.ObjectRef<Any?>).element)
            }

            else -> {
                return (first as suspend (Any?) -> Any?).invoke(second as t0.p_2)
            }
        }
    }
}
