package app.detail.list

data class RecordItem(
    val name: String,
    val timestamp: Long,
    val count: Int,
)
