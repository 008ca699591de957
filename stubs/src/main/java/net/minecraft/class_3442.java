// Stand-in for Minecraft's ServerStatHandler (class_3442): the server-side stat handler of one player.
package net.minecraft;

public class class_3442 extends class_3469 {
    public class_3442() {
    }
}
