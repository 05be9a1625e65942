/*
 * Runs Rx Observables built from StatsApi calls and hands their outcome either to a
 * MutableLiveData or to a RequestCallback. The request entry points send a call to a retry variant
 * when the ParamsBuilder asks for retries, and to the plain variant otherwise. Each variant first
 * drops a call whose non-empty oneTag is already in activeTags. It then subscribes on the io
 * scheduler, adds the tag on subscribe and removes it in doFinally, so a second call with the same
 * tag is skipped while the first is running. LiveData variants switch to the main thread and post
 * results or error text, while callback variants are not moved to the main thread.
 */
package app.request.base;

import app.network.api.StatsApi;
import app.network.api.StatsClient;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.zalravo.app.bean.base.ParamsBuilder;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import com.trello.rxlifecycle3.LifecycleTransformer;

/**
 * Subclasses inherit the request helpers, and one activeTags list serves every call made on the
 * same instance, which is what makes the busy-tag check work.
 */
public abstract class BaseRequest {

    public LifecycleTransformer lifecycleTransformer;

    // Tags of requests that are still running; a request whose tag is listed here is skipped
    public ArrayList<String> activeTags = new ArrayList<>();

    /**
     * Each add...Tag helper records only a non-empty tag, so null or empty tags are never listed
     * and untagged calls are never treated as duplicates.
     */
    private void addRetryLiveDataTag(String tag, boolean showDialog, Object disposable) throws Exception {
        if (!TextUtils.isEmpty(tag)) {
            this.activeTags.add(tag);
        }
    }

    /**
     * Each remove...Tag helper drops one occurrence through ArrayList.remove(Object), which does
     * nothing when the tag is absent, for example after setActiveTags swapped in another list.
     */
    private  void removeRetryCallbackTag(String tag) throws Exception {
        if (!TextUtils.isEmpty(tag)) {
            this.activeTags.remove(tag);
        }
    }

    private void removeRetryLiveDataTag(String tag) throws Exception {
        if (!TextUtils.isEmpty(tag)) {
            this.activeTags.remove(tag);
        }
    }

    private void addRetryCallbackTag(String tag, boolean showDialog, Object disposable) throws Exception {
        if (!TextUtils.isEmpty(tag)) {
            this.activeTags.add(tag);
        }
    }

    private void addLiveDataTag(String tag, boolean showDialog, Object disposable) throws Exception {
        if (!TextUtils.isEmpty(tag)) {
            this.activeTags.add(tag);
        }
    }

    private void addCallbackTag(String tag, boolean showDialog, Object disposable) throws Exception {
        if (!TextUtils.isEmpty(tag)) {
            this.activeTags.add(tag);
        }
    }

    private void removeLiveDataTag(String tag) throws Exception {
        if (!TextUtils.isEmpty(tag)) {
            this.activeTags.remove(tag);
        }
    }

    private void removeCallbackTag(String tag) throws Exception {
        if (!TextUtils.isEmpty(tag)) {
            this.activeTags.remove(tag);
        }
    }

    public void setLifecycleTransformer(LifecycleTransformer lifecycleTransformer) {
        this.lifecycleTransformer = lifecycleTransformer;
    }


    /**
     * Returns the StatsApi of the shared StatsClient instance.
     */
    public StatsApi getStatsApi() {
        return StatsClient.getInstance().getApi();
    }

    /**
     * A null builder becomes ParamsBuilder.create(). A retry count above zero, such as 2, routes
     * to liveDataRequestWithRetry, and 0 or less uses doLiveDataRequest; either way the given
     * LiveData is returned.
     */
    public <T> MutableLiveData<T> requestLiveData(Observable observable, final MutableLiveData<T> liveData, ParamsBuilder paramsBuilder) {
        if (paramsBuilder == null) {
            paramsBuilder = ParamsBuilder.create();
        }
        if (paramsBuilder.getRetryCount() > 0) {
            return liveDataRequestWithRetry(observable, liveData, paramsBuilder);
        }
        return doLiveDataRequest(observable, liveData, paramsBuilder);
    }

