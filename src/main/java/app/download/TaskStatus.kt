package app.download

/** A queued track's state; the queue runs the WAITING ones, one after another. */
enum class TaskStatus {
    WAITING,
    RUNNING,
    PAUSED,
    COMPLETED,
    FAILED
}
