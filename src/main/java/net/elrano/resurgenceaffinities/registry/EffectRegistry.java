/*
 * Holds the mod's status-effect instances as static fields, which are created once when the class
 * loads. register() adds seven of them to class_7923.field_41174 under "resurgence-affinities" ids
 * and then calls TierAbilityRegistry.register(). ASCENDANT_VAELMIR and ASCENDANT_XALZYRA are built
 * here but registered in AscendantIntegration.registerEffects(), so all nine effects are in the
 * registry only after both methods have run.
 */
package net.elrano.resurgenceaffinities.registry;

import net.elrano.resurgenceaffinities.ability.TierAbilityRegistry;
import net.elrano.resurgenceaffinities.effect.AnointedBoon;
import net.elrano.resurgenceaffinities.effect.BlessedTouch;
import net.elrano.resurgenceaffinities.effect.DivineFavor;
import net.elrano.resurgenceaffinities.effect.ascendant.AureonAscendant;
import net.elrano.resurgenceaffinities.effect.ascendant.IthrenAscendant;
import net.elrano.resurgenceaffinities.effect.ascendant.MalzithAscendant;
import net.elrano.resurgenceaffinities.effect.ascendant.OrvethAscendant;
import net.elrano.resurgenceaffinities.effect.ascendant.VaelmirAscendant;
import net.elrano.resurgenceaffinities.effect.ascendant.XalZyraAscendant;
import net.minecraft.class_1291;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public class EffectRegistry {
    /**
     * Each field holds one effect instance, and that same object is the one passed to the registry
     * in register().
     */
    public static final class_1291 DIVINE_FAVOR =
            new DivineFavor();
    public static final class_1291 BLESSED_TOUCH =
            new BlessedTouch();
    public static final class_1291 ANOINTED_BOON =
            new AnointedBoon();
    public static final class_1291 ASCENDANT_ITHREN =
            new IthrenAscendant();
    public static final class_1291 ASCENDANT_AUREON =
            new AureonAscendant();
    public static final class_1291 ASCENDANT_MALZITH = new MalzithAscendant();
    public static final class_1291 ASCENDANT_ORVETH = new OrvethAscendant();

    // Registered by AscendantIntegration
    public static final class_1291 ASCENDANT_VAELMIR = new VaelmirAscendant();
    public static final class_1291 ASCENDANT_XALZYRA = new XalZyraAscendant();

    /**
     * The seven effects are registered before TierAbilityRegistry.register() is called, so that
     * call runs only after they are in the registry.
     */
    public static void register() {
        // Each id joins the "resurgence-affinities" namespace with a path that matches the field
        // name, for example "resurgence-affinities:divine_favor".
        class_2378.method_10230(class_7923.field_41174, new class_2960("resurgence-affinities", "divine_favor"), DIVINE_FAVOR);
        class_2378.method_10230(class_7923.field_41174, new class_2960("resurgence-affinities", "blessed_touch"), BLESSED_TOUCH);
        class_2378.method_10230(class_7923.field_41174, new class_2960("resurgence-affinities", "anointed_boon"), ANOINTED_BOON);
        class_2378.method_10230(class_7923.field_41174, new class_2960("resurgence-affinities", "ascendant_ithren"), ASCENDANT_ITHREN);
        class_2378.method_10230(class_7923.field_41174, new class_2960("resurgence-affinities", "ascendant_aureon"), ASCENDANT_AUREON);
        class_2378.method_10230(class_7923.field_41174, new class_2960("resurgence-affinities", "ascendant_malzith"), ASCENDANT_MALZITH);
        class_2378.method_10230(class_7923.field_41174, new class_2960("resurgence-affinities", "ascendant_orveth"), ASCENDANT_ORVETH);
        TierAbilityRegistry.register();
    }
}
