// Stand-in for Minecraft's EntityLike (class_5568): what the world knows about an entity.
package net.minecraft;

import java.util.UUID;

public interface class_5568 {
    UUID method_5667();

    class_2338 method_24515();

    class_238 method_5829();
}
