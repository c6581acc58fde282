/*
 * Pairs an optional, mutable list of step statuses with a maximum step count.
 */
package app.bmi.data

class StepPlan(
    var steps: MutableList<StepStatus>?,
    var maxStepCount: Int,
)
