/*
 * Reads every static int field of a fixed list of id classes by reflection. It picks the expected
 * resource type from each id's type byte and checks that the resources resolve the id to that
 * type. A second test reads one string id straight through.
 */
package ui

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.lang.reflect.Modifier

/**
 * The numeric ids written in the id classes name real resources of the type that their type byte
 * stands for in this build.
 */
@RunWith(RobolectricTestRunner::class)
class PinnedResourceIdsTest {

    /**
     * Only these type bytes are checked; ids with any other byte are skipped and not counted.
     */
    private val types = mapOf(0x01 to "attr", 0x05 to "color", 0x06 to "dimen", 0x07 to "drawable",
        0x08 to "id", 0x0f to "plurals", 0x11 to "string", 0x12 to "style")

    @Test
    fun idConstantsNameResourcesOfTheirType() {
        val resources = ApplicationProvider.getApplicationContext<Application>().resources
        val classes = listOf(
            BDnV6AKX4ajWQTYur7X6oCUPA.ResourceIds::class.java, BDnV6AKX4ajWQTYur7X6oCUPA.ResourceIds3::class.java,
            BDnV6AKX4ajWQTYur7X6oCUPA.ResourceIds4::class.java, BDnV6AKX4ajWQTYur7X6oCUPA.ResourceIds5::class.java,
            BDnV6AKX4ajWQTYur7X6oCUPA.ResIdsGroupE::class.java, BDnV6AKX4ajWQTYur7X6oCUPA.ResIdsGroupH::class.java,
            app.res.StringResourceIds::class.java, app.res.ResourceIds::class.java, app.resources.ColorIds::class.java,
            app.resources.DrawableIds::class.java, VelbeLix.ViewIds::class.java,
        )
        var checked = 0
        val wrong = mutableListOf<String>()
        for (cls in classes) for (field in cls.declaredFields) {
            // Only static int fields count; any other field in the classes is skipped.
            if (!Modifier.isStatic(field.modifiers) || field.type != Int::class.javaPrimitiveType) continue
            field.isAccessible = true
            // getInt(null) reads the static value without an instance.
            val id = field.getInt(null)
            // Takes bits 16 to 23 of the id: 0x7f11005d ushr 16 is 0x7f11, and masking with 0xff
            // leaves 0x11, which the map names string.
            val type = types[(id ushr 16) and 0xff] ?: continue
            // An id with no resource throws; runCatching turns that into null, which then counts
            // as wrong.
            val actual = runCatching { resources.getResourceTypeName(id) }.getOrNull()
            if (actual != type) wrong += "${cls.simpleName}.${field.name}=0x${Integer.toHexString(id)}: $actual"
            checked++
        }
        // Keeps the test from passing with almost nothing checked.
        assertTrue("too few ids checked: $checked", checked > 1000)
        // Shows at most 20 failures but fails on any.
        assertEquals("ids naming no resource of their type:\n" + wrong.take(20).joinToString("\n"), 0, wrong.size)
    }

    @Test
    fun aStringIdReadsItsString() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val id = BDnV6AKX4ajWQTYur7X6oCUPA.ResourceIds5::class.java.getField("resourceId7f11005d").getInt(null)
        assertEquals(0x7f11005d, id)
        // The entry name matches the field name.
        assertEquals("resourceId7f11005d", context.resources.getResourceEntryName(id))
        assertTrue(context.getString(id).isNotEmpty())
    }
}
