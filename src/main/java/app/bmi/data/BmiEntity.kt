package app.bmi.data

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Body data of a user together with the calculated BMI.
 */
@Entity(tableName = "tab_bmi")
data class BmiEntity(

    // Auto-generated primary key
    @PrimaryKey(autoGenerate = true)
    val _id: Long = 0,

    var sex: Int = 0,

    var height: Float = 0f,

    var weight: Float = 0f,

    var born: Long = 0L,

    var bmi: Float = 0f,
    var bodyType: String = "",

    var hotValue: Int = 0,
    var runValue: Int = 0,

    var name: String = ""

) {
    class PlaceholderMarker
}
