// Stand-in for Fabric API's PacketSender: handed to receivers and join listeners; the mod never answers through it.
package net.fabricmc.fabric.api.networking.v1;

public interface PacketSender {
}
