package app.spotify

suspend fun Logout(
    viewModel:FeedbackViewModel,
    appName: String,
    email: String,
    description: String,
    userName: String?,
    compressLogs: Boolean
    ) {
    // Reset progress and clear the earlier result so observers see a fresh submission.
    viewModel._progress.value = 0
    viewModel._result.value = null
    val result = try {
        // appName is passed on as the upload address.
        viewModel.submitFeedback(
            context = viewModel.appContext,
            appName = appName,
            email = email,
            description = description,
            userName = userName,
            compressLogs = compressLogs,
            onProgress = { percent ->
                viewModel._progress.value = percent
            }
        )
    } catch (e: Exception) {
        Result.failure(e)
    }
    viewModel._result.value = if (result.isSuccess) Result.success(Unit) else Result.failure(result.exceptionOrNull() ?: Exception("Unknown error"))
}
