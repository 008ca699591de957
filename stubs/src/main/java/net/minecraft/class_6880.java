// Stand-in for Minecraft's RegistryEntry (class_6880): a registry value seen with its key and tags.
package net.minecraft;

import java.util.Optional;

public interface class_6880<T> {
    boolean method_40220(class_6862<T> tag);

    Optional<class_5321<T>> method_40230();
}
