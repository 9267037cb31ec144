/*
 * An empty type with no members; AdViewModel's adState live data holds values of it.
 */
package adstates;

public class AdState {
}
