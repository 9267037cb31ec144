/*
 * Callback contract for receiving a subscription, items, completion or an error.
 */
package app.reactive;

public interface Subscriber<T> {

    void onComplete();

    void onError(Throwable throwable);

    void onNext(T item);

    void onSubscribe(Subscription subscription);

}
