/*
 * Builds a class_2960 by passing namespace and path unchanged to class_2960.method_60655.
 */
package dev.dradania.pandalib.utils.extensions

import net.minecraft.class_2960

fun resourceLocation(namespace: String, path: String): class_2960 {
    return class_2960.method_60655(namespace, path);
}
