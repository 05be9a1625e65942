/*
 * Handle a subscriber uses to request a number of values or to cancel.
 */
package reactivestreams;

public interface Subscription
{
    void request(long v);
    
    void cancel();
}
