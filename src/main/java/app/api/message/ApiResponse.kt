package app.api.message

/** An answer of the app's server: its data, null when the call failed. */
class ApiResponse<T>(val data: T?)
