package account

/** The vendor API's base URLs, tried in order. */
object ServerUrls {
    fun getUrls(): List<String> = listOf("https://api.primary.example/api", "https://api.backup.example/api")
}
