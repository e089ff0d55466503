package ui.helpers

import android.app.Activity
import android.os.Build
import android.view.View
import androidx.activity.ComponentActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.e1_2
import androidx.lifecycle.c2_2
import androidx.lifecycle.m0_2
import androidx.room.InvalidationTracker
import com.google.android.material.sidesheet.SideSheetBehavior
import compat.ActivityRelauncher
import compat.RecreateLifecycleCallbacks
import sheet.SettlingTracker

class RunnableTask(private val type:Int,private val target:Any):Runnable {
    override fun run() {
        when(type){
            0->{
                (target as ComponentActivity).invalidateOptionsMenu()
            }
            1->{
                val executor = target as PendingRunnableExecutor
                val runnable = executor.pendingRunnable
                if (runnable != null) {
                    runnable.run()
                    executor.pendingRunnable = null
                }
            }
            2->{
                RestoreOwner.performRestore(target as RestoreOwner)
            }
            4->{
                (target as Toolbar).p()
            }
            6->{
                val activity = target as Activity
                if (!activity.isFinishing) {
                    val currentSdk = Build.VERSION.SDK_INT
                    if (currentSdk>=28){
                        activity.recreate()
                    } else{
                        // Android 8.0/8.1 relaunch through the reflected method instead of recreate()
                        val needsRelaunchCall = currentSdk == 26 || currentSdk == 27
                        val relaunchMethod = ActivityRelauncher.relaunchMethod
                        if ((!needsRelaunchCall || relaunchMethod != null) &&
                            (ActivityRelauncher.performStopMethod != null || ActivityRelauncher.performStopLegacyMethod != null)) {
                            try {
                                val token = ActivityRelauncher.tokenField.get(activity)
                                if (token != null) {
                                    val activityThread = ActivityRelauncher.activityThreadField.get(activity)
                                    if (activityThread != null) {
                                        val appContext = activity.application
                                        val callbacks = RecreateLifecycleCallbacks(activity)
                                        appContext.registerActivityLifecycleCallbacks(callbacks)

                                        val uiThreadHandler = ActivityRelauncher.mainHandler
                                        uiThreadHandler.post(android.support.v4.media.h_2(callbacks, token, 4))
                                        try {
                                            if (needsRelaunchCall) {
                                                relaunchMethod!!.invoke(activityThread, token, null, null, 0, false, null, null, false, false)
                                            } else {
                                                activity.recreate()
                                            }
                                        } finally {
                                            uiThreadHandler.post(android.support.v4.media.h_2(appContext, callbacks, 5))
                                        }
                                        return
                                    }
                                }
                            } catch (e: Throwable) {
                                // fall back to a plain recreate below
                            }
                        }
                        activity.recreate()
                    }
                }
            }
            7->{
                e1_2.setViewVisibility(target as ArrayList<View>, 4)
            }
            8->{
                val host=target as androidx.fragment.app.a0_2
                val owner = host.N
                val savedState=host.d
                owner.f.b(savedState);
                host.d=null
            }
            9->{
                val owner=target as c2_2
                if (owner.b == 0) {
                    owner.c = true;
                    owner.f.e(m0_2.ON_PAUSE);
                }
                if (owner.a == 0 && owner.c) {
                    owner.f.e(m0_2.ON_STOP);
                    owner.d = true;
                }
            }
            10->{
                InvalidationTracker.a(target as InvalidationTracker)
            }
            12->{
                val tracker = target as SettlingTracker
                tracker.settlingPosted = false
                val behavior = tracker.behavior as SideSheetBehavior
                val viewDragHelper = behavior.i
                if (viewDragHelper != null && viewDragHelper.shouldContinueSettling()) {
                    tracker.continueSettling(tracker.targetState)
                } else if (behavior.h == 2) {
                    behavior.s(tracker.targetState)
                }
            }
            13->{
                (target as com.google.android.material.textfield.c_2).t(true)
            }
            14->{
                val delegate=target as com.google.android.material.textfield.j_2
                val isPopupShowing =
                    delegate.h.isPopupShowing()
                delegate.t(isPopupShowing)
                delegate.m = isPopupShowing
            }
            else->{
                (target as ()->Unit).invoke()
            }
        }
    }
}
