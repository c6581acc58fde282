package app.lookup2

import app.route.resolver.CountdownState

/** Maps a reward flow to its dialog's record, and a flow's key (as [PayloadRecord.sourceKey] gives it) back to the flow. */
object KeyResolver {
    @JvmStatic
    val instance: KeyResolver get() = this

    fun build(state: CountdownState): PayloadRecord = PayloadRecord(state)

    fun fromKey(key: String?): CountdownState? = CountdownState.values().firstOrNull { it.name == key }
}
