/*
 * Checks under Robolectric that the id constants in the app.core holder objects reach the intended
 * app resources. Each test looks an id up through the application context and compares either the
 * entry name, the resolved colour or string, or that a drawable loads. The three tests share only
 * the context field and need no call order.
 */
package com.dalvirex.android

import androidx.core.content.ContextCompat
import app.core.ColorIds
import app.core.DrawableIds
import app.core.MipmapIds
import app.core.StringRes
import app.core.StyleIds
import app.core.ViewIds
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The id holders reach the resources of their names. */
@RunWith(RobolectricTestRunner::class)
class ResourceIdsTest {

    private val ctx = RuntimeEnvironment.getApplication()

    @Test
    fun colourByPinnedNumber() {
        // The colour id is also compared with its literal number, so a renumbered resource table
        // fails here even where the name still resolves.
        assertEquals(0x7f050022, ColorIds.bg_color_bg)
        // getColor returns packed ARGB as an Int, so the Long literal 0xFF121212 is narrowed with
        // toInt to the negative Int the call gives.
        assertEquals(0xFF121212.toInt(), ContextCompat.getColor(ctx, ColorIds.bg_color_bg))
        assertEquals(0x8CFFFFFF.toInt(), ContextCompat.getColor(ctx, ColorIds.transparent_white_55))
        assertEquals("viewbackground", ctx.resources.getResourceEntryName(ColorIds.viewbackground))
    }

    @Test
    fun drawableByPinnedNumber() {
        assertEquals("pause_dowmload", ctx.resources.getResourceEntryName(DrawableIds.pause_dowmload))
        assertNotNull(ContextCompat.getDrawable(ctx, DrawableIds.pause_dowmload))
        assertEquals("btn_blue_background", ctx.resources.getResourceEntryName(DrawableIds.btn_blue_background))
        assertNotNull(ContextCompat.getDrawable(ctx, DrawableIds.btn_blue_background))
        assertEquals("ic_play_circle", ctx.resources.getResourceEntryName(DrawableIds.ic_play_circle))
    }

    @Test
    fun stringsAndOtherHolders() {
        assertEquals("Music Converter", ctx.getString(StringRes.app_name))
        // Formatted strings take their arguments in order, so 3 fills the single placeholder and
        // gives "3 selected".
        assertEquals("3 selected", ctx.getString(StringRes.select_songs, 3))
        assertEquals("2 downloading, 1 paused", ctx.getString(StringRes.downloading_and_paused, 2, 1))
        assertEquals("45%", ctx.getString(StringRes.Percent, 45))
        assertEquals("ic_launcher", ctx.resources.getResourceEntryName(MipmapIds.ic_launcher))
        assertEquals("DialogAnimation", ctx.resources.getResourceEntryName(StyleIds.DialogAnimation))
        assertEquals("fragment_container", ctx.resources.getResourceEntryName(ViewIds.fragment_container))
    }
}
