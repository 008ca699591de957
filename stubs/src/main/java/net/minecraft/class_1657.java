// Stand-in for Minecraft's PlayerEntity (class_1657): a named player with hunger, chat messages, attacking and eating.
package net.minecraft;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.Consumer;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;

public abstract class class_1657 extends class_1309 {
    private final String name;
    private final class_1702 hungerManager = new class_1702();
    public boolean creativeMode;
    // What the player was shown: chat lines, action-bar lines, and an optional listener for both.
    public final List<class_2561> messages = new ArrayList<>();
    public final List<class_2561> actionBar = new ArrayList<>();
    public Consumer<class_2561> messageListener;

    protected class_1657(class_1937 world, UUID uuid, String name) {
        super(class_1299.field_6097, world);
        this.uuid = uuid;
        this.name = name;
        setBase(class_5134.field_23721, 1.0);
        setBase(class_5134.field_23719, 0.1);
    }

    public static UUID offlineUuid(String name) {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    @Override public class_2561 method_5477() { return class_2561.method_43470(name); }

    public class_1702 method_7344() { return hungerManager; }
    public boolean method_7337() { return creativeMode; }

    public void method_7353(class_2561 text, boolean overlay) {
        (overlay ? actionBar : messages).add(text);
        if (messageListener != null) messageListener.accept(text);
    }

    public void method_17356(class_3414 sound, class_3419 category, float volume, float pitch) {}

    // Attack: Fabric's AttackEntityCallback may stop it; otherwise the target takes the attack damage attribute.
    public void method_7324(class_1297 target) {
        class_1269 result = AttackEntityCallback.EVENT.invoker().interact(this, world, class_1268.field_5808, target, null);
        if (result != class_1269.field_5811) return;
        if (target.method_5643(method_48923().method_48802(this), (float) method_26825(class_5134.field_23721)))
            hungerManager.method_7583(0.1f);
    }

    @Override
    public class_1799 method_18866(class_1937 world, class_1799 stack) {
        hungerManager.method_7579(stack.method_7909(), stack);
        return super.method_18866(world, stack);
    }

    // A dead player stays in the world (health 0) until the host restores it.
    @Override
    protected void onDeath(class_1282 source) {}

    @Override
    public void method_5773() {
        super.method_5773();
        hungerManager.method_7588(this);
    }
}
