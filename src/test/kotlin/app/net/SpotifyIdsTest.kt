package app.net

import org.junit.Assert.assertEquals
import org.junit.Test

/** A 128-bit ID goes from its hex form to a URI's base62 form and back. */
class SpotifyIdsTest {
    @Test
    fun idWithLeadingZerosSurvivesTheRoundTrip() {
        val hex = "000a3f1c9d2e4b5a6c7d8e9f01234567"
        val uri = SpotifyIds.id2uri("track", hex)
        assertEquals(22, uri.removePrefix("spotify:track:").length)
        assertEquals(hex, SpotifyIds.uri2id(uri))
    }
}
