package dev.dradania.pandalib.event.server

import dev.dradania.pandalib.utils.event
import net.minecraft.class_1297
import net.minecraft.class_1657
import net.minecraft.class_1937
import net.minecraft.class_2338
import net.minecraft.class_2680
import net.minecraft.class_3218
import net.minecraft.class_3222
import net.minecraft.class_5454
import net.minecraft.class_8610
import net.minecraft.server.MinecraftServer

// Events whose listeners return Boolean are cancelled when any listener returns false.

/** Level, position, state and player before a block is broken. */
val serverBlockBreakPreEvent = event<(class_3218, class_2338, class_2680, class_3222) -> Boolean>()

/** Level, position, state now there and player after a block was broken. */
val serverBlockBreakPostEvent = event<(class_3218, class_2338, class_2680, class_3222) -> Unit>()

/** Player, level left, level entered and the transition, before a change of dimension. */
val serverPlayerChangeDimensionPreEvent = event<(class_3222, class_3218, class_3218, class_5454) -> Boolean>()

/** Player, level it left, level entered and the transition, after a change of dimension. */
val serverPlayerChangeDimensionPostEvent = event<(class_3222, class_3218, class_3218, class_5454) -> Unit>()

/**
 * Listeners return Unit, so unlike the pre events a join cannot be cancelled; the listener gets
 * only the player.
 */
val serverPlayerJoinEvent = event<(class_3222) -> Unit>()

/**
 * Leaving cannot be cancelled either. After a respawn this is the new player object, as
 * GameEventsTest shows.
 */
val serverPlayerLeaveEvent = event<(class_3222) -> Unit>()

/** Old player, new player, whether the inventory is kept, and why the old player was removed. */
val serverPlayerRespawnEvent = event<(class_3222, class_3222, Boolean, class_1297.class_5529) -> Unit>()

/** Level, position, state there and player before a block item places its block. */
val serverBlockPlacePreEvent = event<(class_1937, class_2338, class_2680, class_1657) -> Boolean>()

/** Level, position, placed state and player after a block item placed its block. */
val serverBlockPlacePostEvent = event<(class_1937, class_2338, class_2680, class_1657) -> Unit>()

/** A connection in its configuration phase, and its server. */
val serverConfigurationConnectionEvent = event<(class_8610, MinecraftServer) -> Unit>()
