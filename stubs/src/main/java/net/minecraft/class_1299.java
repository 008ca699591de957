// Stand-in for Minecraft's EntityType (class_1299): id, spawn group, size and factory of an entity kind.
package net.minecraft;

public class class_1299<T extends class_1297> {
    public static final class_1299<class_1657> field_6097 =
            new class_1299<>("player", null, class_1311.field_17715, 0.6f, 1.8f);
    public static final class_1299<class_1439> field_6147 =
            new class_1299<>("iron_golem", class_1439::new, class_1311.field_17715, 1.4f, 2.7f);
    public static final class_1299<class_1642> field_6051 =
            new class_1299<>("zombie", class_1642::new, class_1311.field_6302, 0.6f, 1.95f);
    public static final class_1299<class_1430> field_6085 =
            new class_1299<>("cow", class_1430::new, class_1311.field_6294, 0.9f, 1.4f);

    // EntityFactory
    public interface class_4049<T extends class_1297> {
        T create(class_1299<T> type, class_1937 world);
    }

    private final String id;
    private final class_4049<T> factory;
    private final class_1311 group;
    final float width, height;

    public class_1299(String id, class_4049<T> factory, class_1311 group, float width, float height) {
        this.id = id;
        this.factory = factory;
        this.group = group;
        this.width = width;
        this.height = height;
    }

    public T method_5883(class_1937 world) { return factory == null ? null : factory.create(this, world); }
    public class_1311 method_5891() { return group; }
    public String method_5882() { return "entity.minecraft." + id; }
    /**
     * Every type gets the minecraft namespace here, even one built with a mod's id; Minecraft
     * looks the id up in the entity type registry.
     */
    public static class_2960 method_5890(class_1299<?> type) { return new class_2960("minecraft", type.id); }

    @Override public String toString() { return method_5882(); }
}
