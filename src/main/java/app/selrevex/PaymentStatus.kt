/*
 * Gson maps this payment record, keeping amount and createTime as strings and status as an
 * integer.
 */
package app.selrevex

import com.google.gson.annotations.SerializedName

data class PaymentStatus(
    @SerializedName("amount")
    val amount: String,
    @SerializedName("status")
    val status: Int,
    @SerializedName("status_desc")
    val statusDesc: String,
    @SerializedName("create_time")
    val createTime: String)
