/*
 * Supplies ViewPager2 pages from three parallel arrays on WelcomeActivity, and the page count
 * comes from the icon array alone.
 */
package app.ui

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.dalvirex.android.ui.WelcomeActivity

/** The welcome pages: one InfoFragment for each of WelcomeActivity's icons, titles and descriptions. */
class PagerAdapter(private val activity: WelcomeActivity) : FragmentStateAdapter(activity) {

    /**
     * indicatorTitles and indicatorDescriptions must be at least as long as indicatorIcons, or
     * createFragment fails when indexing them.
     */
    override fun getItemCount() = activity.indicatorIcons.size

    override fun createFragment(position: Int): Fragment {
        val fragment = InfoFragment()
        fragment.arguments = bundleOf(
            "ICON" to activity.indicatorIcons[position],
            "TITLE" to activity.getString(activity.indicatorTitles[position]),
            "DESC" to activity.getString(activity.indicatorDescriptions[position])
        )
        return fragment
    }
}
