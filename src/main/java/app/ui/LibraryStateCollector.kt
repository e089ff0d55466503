package app.ui

suspend fun SpotifyFragment.collectLibraryState() {
    // Every result replaces tvResult. On failure, a missing exception message prints as "null".
    viewModel.resultFlow.collect {
        it.onSuccess {
            binding.tvResult.text = "下载完成"
        }.onFailure {
            binding.tvResult.text = "失败 : ${it.message}"
        }
    }
}
