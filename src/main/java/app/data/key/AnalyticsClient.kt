package app.data.key

/** One of the habits the check-in offers: its name, type and icon. */
class AnalyticsClient(val label: String, val type: Int, val icon: Int)
