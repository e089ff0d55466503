package app.core

/** Tells the open screens that the interface language changed. */
object LanguageEvents {
    fun postLanguage(language: String) {
        StoreHolder.sharedStore.value = language
    }
}
