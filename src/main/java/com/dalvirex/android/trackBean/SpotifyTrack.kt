/*
 * Holds one track with its album and artists, and flattens it into a Parcel so it can pass between
 * Android components. writeToParcel and the Parcel constructor must visit the fields in the same
 * order. The album and the artist list are written inline as plain values, not as Parcelables of
 * their own, so both sides spell out their parts.
 */
package com.dalvirex.android.trackBean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

/** A track's album as the page's track list gives it. */
@Keep
data class TrackAlbum(val name: String?, val release_date: String?)

/** One of a track's artists as the page's track list gives it. */
@Keep
data class TrackArtist(val name: String, val uri: String?)

/**
 * One item of a track list, with the fields the page's script emits for it
 * (scripts/TrackListFetchCoroutine.kt).
 */
@Keep
data class SpotifyTrack(
    val id: String,
    val name: String,
    val uri: String,
    val playlist: String?,
    val image: String?,
    val type: String?,
    val durationMs: Long,
    val album: TrackAlbum,
    val artists: List<TrackArtist>,
    val track: Int,
    val year: Int,
    val disc: Int,
    val playable: Boolean,
    val isVideo: Boolean,
    var isChecked: Boolean
) : Parcelable {

    /** Read order mirrors writeToParcel. */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readLong(),
        TrackAlbum(parcel.readString(), parcel.readString()),
        List(parcel.readInt()) { TrackArtist(parcel.readString()!!, parcel.readString()) },
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(id)
            writeString(name)
            writeString(uri)
            writeString(playlist)
            writeString(image)
            writeString(type)
            writeLong(durationMs)
            // The album goes in as two loose strings, and the reader rebuilds TrackAlbum from the
            // next two reads.
            writeString(album.name)
            writeString(album.release_date)
            // The count comes first so the reader can size its list; for two artists this writes
            // 2, then name, uri, name, uri.
            writeInt(artists.size)
            artists.forEach { writeString(it.name); writeString(it.uri) }
            writeInt(track)
            writeInt(year)
            writeInt(disc)
            // Booleans travel as ints, 1 or 0; the reader takes any non-zero value as true.
            writeInt(if (playable) 1 else 0)
            writeInt(if (isVideo) 1 else 0)
            writeInt(if (isChecked) 1 else 0)
        }
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SpotifyTrack> {
            override fun createFromParcel(parcel: Parcel) = SpotifyTrack(parcel)
            // newArray returns an all-null array of the requested size for Android to fill.
            override fun newArray(size: Int) = arrayOfNulls<SpotifyTrack>(size)
        }
    }
}
