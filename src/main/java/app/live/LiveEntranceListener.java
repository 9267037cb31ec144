/*
 * Declares an empty listener interface that has no methods to implement.
 */
package app.live;

public interface LiveEntranceListener {
}
