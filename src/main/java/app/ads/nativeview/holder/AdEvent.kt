package app.ads.nativeview.holder

import app.descriptor.table.AdLoadResult

/**
 * A state of an ad slot's loader; [result] is what a screen hears of it, if anything.
 * observerType0/observerType1 and ChargeStore are the names some loaders give to further states.
 */
enum class AdEvent(val result: AdLoadResult?) {
    IDLE(null), LOADING(AdLoadResult.LOADING), REFRESHING(AdLoadResult.LOADING), LOADED(AdLoadResult.LOADED),
    CACHED(AdLoadResult.CACHED), SHOWN(AdLoadResult.SHOWN), CLOSED(AdLoadResult.CLOSED),
    DISMISSED(AdLoadResult.DISMISSED), FINISHED(AdLoadResult.SUCCESS), DELAY_FINISHED(null),
    ERROR(AdLoadResult.FAILED), FAILED(AdLoadResult.FAILED), LOAD_ERROR(AdLoadResult.FAILED),
    NO_FILL(AdLoadResult.NO_FILL), EMPTY(AdLoadResult.NO_FILL),
    BUSY(null), CANCELLED(AdLoadResult.SKIPPED), PAUSED(null), STOPPED(null), RETRY(null), RETRY_ALT(null),
    observerType0(null), observerType1(null), ChargeStore(null)
}
