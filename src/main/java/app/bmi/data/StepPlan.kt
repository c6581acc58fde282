package app.bmi.data

class StepPlan(
    var items: List<StepStatus>?,
    var maxStep: Int,
)
