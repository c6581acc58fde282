package app.ui.locale

/** The pages a deep link may name by its first path segment. Their route names are not in the first commit. */
enum class LocaleKey(val route: String)
