/*
 * Holds one page of a paged track list, filled from JSON by Gson and able to pass through a
 * Parcel. The parcel constructor reads the fields in exactly the order writeToParcel writes them.
 * The items list is stored as a count followed by each track's own parcel form.
 */
package com.dalvirex.android.trackBean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class SpotifyTracks(
    @SerializedName("limit")
    val limit: Int,
    @SerializedName("offset")
    val offset: Int,
    @SerializedName("next")
    val next: String?,
    @SerializedName("total")
    val total: Int,
    @SerializedName("items")
    var items: MutableList<SpotifyTrack>
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt(),
        mutableListOf<SpotifyTrack>().apply {
            // The count written by writeToParcel decides how many tracks are read, so a change to
            // the write order would misread every later field.
            repeat(parcel.readInt()) {
                add(SpotifyTrack.CREATOR.createFromParcel(parcel))
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeInt(limit)
            writeInt(offset)
            writeString(next)
            writeInt(total)
            writeInt(items.size)
            items.forEach { it.writeToParcel(this, flags) }
        }
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SpotifyTracks> {
            override fun createFromParcel(parcel: Parcel) = SpotifyTracks(parcel)
            override fun newArray(size: Int) = arrayOfNulls<SpotifyTracks>(size)
        }
    }
}
