/*
 * Relays notification button broadcasts to MusicService. It copies one of four known actions onto
 * a service intent and starts the service, and it ignores any other action.
 */
package com.dalvirex.android.playService

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build

class MusicReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val serviceIntent = Intent(context, MusicService::class.java)
        when (intent.action) {
            "ACTION_PLAY" -> serviceIntent.action = "ACTION_PLAY"
            "ACTION_PAUSE" -> serviceIntent.action = "ACTION_PAUSE"
            "ACTION_NEXT" -> serviceIntent.action = "ACTION_NEXT"
            "ACTION_PREVIOUS" -> serviceIntent.action = "ACTION_PREVIOUS"
            else -> return
        }
        // From Android O, a service started this way must call startForeground soon after it
        // starts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(serviceIntent)
        } else {
            context.startService(serviceIntent)
        }
    }
}
