package app.ads.sdk.loader.core.result.status

/** What an SDK load came to; its callers only ask whether the load's result succeeded. */
class LoadState
