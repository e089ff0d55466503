package app.spotify

suspend fun sendFeedbackRequest(
    viewModel:FeedbackViewModel,
    uploadUrl: String,
    email: String,
    description: String,
    userName: String?,
    compressLogs: Boolean
    ) {
    // Reset progress and clear the earlier result so observers see a fresh submission.
    viewModel._progress.value = 0
    viewModel._result.value = null
    val result = try {
        viewModel.submitFeedback(
            context = viewModel.appContext,
            uploadUrl = uploadUrl,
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
