// Stand-in for Minecraft's DamageType (class_8110): a kind of damage, named by its message id.
package net.minecraft;

public record class_8110(String msgId) {
}
