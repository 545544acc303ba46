// Stand-in for Coil's FetchResult under a renamed name (sealed in the real library, so it can't be
// subclassed there): the base of a fetcher's result.
package keys;

public abstract class CopyTextOnClick {
}
