/*
 * Defines the Room row for table kvlite, keyed by a string, holding optional text, an integer
 * flag, a long counter and two timestamps. The SQL defaults are empty text or zero, while the
 * Kotlin default for text is null.
 */
package app.cache.store2

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

import app.crypt.strings.StringDecoder
import com.jni.strings.NativeStringDecoder

@Entity(tableName = "kvlite")
data class KeyValueEntity(
    @PrimaryKey @ColumnInfo(name = "keys") val key: String,
    @ColumnInfo(name = "text1", defaultValue = "''") var text: String? = null,
    @ColumnInfo(name = "int1", defaultValue = "0") var flag: Int = 0,
    @ColumnInfo(name = "int2", defaultValue = "0") var counter: Long = 0,
    @ColumnInfo(name = "created_at", defaultValue = "0") var createdAt: Long = 0,
    @ColumnInfo(name = "update_at", defaultValue = "0") var updatedAt: Long = 0,
) {
    /**
     * Stores true as 1 and false as 0 in the int1 column.
     */
    fun setFlagEnabled(value: Boolean) {
        flag = if (value) 1 else 0
    }

    /**
     * Any nonzero value reads as true, so a stored 2 also counts as set.
     */
    val isFlag: Boolean
        get() = flag != 0

    /**
     * Joins decoded label fragments with each field value in declaration order, ending with a
     * closing parenthesis.
     */
    override fun toString(): String {
        return NativeStringDecoder.decodeString(byteArrayOf(), 115) + key+ StringDecoder.decodeAndDecrypt(byteArrayOf(), 111) + text + NativeStringDecoder.decodeString(byteArrayOf(), 198) + flag + NativeStringDecoder.decodeString(byteArrayOf(), 165) + counter + NativeStringDecoder.decodeString(byteArrayOf(), 120) + createdAt + StringDecoder.decodeAndDecrypt(byteArrayOf(), 109) + updatedAt + ")"
    }
}
