package app.tracker.session

/** The tag of this process's session (its process suffix). */
class SessionTagger {
    var tag = ""
        private set

    fun setInstance(tag: String) {
        this.tag = tag
    }

    companion object {
        val instance = SessionTagger()
    }
}
