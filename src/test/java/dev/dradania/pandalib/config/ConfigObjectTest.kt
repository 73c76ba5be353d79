/*
 * Tests ConfigRegistry end to end against real files under the config directory. A missing file is
 * created by saving, an edited file is read back into the registered object, and a save writes the
 * current values. Three holder shapes are used: a Kotlin object with a nested object, a plain
 * class instance, and an object whose location is reused to check that a second registration is
 * refused.
 */
package dev.dradania.pandalib.config

import dev.dradania.pandalib.utils.extensions.resourceLocation
import dev.dradania.pandalib.utils.gamePaths
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

object TestSettings {
    var volume = 5
    var name = "panda"

    object Graphics {
        var fancy = false
    }
}

class PlainSettings {
    var volume = 5
}

object BrokenSettings {
    var volume = 5
}

class ConfigObjectTest {
    @Test
    fun `a config is written, read back after an edit, and saved`() {
        val config = ConfigRegistry.create(resourceLocation("testmod", "settings"), TestSettings)
        val events = mutableListOf<String>()
        config.onSave.register { events += "save" }
        config.onLoad.register { events += "load" }
        assertEquals(gamePaths.configDir.resolve("testmod/settings.json").toFile(), config.filePath)
        // Deleting the file first means the next load finds nothing; the test expects that to
        // raise a save event but no load event.
        config.filePath.delete()

        config.load()
        assertEquals(listOf("save"), events)
        assertTrue(config.filePath.readText().contains(Regex(""""Graphics":\s*\{\s*"fancy": false""")))

        // The edit leaves out name, so after loading the object keeps panda, while volume and the
        // nested flag change.
        config.filePath.writeText("""{"volume": 9, "Graphics": {"fancy": true}}""")
        config.load()
        assertEquals(listOf(9, "panda", true), listOf(TestSettings.volume, TestSettings.name, TestSettings.Graphics.fancy))
        assertEquals(listOf("save", "load"), events)

        TestSettings.name = "bamboo"
        config.save()
        assertTrue(config.filePath.readText().contains(""""name": "bamboo""""))
        assertEquals(listOf("save", "load", "save"), events)
        assertSame(config, ConfigRegistry.get<TestSettings>(config.resourceLocation))

        // A class instance, not only an object, is filled in; get returns that instance.
        val plain = ConfigRegistry.create(resourceLocation("testmod", "plain"), PlainSettings())
        plain.filePath.writeText("""{"volume": 9}""")
        plain.load()
        assertEquals(9, plain.get().volume)
    }

    @Test
    fun `a second registration and a null file are refused`() {
        val location = resourceLocation("testmod", "broken")
        val config = ConfigRegistry.create(location, BrokenSettings)
        assertThrows<IllegalArgumentException> { ConfigRegistry.create(location, TestSettings) }
        assertSame(config, ConfigRegistry.get<Any>(location))
        assertNull(ConfigRegistry.get<Any>(resourceLocation("testmod", "unknown")))

        var loads = 0
        config.onLoad.register { loads++ }
        config.filePath.parentFile.mkdirs()
        // A file holding JSON null must make load throw and leave both the object and its load
        // listeners untouched.
        config.filePath.writeText("null")
        assertThrows<IllegalArgumentException> { config.load() }
        assertEquals(5, BrokenSettings.volume)
        assertEquals(0, loads)
    }
}
