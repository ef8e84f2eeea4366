// The icon request screen's data: the apps chosen for the next request (the current list) and
// the events the screen shows as dialogs; also the
// request history read from the app's server (app.requests.coroutines.SuspendBlock 3) and the
// request state (SuspendBlock 4).
package content;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.List;

import app.content.CreditsEvent;
import app.content.ErrorEvent;
import app.content.IntentEvent;
import app.content.LinkEvent;
import app.content.PremiumEvent;
import app.icon.RequestManager;
import app.content.LoadingEvent;
import app.content.PurchaseEvent;
import app.content.RequestEvent;
import app.content.ShareEvent;

import kotlin.Lazy;
import kotlin.LazyKt;

import L0.RetrofitBuilder;
import T2.ApiService;

import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import androidx.lifecycle.ViewModelKt;

import okhttp3.HttpUrl;

import skr.susanta.blueprint.data.models.RequestApp;
import skr.susanta.blueprint.data.requests.RequestCallback;
import skr.susanta.blueprint.data.requests.RequestMailSenderKt;
import skr.susanta.blueprint.data.requests.RequestState;

import util.ContextUtils;

public final class ContentRepository extends AndroidViewModel implements RequestCallback {
    /** The request events (PurchaseEvent), each shown once by the screen. */
    public final MutableLiveData events = new MutableLiveData();
    private final ArrayList currentList = new ArrayList();

    /** Whether the request history is being read. */
    public final MutableLiveData<Boolean> loading = new MutableLiveData<>(false);
    /** The request history: one map per request (id, status, appCount, timestamp, zipFile, adminNote). */
    public final MutableLiveData<List<?>> requestHistory = new MutableLiveData<>();
    /** The request state as last known. */
    public final MutableLiveData<RequestState> requestState = new MutableLiveData<>();
    /** The app's server API, built on first use from the server's base url (string 2131952031). */
    public final Lazy<ApiService> requestsApi;

    public ContentRepository(Application application) {
        super(application);
        this.requestsApi = LazyKt.lazy(() -> new RetrofitBuilder(1)
                .baseUrl(ContextUtils.getString(application, 2131952031))
                .build()
                .create(ApiService.class));
    }

    /**
     * Stores the request state; with show set the screen also tells the user of it (a limit
     * stopped the request: RequestEvent).
     */
    public final void updateState(RequestState state, boolean show) {
        this.requestState.postValue(state);
        if (show) {
            this.events.postValue(new PurchaseEvent(new RequestEvent(state)));
        }
    }

    /** The apps chosen for the next request. */
    public ArrayList getCurrentList() {
        return currentList;
    }

    /** Clears the apps chosen for the next request. */
    public void reset() {
        currentList.clear();
    }

    /**
     * Builds the request for the apps in list and posts it: with a context and send set it is
     * handed to the app the user picks to send it (IntentEvent), otherwise it is offered as text to
     * share (ShareEvent). An empty list posts NothingSelectedEvent.
     */
    public void load(Context context, ArrayList list, boolean send) {
        if (list.isEmpty()) {
            events.setValue(new PurchaseEvent(NothingSelectedEvent.INSTANCE));
            return;
        }
        ArrayList<RequestApp> apps = new ArrayList<>();
        for (Object app : list) {
            if (app instanceof RequestApp) {
                apps.add((RequestApp) app);
            }
        }
        // Apps chosen on the request tab go through RequestMailSender (to the app's server, or by
        // mail with no device id); it tells this repository how it goes (RequestCallback).
        if (!apps.isEmpty()) {
            if (!RequestManager.isRunning) {
                RequestManager.isRunning = true;
                String address = HttpUrl.get(ContextUtils.getString(getApplication(), 2131952031)).resolve("requests").toString();
                BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                        (Function2) (scope, continuation) -> RequestMailSenderKt.RequestMailSender(getApplication(), apps, false, this, address,
                                (kotlin.coroutines.Continuation) continuation));
            }
            return;
        }
        events.setValue(new PurchaseEvent(LoadingEvent.INSTANCE));
        StringBuilder text = new StringBuilder();
        for (Object app : list) {
            text.append(app).append('\n');
        }
        if (context != null && send) {
            Intent intent = new Intent(Intent.ACTION_SEND)
                    .setType("text/plain")
                    .putExtra(Intent.EXTRA_TEXT, text.toString());
            events.setValue(new PurchaseEvent(new IntentEvent(Intent.createChooser(intent, null))));
        } else {
            events.setValue(new PurchaseEvent(new ShareEvent(text.toString())));
        }
    }

    @Override
    public void onStateChanged(RequestState state, boolean show) {
        updateState(state, show);
    }

    @Override
    public void onStarted() {
        events.postValue(new PurchaseEvent(LoadingEvent.INSTANCE));
    }

    @Override
    public void onFinished() {
        events.postValue(new PurchaseEvent(CreditsEvent.INSTANCE));
    }

    @Override
    public void onSucceeded() {
        events.postValue(new PurchaseEvent(PremiumEvent.INSTANCE));
    }

    @Override
    public void onFailed(String reason) {
        events.postValue(new PurchaseEvent(new LinkEvent(reason)));
    }

    @Override
    public void reportError(String message) {
        events.postValue(new PurchaseEvent(ErrorEvent.INSTANCE));
    }

    @Override
    public void onShare(Intent intent) {
        events.postValue(new PurchaseEvent(new IntentEvent(intent)));
    }
}
