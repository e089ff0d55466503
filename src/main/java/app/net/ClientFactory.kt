package app.net

private val __ClientFactory__: () -> Any = {
    HttpClient.createClient()
}
object ClientFactory : () -> Any by __ClientFactory__
