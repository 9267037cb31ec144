package app.reactive;

public interface Publisher<T> {
    /**
     * Accepts subscribers of T or any supertype of T.
     */
    public abstract void subscribe(Subscriber<? super T> subscriber);
}
