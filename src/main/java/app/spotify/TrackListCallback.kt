package app.spotify

/** Parse progress in percent, shown by the parser bar that parseProgress drives. */
class TrackListCallback(private val viewModel: MainViewModel) : (Int) -> Unit {
    override fun invoke(percent: Int) {
        viewModel.parseProgress.value = percent
    }
}
