package app.net

private val __ClientFactory__: () -> Any = {
    HttpClient.createInsecureClient()
}
object ClientFactory : () -> Any by __ClientFactory__
