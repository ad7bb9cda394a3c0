package platform

import java.util.Locale
import locale.AppLocale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test

class AppLocaleTest {

    @Test
    fun localesWithTheSameTagAreEqual() {
        val fromTag = AppLocale("pt-BR")
        val fromLocale = AppLocale(Locale("pt", "BR"))
        assertEquals(fromTag, fromLocale)
        assertEquals(fromTag.hashCode(), fromLocale.hashCode())
        assertEquals("pt-BR", fromTag.toString())
        assertNotEquals(fromTag, AppLocale("pt-PT"))
    }
}
