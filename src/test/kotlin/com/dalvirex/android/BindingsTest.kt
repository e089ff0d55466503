/*
 * Checks the binding classes against their layouts. Every entry in LayoutMap is inflated and bound
 * through BindingMapper. Then each View-typed field of the binding and its superclasses, up to
 * ContentBinding, is read by reflection and must be non-null. The other tests match a few fields
 * to their view ids and check inflating into a parent and binding an existing root.
 */
package com.dalvirex.android

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.core.BindingMapper
import app.core.LayoutIds
import app.core.LayoutMap
import app.core.ViewIds
import app.ui.binding.DownloadFragmentBinding
import app.ui.binding.FragmentHomeBinding
import app.ui.binding.SettingPathBinding
import app.ui.binding.WelcomePageBinding
import bindingcore.ContentBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The bindings inflate through the mapper from their layouts, each field holding its view. */
@RunWith(RobolectricTestRunner::class)
class BindingsTest {

    /**
     * Themed with AppTheme so that layouts which resolve theme attributes can inflate.
     */
    private val inflater =
        LayoutInflater.from(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))

    @Test
    fun everyBindingHasAllItsViews() {
        // The count fixes the map's size, so adding or removing a layout means changing this
        // number.
        assertEquals(22, LayoutMap.layoutIds.size)
        for ((tag, layoutId) in LayoutMap.layoutIds) {
            val root = inflater.inflate(layoutId, null)
            val binding = BindingMapper.getDataBinder(null, root, layoutId)
            // The tag is the failure message and names the layout that failed.
            assertSame(tag, root, binding.root)
            var type: Class<*> = binding.javaClass
            // Climbs the class chain and stops at ContentBinding, so that class's own fields are
            // not checked.
            while (type != ContentBinding::class.java) {
                for (field in type.declaredFields) {
                    if (View::class.java.isAssignableFrom(field.type)) {
                        assertNotNull("$tag ${type.simpleName}.${field.name}", field.get(binding))
                    }
                }
                type = type.superclass
            }
        }
    }

    @Test
    fun fieldsHoldTheViewsOfTheirNames() {
        val page = WelcomePageBinding.inflate(inflater)
        assertEquals(ViewIds.tvTitle, page.welcomeTitle.id)
        assertEquals(ViewIds.tvDescription, page.welcomeDescription.id)
        assertEquals(ViewIds.setPath, SettingPathBinding.inflate(inflater).setPath.id)
        assertEquals(ViewIds.keySearch, DownloadFragmentBinding.inflate(inflater).keySearch.id)
    }

    @Test
    fun inflateIntoParentAndBindAgain() {
        val parent = FrameLayout(inflater.context)
        val home = FragmentHomeBinding.inflate(inflater, parent, true)
        assertSame(parent.getChildAt(0), home.root)
        // bind on a root that is already bound must hand back the same instance, not a new one.
        assertSame(home, FragmentHomeBinding.bind(home.root))
    }
}
