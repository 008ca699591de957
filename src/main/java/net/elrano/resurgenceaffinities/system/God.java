/*
 * Fixed list of six gods, each carrying an id, a display name, a dimension id, an icon string, a
 * bar color, an ascendant effect id and an advancement id. Other code refers to gods by the
 * lowercase id string. fromId maps such a string back to its constant, and getAllGodIds lists
 * every id in declaration order.
 */
package net.elrano.resurgenceaffinities.system;

import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public enum God {
    VAELMIR(
            "vaelmir",
            "Vaelmir",
            "deeperdarker:otherside",
            "\uE091",
            0xFF5AC8FA,
            "ascendant_vaelmir",
            "resurgence-core:edicts/otherside"
    ),
    ORVETH(
            "orveth",
            "Orveth",
            "minecells:prison",
            "\uE094",
            0xFFFFA100,
            "ascendant_orveth",
            "resurgence-core:edicts/the_prison"
    ),
    AUREON(
            "aureon",
            "Aureon",
            "paradise_lost:paradise_lost",
            "\uE095",
            0xFFFFD700,
            "ascendant_aureon",
            "resurgence-core:edicts/paradise"
    ),
    XALZYRA(
            "xalzyra",
            "Xal'Zyra",
            "minecraft:the_end",
            "\uE092",
            0xFF9370DB,
            "ascendant_xalzyra",
            "resurgence-core:level/level_35"
    ),
    ITHREN(
            "ithren",
            "Ithren",
            "edenring:edenring",
            "\uE090",
            0xFF00FF7F,
            "ascendant_ithren",
            "resurgence-core:edicts/aethara"
    ),
    MALZITH(
            "malzith",
            "Malzith",
            "minecraft:the_nether",
            "\uE093",
            0xFFFF6347,
            "ascendant_malzith",
            "resurgence-core:story/glassocean"
    );

    /**
     * Lookup key used by fromId, by the RepStats stat names and by the god sets of prayers; each
     * constant here has a distinct id.
     */
    private final String id;
    private final String displayName;
    private final String associatedDimension;
    private final String icon;
    private final int barColor;
    private final String ascendantEffectId;
    private final String unlockAdvancement;

    God(String id, String displayName, String associatedDimension, String icon,
        int barColor, String ascendantEffectId, String unlockAdvancement) {
        this.id = id;
        this.displayName = displayName;
        this.associatedDimension = associatedDimension;
        this.icon = icon;
        this.barColor = barColor;
        this.ascendantEffectId = ascendantEffectId;
        this.unlockAdvancement = unlockAdvancement;
    }

    public String id() { return id; }
    public String displayName() { return displayName; }
    public String associatedDimension() { return associatedDimension; }
    public String icon() { return icon; }
    public int barColor() { return barColor; }
    public String ascendantEffectId() { return ascendantEffectId; }
    public String unlockAdvancement() { return unlockAdvancement; }

    /**
     * Linear scan over the constants. An unknown id, or null, matches nothing and returns null, so
     * callers must check the result; ReputationTier.getReputationDisplay does this by falling back
     * to the raw id.
     */
    public static God fromId(String id) {
        for (God g : values()) {
            if (g.id.equals(id)) return g;
        }
        return null;
    }

    /**
     * Builds a new list on each call, in declaration order, from "vaelmir" through to "malzith".
     */
    public static List<String> getAllGodIds() {
        return Stream.of(values())
                .map(God::id)
                .collect(Collectors.toList());
    }
}
