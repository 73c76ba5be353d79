/*
 * Runs a short scripted session. It prints the loaded mod ids and registers listeners that print
 * join and block-break events. It then starts a server, joins a player, places a block and breaks
 * it, and stops the server. The listeners are registered before the server starts, so they see
 * every event raised afterward.
 */
package dev.dradania.pandalib.example

import dev.dradania.pandalib.event.server.serverBlockBreakPostEvent
import dev.dradania.pandalib.event.server.serverBlockBreakPreEvent
import dev.dradania.pandalib.event.server.serverPlayerJoinEvent
import dev.dradania.pandalib.utils.modLoader
import net.minecraft.class_2248
import net.minecraft.class_2338
import net.minecraft.class_2535
import net.minecraft.class_3218
import net.minecraft.class_3222
import net.minecraft.class_3324
import net.minecraft.class_8792
import net.minecraft.server.MinecraftServer

/**
 * The game's part of the README's start: a server starts, a player joins and breaks a block, and
 * listeners print what the library's events report.
 */
object ExampleGame {
    @JvmStatic
    fun main(args: Array<String>) {
        println("Loaded mods: ${modLoader.getModIds()}")
        serverPlayerJoinEvent.register { player -> println("Player joined: $player") }
        serverBlockBreakPreEvent.register { _, pos, state, _ ->
            println("Block break pre: $state at $pos")
            // Returning true lets the break go ahead; false would cancel it.
            true
        }
        serverBlockBreakPostEvent.register { _, pos, state, _ -> println("Block break post: $state now at $pos") }

        val server = MinecraftServer()
        server.start()
        val level = class_3218()
        val player = class_3222(level)
        class_3324().method_14570(class_2535(), player, class_8792())
        val pos = class_2338(0, 64, 0)
        level.method_8652(pos, class_2248().method_9564(), 3)
        // The argument is evaluated first, so the pre and post listeners print before this line
        // does.
        println("Break returned ${player.field_13974.method_14266(pos)}")
        server.stop()
    }
}
