// Stand-in for Minecraft's ClientPlayNetworkHandler (class_634): the client's connection, handed to receivers.
package net.minecraft;

public class class_634 {
}
