package app.audiolist

/** A tab with selectable rows; the activity's delete bar asks it to delete the selection. */
interface LibraryActionListener {
    fun showDeleteDialog()
}
