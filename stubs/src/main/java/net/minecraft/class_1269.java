// Stand-in for Minecraft's ActionResult (class_1269): outcome of using an item or block.
package net.minecraft;

public enum class_1269 {
    field_5812,
    field_5811,
    field_5814
}
