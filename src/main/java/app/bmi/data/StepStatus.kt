/*
 * Keeps mutable step counters and a last-update timestamp; toString prints the three counters but
 * not the timestamp.
 */
package app.bmi.data

class StepStatus {
    var lastUpdate: Long = 0L
    var currentStep: Int = 0
    var offsetStep: Int = 0
    var rebootStep: Int = 0

    override fun toString(): String {
        return "currentStep [$currentStep], offsetStep [$offsetStep], rebootStep [$rebootStep]"
    }
}
