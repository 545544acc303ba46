// Stand-in for Coil's FetchResult (sealed in the real library, so it can't be subclassed from
// here): the base of a fetcher's result.
package keys;

public abstract class FetchResult {
}
