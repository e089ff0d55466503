package com.dalvirex.android

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dalvirex.android.ui.LoginActivity
import com.dalvirex.android.ui.MainActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The app as a user reaches the setting tab and the login screen, and what a screen shows. */
object SettingScreens {
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The app's main screen with the setting tab (the fourth of the bottom bar) chosen. */
    fun settingTab(): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<ViewGroup>(R.id.linearLayout).getChildAt(3).performClick()
        idle()
        return main
    }

    /** The login screen, opened from the signed-out account row of the setting tab. */
    fun loginScreen(): LoginActivity {
        val main = settingTab()
        click(main, R.id.profileRow)
        return Robolectric.buildActivity(LoginActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
    }

    fun click(activity: Activity, id: Int) {
        activity.findViewById<View>(id).performClick()
        idle()
    }

    fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()
}
