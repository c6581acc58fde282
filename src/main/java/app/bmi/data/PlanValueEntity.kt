/*
 * Maps the Room table tab_plan_value to a class that declares no properties.
 */
package app.bmi.data

import androidx.room.Entity

@Entity(tableName = "tab_plan_value")
class PlanValueEntity
