/*
 * Gson-serialized body with a nullable appid and a required code.
 */
package app.feed.api.model

import com.google.gson.annotations.SerializedName

data class AppCodeRequest(
    @SerializedName("appid")
    val appId: String?,
    @SerializedName("code")
    val code: String
)
