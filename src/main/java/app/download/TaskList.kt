package app.download

/**
 * The tasks as the queue publishes them. A task's status changes in place, so a new list of the
 * same tasks would equal the last one, and a StateFlow passes on only a value unequal to the one
 * before: a TaskList equals only itself. The flows hold only TaskLists, as a plain list would
 * call a TaskList of the same tasks equal.
 */
class TaskList(tasks: Collection<DownloadTask>) : ArrayList<DownloadTask>(tasks) {
    override fun equals(other: Any?) = this === other
    override fun hashCode() = System.identityHashCode(this)
}
