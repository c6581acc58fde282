/*
 * Gson-serialized body carrying only a nullable app id under appid.
 */
package app.feed.api.model

import com.google.gson.annotations.SerializedName

data class AppIdRequest(
    @SerializedName("appid")
    val appId: String?
)
