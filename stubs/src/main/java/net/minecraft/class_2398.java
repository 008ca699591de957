// Stand-in for Minecraft's ParticleTypes (class_2398): the particle constants the mod names.
package net.minecraft;

/**
 * Particle constants that go into no registry here, whereas the game registers each in the
 * particle type registry.
 */
public final class class_2398 {
    public static final class_2400 field_11201 = of("heart");
    public static final class_2400 field_11214 = of("portal");
    public static final class_2400 field_11215 = of("nautilus");
    public static final class_2400 field_11216 = of("dragon_breath");
    public static final class_2400 field_11220 = of("totem_of_undying");
    public static final class_2400 field_11231 = of("angry_villager");
    public static final class_2400 field_11233 = of("squid_ink");
    public static final class_2400 field_11240 = of("flame");
    public static final class_2400 field_11249 = of("witch");
    public static final class_2400 field_22246 = of("soul_fire_flame");
    public static final class_2400 field_23114 = of("soul");
    public static final class_2400 field_23190 = of("reverse_portal");
    public static final class_2400 field_28803 = of("spore_blossom_air");
    public static final class_2400 field_38002 = of("sculk_soul");

    private class_2398() {
    }

    private static class_2400 of(String name) {
        return new class_2400(new class_2960("minecraft", name));
    }
}
