package app.download

import android.content.Context

/** The context the queue and its tasks work with (files, settings, database). */
class ContextHolder(val context: Context)
