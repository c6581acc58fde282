package app.events.impl

import app.descriptor.table.TaskRequest

/** The events of one ad request, as the subscription backends report them; each is optional. */
interface AnalyticsClient {
    fun onRequest(loadRequest: TaskRequest) {}
    fun onLoad(loadRequest: TaskRequest) {}
    fun onLoading(loadRequest: TaskRequest) {}
    fun onShow(loadRequest: TaskRequest) {}
    fun onImpression(loadRequest: TaskRequest) {}
    fun onClick(loadRequest: TaskRequest) {}
    fun onClose(loadRequest: TaskRequest) {}
    fun onDismiss(loadRequest: TaskRequest) {}
    fun onReward(loadRequest: TaskRequest) {}
    fun onResult(loadRequest: TaskRequest) {}
    fun onCompletion(loadRequest: TaskRequest) {}
    fun onSuccess(loadRequest: TaskRequest) {}
    fun onFail(loadRequest: TaskRequest) {}
    fun onFailure(loadRequest: TaskRequest) {}
    fun onReady(loadRequest: TaskRequest) {}
    fun onCreate(loadRequest: TaskRequest) {}
    fun onStart(loadRequest: TaskRequest) {}
    fun onStop(loadRequest: TaskRequest) {}
    fun onPause(loadRequest: TaskRequest) {}
    fun onResume(loadRequest: TaskRequest) {}
    fun onDestroy(loadRequest: TaskRequest) {}
    fun onTimeout(loadRequest: TaskRequest) {}
    fun removeOnCreate(loadRequest: TaskRequest) {}
    fun removeOnStart(loadRequest: TaskRequest) {}
    fun removeOnResume(loadRequest: TaskRequest) {}
    fun removeOnPause(loadRequest: TaskRequest) {}
}
