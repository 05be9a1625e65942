/*
 * Lets a subscriber register to receive values of type T.
 */
package reactivestreams;

public interface Publisher<T>
{
    void subscribe(Subscriber<? super T> subscriber);
}
