/*
 * Declares an empty interface that has no methods to implement.
 */
package app.reactive;

public interface Subscription {
}