    /**
     * Replaces the list of running tags, e.g. to share one list between requests. Empty tags
     * never touch it.
     */
    public void setActiveTags(ArrayList<String> arrayList) {
        this.activeTags = arrayList;
    }

    /**
     * Subscribes at once and returns the given LiveData before any value arrives, so callers must
     * observe it to get the result.
     */
    public <T> MutableLiveData<T> doLiveDataRequest(Observable observable, final MutableLiveData<T> liveData, ParamsBuilder paramsBuilder) {
        if (paramsBuilder == null) {
            paramsBuilder = ParamsBuilder.create();
        }
        final boolean showDialog = paramsBuilder.isShowDialog();
        paramsBuilder.getLoadingMessage();
        final String oneTag = paramsBuilder.getOneTag();

        // With a busy tag no request is made and nothing is posted, so observers see no new value
        // for this call.
        if (!TextUtils.isEmpty(oneTag) && activeTags.contains(oneTag)) {
            return liveData;
        }

        // doOnSubscribe marks the tag busy when the chain is subscribed, and doFinally clears it
        // after success, error or disposal. A null result is posted as an empty string and a
        // failure as throwable.toString() through a raw cast, so observers of a typed LiveData may
        // receive a String.
        observable.subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> BaseRequest.this.addLiveDataTag(oneTag, showDialog, disposable))
                .doFinally(() -> BaseRequest.this.removeLiveDataTag(oneTag))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(t -> ((MutableLiveData) liveData).postValue(t == null ? "" : t), throwable -> ((MutableLiveData) liveData).postValue(throwable.toString()));

