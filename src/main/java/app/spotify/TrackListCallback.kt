package app.spotify

/** Parse progress in percent, shown by the parser bar that retryCount drives. */
class TrackListCallback(private val viewModel: MainViewModel) : (Int) -> Unit {
    override fun invoke(percent: Int) {
        viewModel.retryCount.value = percent
    }
}
