package app.descriptor.table;

/**
 * What became of an ad request, as the loader layer reports it to screens and dialogs.
 * observerType1, channel, cachedValue and AdRequest are the names some screens give to
 * the shown, clicked, closed and refused outcomes.
 */
public enum AdLoadResult {
    LOADING, LOADED, CACHED, SUCCESS, OK, FAILED, FAILURE, NO_FILL, EXPIRED, SKIPPED,
    LINK_NOT_SUPPORTED, OPENED, SHOWN, CLICKED, CLOSED, DISMISSED,
    observerType1, channel, cachedValue, AdRequest
}
