package app.data.local.config.keys

/** The daily reminder's unique work name and the store key of its day counter. */
object ConfigKeys {
    const val workName = "app.preload.worker.ReminderWorker"

    const val tag = "$workName.day"
}
