// Stand-in for Minecraft's SoundEvents (class_3417): the sound constants the mod names.
package net.minecraft;

public final class class_3417 {
    public static final class_3414 field_14627 = of("entity.experience_orb.pickup");
    public static final class_3414 field_14703 = of("block.beacon.activate");
    public static final class_3414 field_14709 = of("entity.player.levelup");
    public static final class_3414 field_14879 = of("entity.enderman.teleport");
    public static final class_3414 field_14931 = of("item.totem.use");
    public static final class_3414 field_14981 = of("block.end_portal.spawn");
    public static final class_3414 field_17481 = of("item.book.page_turn");
    public static final class_3414 field_19344 = of("block.beacon.deactivate");
    public static final class_3414 field_23116 = of("block.respawn_anchor.charge");
    public static final class_3414 field_38830 = of("entity.warden.sonic_boom");

    private class_3417() {
    }

    /**
     * Only these ten sounds exist here, unlike Minecraft's SoundEvents, which defines far more.
     */
    private static class_3414 of(String name) {
        class_2960 id = new class_2960("minecraft", name);
        return class_2378.method_10230(class_7923.field_41172, id, class_3414.method_47908(id));
    }
}
