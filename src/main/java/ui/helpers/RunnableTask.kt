/*
 * Runs one action on target, chosen by the integer type code. Each case casts target to the type
 * its action needs, so a mismatched pair throws ClassCastException when run.
 */
package ui.helpers

import android.app.Activity
import android.view.View
import androidx.activity.ComponentActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat

class RunnableTask(private val type:Int,private val target:Any):Runnable {
    override fun run() {
        when(type){
            0->{
                (target as ComponentActivity).invalidateOptionsMenu()
            }
            4->{
                (target as Toolbar).showOverflowMenu()
            }
            // An activity that is already finishing is not recreated.
            6->{
                val activity = target as Activity
                if (!activity.isFinishing) {
                    ActivityCompat.recreate(activity)
                }
            }
            7->{
                @Suppress("UNCHECKED_CAST")
                (target as ArrayList<View>).forEach { it.visibility = View.INVISIBLE }
            }
            else->{
                // Any type other than 0, 4, 6 or 7 treats target as a no-argument function and
                // calls it.
                @Suppress("UNCHECKED_CAST")
                (target as ()->Unit).invoke()
            }
        }
    }
}
