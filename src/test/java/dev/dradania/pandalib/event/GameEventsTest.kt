/*
 * Drives the game classes through break, dimension change, join, respawn, leave, place and
 * configuration. One shared call log records which library events fire, in which order and with
 * which arguments. Event has no way to remove a listener, so every listener is registered once in
 * the companion's init, and reset clears the log before each test. The pre listeners all answer
 * with the shared allow flag, so a test cancels an action by setting it to false. The last test
 * checks an Event invoker directly.
 */
package dev.dradania.pandalib.event

import dev.dradania.pandalib.event.client.clientBlockPlaceEvent
import dev.dradania.pandalib.event.server.*
import dev.dradania.pandalib.utils.event
import net.minecraft.*
import net.minecraft.server.MinecraftServer
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.BeforeEach
import org.junit.jupiter.api.Test

class GameEventsTest {
    companion object {
        val calls = mutableListOf<List<Any?>>()
        /**
         * Every pre listener reads this at call time, so changing it between calls turns
         * cancellation on and off.
         */
        var allow = true

        init {
            serverBlockBreakPreEvent.register { level, pos, state, player -> calls += listOf("breakPre", level, pos, state, player); allow }
            serverBlockBreakPostEvent.register { level, pos, state, player -> calls += listOf("breakPost", level, pos, state, player) }
            serverPlayerChangeDimensionPreEvent.register { player, from, to, transition -> calls += listOf("dimensionPre", player, from, to, transition); allow }
            serverPlayerChangeDimensionPostEvent.register { player, from, to, transition -> calls += listOf("dimensionPost", player, from, to, transition) }
            serverPlayerJoinEvent.register { calls += listOf("join", it) }
            serverPlayerLeaveEvent.register { calls += listOf("leave", it) }
            serverPlayerRespawnEvent.register { old, new, keep, reason -> calls += listOf("respawn", old, new, keep, reason) }
            serverBlockPlacePreEvent.register { level, pos, state, player -> calls += listOf("placePre", level, pos, state, player); allow }
            serverBlockPlacePostEvent.register { level, pos, state, player -> calls += listOf("placePost", level, pos, state, player) }
            clientBlockPlaceEvent.register { level, pos, state, player -> calls += listOf("clientPlace", level, pos, state, player) }
            serverConfigurationConnectionEvent.register { listener, server -> calls += listOf("configuration", listener, server) }
        }
    }

    private val level = class_3218()
    private val player = class_3222(level)
    private val pos = class_2338(1, 64, 2)
    private val stone = class_2248().method_9564()
    private val air = class_2246.field_10124.method_9564()

    @BeforeEach
    fun reset() {
        calls.clear()
        allow = true
    }

    @Test
    fun `block break is cancelled by a false pre listener and reported after it happens`() {
        level.method_8652(pos, stone, 3)
        allow = false
        // With the pre listener refusing, the break reports false, the stone stays, and no post
        // event is logged.
        assertFalse(player.field_13974.method_14266(pos))
        assertSame(stone, level.method_8320(pos))
        assertEquals(listOf(listOf("breakPre", level, pos, stone, player)), calls)

        allow = true
        calls.clear()
        assertTrue(player.field_13974.method_14266(pos))
        // The post event carries the state now at the position, air, not the stone that was
        // broken.
        assertEquals(listOf(listOf("breakPre", level, pos, stone, player), listOf("breakPost", level, pos, air, player)), calls)

        calls.clear()
        // Breaking the now-empty position still asks the pre listener, but it fails, so no post
        // event follows.
        assertFalse(player.field_13974.method_14266(pos))
        assertEquals(listOf("breakPre"), calls.map { it[0] })
    }

    @Test
    fun `dimension change is cancelled by a false pre listener and skipped within one level`() {
        val nether = class_3218()
        val transition = class_5454(nether)
        allow = false
        assertNull(player.method_61275(transition))
        assertSame(level, player.method_37908())

        allow = true
        assertSame(player, player.method_61275(transition))
        assertSame(nether, player.method_37908())
        // The pre event appears twice, once for the refused attempt and once for the allowed one,
        // followed by a single post event.
        assertEquals(listOf(listOf("dimensionPre", player, level, nether, transition), listOf("dimensionPre", player, level, nether, transition),
            listOf("dimensionPost", player, level, nether, transition)), calls)

        calls.clear()
        val other = class_3222(level)
        // A transition into the level the player is already in returns the player without raising
        // either event.
        assertSame(other, other.method_61275(class_5454(level)))
        assertEquals(emptyList<Any>(), calls)
    }

    @Test
    fun `players join, respawn and leave`() {
        val players = class_3324()
        players.method_14570(class_2535(), player, class_8792())
        val respawned = players.method_14556(player, true, class_1297.class_5529.field_26998)
        players.method_14611(respawned)
        // Respawn reports both the old and new player objects, and leave is raised for the new
        // one.
        assertEquals(listOf(listOf("join", player), listOf("respawn", player, respawned, true, class_1297.class_5529.field_26998),
            listOf("leave", respawned)), calls)
    }

    @Test
    fun `block place raises server events on the host and the client event elsewhere`() {
        val item = class_1747(stone.method_26204())
        val server = MinecraftServer()
        // The server place events are expected only while this server runs; after it stops, the
        // same placing raises the client event instead.
        server.start()
        try {
            allow = false
            // The refused placement leaves air and returns a different result from the allowed one
            // below.
            assertEquals(class_1269.field_21466, item.method_7712(class_1750(level, pos, player)))
            assertSame(air, level.method_8320(pos))
            allow = true
            assertEquals(class_1269.field_5812, item.method_7712(class_1750(level, pos, player)))
            // A placement with no player still succeeds but adds nothing to the log, as the
            // assertion after the block shows.
            assertEquals(class_1269.field_5812, item.method_7712(class_1750(level, class_2338(0, 0, 0), null)))
        } finally {
            server.stop()
        }
        assertEquals(listOf(listOf("placePre", level, pos, air, player), listOf("placePre", level, pos, air, player),
            listOf("placePost", level, pos, stone, player)), calls)

        calls.clear()
        val localPlayer = class_746(level)
        // Setting the client's player is what makes this placement raise the client event with
        // that player.
        class_310.method_1551().field_1724 = localPlayer
        item.method_7712(class_1750(level, pos, localPlayer))
        assertEquals(listOf(listOf("clientPlace", level, pos, stone, localPlayer)), calls)
    }

    @Test
    fun `configuration hands the listener and its server on`() {
        val server = MinecraftServer()
        val listener = class_8610(server)
        listener.startConfiguration()
        // Starting configuration raises the event with the listener and the server it was built
        // with.
        assertEquals(listOf(listOf("configuration", listener, server)), calls)
    }

    @Test
    fun `a boolean event calls every listener and answers false when any returns false`() {
        val order = mutableListOf<Int>()
        val event = event<(Int) -> Boolean>()
        assertTrue(event.invoker(0))
        event.register { order += it; true }
        event.register { order += it + 1; false }
        event.register { order += it + 2; true }
        // The second listener's false does not stop the third: all three run in order, and the
        // answer is false.
        assertFalse(event.invoker(10))
        assertEquals(listOf(10, 11, 12), order)
    }
}
