package app.bmi

/** A BMI category: its name and the advice for it. */
data class BmiResult(val label: String, val suggest: String)
