/*
 * Lets a subscriber register to receive items of type T.
 */
package app.reactive;

public interface Publisher<T> {
    void subscribe(Subscriber<? super T> subscriber);
}
