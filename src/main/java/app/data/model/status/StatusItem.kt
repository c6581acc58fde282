package app.data.model.status

/** A row of a status list; [isSelf] marks the user's own row (ToastClickListener toasts which it is). */
data class StatusItem(val isSelf: Boolean)
