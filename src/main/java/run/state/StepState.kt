/*
 * Holds a timestamp and three step counters, all starting at zero.
 */
package run.state

class StepState {

    var timestamp = 0L

    var currentStep = 0

    var offsetStep = 0

    var rebootStep = 0

    override fun toString(): String {
        return "currentStep [$currentStep], offsetStep [$offsetStep], rebootStep [$rebootStep]"
    }
}
