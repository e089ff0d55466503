package app.net

object SpotifyIds {

    /**
     * Converts a GID byte array to a hexadecimal String ID.
     */
    fun gid2id(gid: ByteArray): String {
        val sb = StringBuilder(gid.size * 2)
        for (b in gid) {
            // Same logic as Integer.toHexString(b and 0xFF) but explicit formatting
            sb.append(String.format("%02x", b))
        }
        return sb.toString()
    }

    /**
     * Converts a GID byte array to a Spotify URI.
     */
    fun gid2uri(uriType: String, gid: ByteArray): String {
        return id2uri(uriType, gid2id(gid))
    }

    /**
     * Converts a hexadecimal ID to a Spotify URI.
     */
    fun id2uri(uriType: String, v: String): String {
        // Convert char to index using static Map, unknown chars count as 0
        val vInt = v.map { ch ->
            BaseConversion.hexDigitValues[ch] ?: 0
        }

        // Base 16 to base 62
        val transformed = BaseConversion.convertBase(16, 62, vInt.reversed()).toMutableList()

        // Pad with 0s if necessary
        while (transformed.size < 22) {
            transformed.add(0)
        }

        val encodedList = BaseConversion.normalizeDigits(transformed, BaseConversion.base62DigitValues)

        // Base62 string construction
        val base62Str = encodedList.joinToString("") {
            "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ"[it].toString()
        }

        return "spotify:${uriType}:${base62Str}"
    }

    /**
     * Extracts the hexadecimal ID from a Spotify URI.
     */
    fun uri2id(uri: String): String {
        val tokens = uri.split(":")

        // Playlist URIs keep the ID at index 4, all others at index 2
        val index = if (tokens.size > 3 && tokens[3] == "playlist") 4 else 2
        val trackId = tokens[index]

        // Maps base62 chars to their values, unknown chars count as 0
        val vInt = trackId.map { ch ->
            BaseConversion.base62DigitValues[ch] ?: 0
        }

        // Base 62 to base 16
        val transformed = BaseConversion.convertBase(62, 16, vInt.reversed()).toMutableList()

        // A 128-bit ID is 32 hex digits
        while (transformed.size < 32) {
            transformed.add(0)
        }

        val encodedList = BaseConversion.normalizeDigits(transformed, BaseConversion.hexDigitValues)

        return encodedList.joinToString("") {
            "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ"[it].toString()
        }
    }
}
