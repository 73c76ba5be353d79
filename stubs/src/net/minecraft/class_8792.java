// Stand-in for Minecraft's CommonListenerCookie.
package net.minecraft;

public class class_8792 {
}
