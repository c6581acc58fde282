/*
 * Text paired with its channel, read by Gson and made Parcelable by @Parcelize for Bundles.
 */
package app.feed.api.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class ChannelMessage(
    @SerializedName("text")
    val text: String,
    @SerializedName("channel")
    val channel: String
) : Parcelable
