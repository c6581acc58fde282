package app.download.view.downloader

import android.content.Context
import app.router.navigation.JsBridgeService
import io.reactivex.rxjava3.core.Single

class ReceiverBridge : JsBridgeService {

    private var receiver: ActionReceiver? = null

    override fun navigate(jobUid: String) {
        DownloadHelper.downloadFile(jobUid)
    }

    override fun resolve(jobUid: String): Single<JsBridgeService.StatusResult> {
        return DownloadHelper.queryStatusAsync(jobUid)
    }

    override fun init(appContext: Context?) {
        appContext ?: return
        if (receiver == null) {
            val created = ActionReceiver(appContext)
            receiver = created
            created.register()
        }
    }
}
