package app.counter

/** Takes the lucky wheel page's named events (a spin attempt counted after a prompt closed or failed). */
interface PageOrchestrator {
    fun postEvent(event: String)
}
