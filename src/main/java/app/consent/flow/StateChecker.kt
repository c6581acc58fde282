package app.consent.flow

import app.state.gate.StateGate

/**
 * Whether the app runs in its gated mode: the reward tabs are hidden, the plain step tab is shown and dialog
 * ads are skipped. It is the start-up gate that AppManager.isGateEnabled reads.
 */
object StateChecker {
    @JvmStatic
    fun isServiceEnabled(): Boolean = StateGate.stateLiveData().value == true
}
