/*
 * Combines Subscriber and Publisher, so one object takes in T values and emits R values.
 */
package reactivestreams;

public interface Processor<T, R> extends Subscriber<T>, Publisher<R>
{
}