        return liveData;
    }

    /**
     * Same routing as requestLiveData, but for callbacks: a retry count above zero picks
     * doRetryCallbackRequest.
     */
    public <T> void requestWithCallback(Observable observable, final RequestCallback callback, ParamsBuilder paramsBuilder) {
        if (paramsBuilder == null) {
            paramsBuilder = ParamsBuilder.create();
        }
        if (paramsBuilder.getRetryCount() > 0) {
            doRetryCallbackRequest(observable, callback, paramsBuilder);
        } else {
            doCallbackRequest(observable, callback, paramsBuilder);
        }
    }


    public <T> void doCallbackRequest(Observable observable, final RequestCallback callback, ParamsBuilder paramsBuilder) {
        if (paramsBuilder == null) {
            paramsBuilder = ParamsBuilder.create();
        }
        final boolean showDialog = paramsBuilder.isShowDialog();
        final String oneTag = paramsBuilder.getOneTag();

        // A busy tag reports onDuplicate(null, 0) synchronously on the caller's thread and starts
        // nothing.
        if (!TextUtils.isEmpty(oneTag) && activeTags.contains(oneTag)) {
            callback.onDuplicate(null, 0);
            return;
        }
        // There is no observeOn here, so onSuccess and onFailed are not moved to the main thread,
        // and callers that touch views must switch threads themselves. String results pass through
        // unchanged, and any other non-null result reaches onSuccess as an empty string.
        observable.subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> BaseRequest.this.addCallbackTag(oneTag, showDialog, disposable))
                .doFinally(() -> BaseRequest.this.removeCallbackTag(oneTag))
                .subscribe(t -> {
                    if (t == null) {
                        callback.onSuccess("");
                    }
                    if (t instanceof String) {
                        callback.onSuccess((String) t);
                    } else {
                        callback.onSuccess("");
                    }
                }, throwable -> callback.onFailed(throwable.toString()));
    }


    /**
     * Same flow as doLiveDataRequest, but the source is resubscribed on error until the retry
     * budget runs out.
     */
    public <T> MutableLiveData<T> liveDataRequestWithRetry(Observable observable, final MutableLiveData<T> liveData, ParamsBuilder paramsBuilder) {
        if (paramsBuilder == null) {
            paramsBuilder = ParamsBuilder.create();
        }
        final boolean showDialog = paramsBuilder.isShowDialog();
        final String oneTag = paramsBuilder.getOneTag();

        if (!TextUtils.isEmpty(oneTag) && activeTags.contains(oneTag)) {
            return liveData;
        }
        final int retryCount = paramsBuilder.getRetryCount();
        // The counter sits in a one-element array so the retryWhen lambda can change it. It is
        // created per call, so each call starts with a fresh budget.
        final int[] retryCounter = {0};
        // doOnSubscribe and doFinally sit below retryWhen, so the tag is added once, stays busy
        // through every retry and its delay, and is cleared only when the whole chain ends.
        observable.subscribeOn(Schedulers.io())
                // Resubscribe after a 5 second delay until the retry budget is used up
                .retryWhen(errors -> ((Observable<Throwable>) errors).flatMap(error -> {
                    // The check lets counter values 0 through retryCount pass, so retryCount 2
                    // allows up to three resubscriptions before the error branch is taken.
                    if (retryCounter[0] <= retryCount) {
                        retryCounter[0]++;
                        return Observable.just(1).delay(5000, TimeUnit.MILLISECONDS);
                    } else {
                        ((MutableLiveData) liveData).postValue("Request timed out: Retry: " + retryCount);
                        // The timeout text has just been posted, and this error then reaches the
                        // subscriber, which posts its own text. With retryCount 2 the LiveData
                        // receives "Request timed out: Retry: 2" and then "java.lang.Throwable:
                        // Request timed out".
                        return Observable.error(new Throwable("Request timed out"));
                    }
                }))
                .doOnSubscribe(disposable -> BaseRequest.this.addRetryLiveDataTag(oneTag, showDialog, disposable))
                .doFinally(() -> BaseRequest.this.removeRetryLiveDataTag(oneTag))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(t -> ((MutableLiveData) liveData).postValue(t == null ? "" : t), throwable -> ((MutableLiveData) liveData).postValue(throwable.toString()));
        return liveData;
    }


    /**
     * Callback form of liveDataRequestWithRetry. When retries run out nothing is reported
     * beforehand, and onFailed receives the text of the "Request timed out" Throwable.
     */
    public <T> void doRetryCallbackRequest(Observable observable, final RequestCallback callback, ParamsBuilder paramsBuilder) {
        if (paramsBuilder == null) {
            paramsBuilder = ParamsBuilder.create();
        }
        final boolean showDialog = paramsBuilder.isShowDialog();
        final String oneTag = paramsBuilder.getOneTag();
        if (!TextUtils.isEmpty(oneTag) && activeTags.contains(oneTag)) {
            callback.onDuplicate(null, 0);
            return;
        }
        final int retryCount = paramsBuilder.getRetryCount();
        final int[] retryCounter = {0};
        observable.subscribeOn(Schedulers.io())
                .retryWhen(errors -> ((Observable<Throwable>) errors).flatMap(error -> {
                    if (retryCounter[0] <= retryCount) {
                        retryCounter[0]++;
                        return Observable.just(1).delay(5000, TimeUnit.MILLISECONDS);
                    } else {
                        return Observable.error(new Throwable("Request timed out"));
                    }
                }))
                .doOnSubscribe(disposable -> BaseRequest.this.addRetryCallbackTag(oneTag, showDialog, disposable))
                .doFinally(() -> BaseRequest.this.removeRetryCallbackTag(oneTag))
                .subscribe(t -> {
                    if (t == null) {
                        callback.onSuccess("");
                    }
                    if (t instanceof String) {
                        callback.onSuccess((String) t);
                    } else {
                        callback.onSuccess("");
                    }
                }, throwable -> callback.onFailed(throwable.toString()));
    }

    /**
     * Goes straight to doLiveDataRequest, so the retry count is never checked, and the null
     * builder is replaced there by ParamsBuilder.create().
     */
    public <T> MutableLiveData<T> requestLiveDataWithDefaults(Observable observable, final MutableLiveData<T> liveData) {
        return doLiveDataRequest(observable, liveData, null);
    }

    /**
     * Implemented by callers of the callback variants. In the code here, onDuplicate always
     * receives (null, 0) and onFailed receives the error's toString().
     */
    public interface RequestCallback {
        void onFailed(String error);

        void onSuccess(String result);

        void onDuplicate(String message, int progress);
    }

}
