package dev.dradania.pandalib.event.client

import dev.dradania.pandalib.utils.event
import net.minecraft.class_1937
import net.minecraft.class_2338
import net.minecraft.class_2680
import net.minecraft.class_746

/** Level, position, placed state and the client's player after a block item placed its block. */
val clientBlockPlaceEvent = event<(class_1937, class_2338, class_2680, class_746) -> Unit>()
