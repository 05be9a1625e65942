/*
 * Callbacks a subscriber receives: its subscription, then each value, then an error or completion.
 */
package reactivestreams;

public interface Subscriber<T>
{
    void onSubscribe(Subscription subscription);
    
    void onNext(T value);
    
    void onError(Throwable error);
    
    void onComplete();
}
