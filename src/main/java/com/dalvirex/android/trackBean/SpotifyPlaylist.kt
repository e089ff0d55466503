/*
 * Carries a parsed page between Android components as a Parcelable. The seven nullable strings go
 * first, in declaration order, and the nested track list then writes itself into the same parcel.
 * The Parcel constructor reads them back in exactly that order.
 */
package com.dalvirex.android.trackBean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

/**
 * A parsed page (playlist, album, artist, track, episode or show) in the shape the page script
 * returns; its rows are in tracks.
 */
@Keep
data class SpotifyPlaylist(
    val id: String?,
    val image: String?,
    val name: String?,
    val description: String?,
    val type: String?,
    val uri: String?,
    val releaseDate: String?,
    val tracks: SpotifyTracks
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        SpotifyTracks.CREATOR.createFromParcel(parcel)
    )

    /**
     * The write order here must match the Parcel constructor; changing it on one side only shifts
     * every later read onto the wrong field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(id)
            writeString(image)
            writeString(name)
            writeString(description)
            writeString(type)
            writeString(uri)
            writeString(releaseDate)
            tracks.writeToParcel(this, flags)
        }
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SpotifyPlaylist> {
            override fun createFromParcel(parcel: Parcel) = SpotifyPlaylist(parcel)
            override fun newArray(size: Int) = arrayOfNulls<SpotifyPlaylist>(size)
        }
    }
}
