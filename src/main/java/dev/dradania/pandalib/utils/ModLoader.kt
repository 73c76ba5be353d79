/*
 * Holds the first ModLoaderPlatform service found, looked up once when first accessed.
 */
package dev.dradania.pandalib.utils

val modLoader: ModLoaderPlatform = loadFirstService()
