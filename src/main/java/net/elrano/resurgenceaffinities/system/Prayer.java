/*
 * Describes one prayer: its id, texts, type, conflict groups, the god ids allowed to use it, drain
 * rate, tier and edict requirements, and three optional player hooks. Instances are made only
 * through Builder. Its setters collect values, and build() copies the sets into unmodifiable ones,
 * so later builder calls do not alter the sets of a prayer already built. activate, deactivate and
 * tick run the matching hook if one was set, and conflictsWith and isAvailableFor answer rule
 * checks for other code.
 */
package net.elrano.resurgenceaffinities.system;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;
import java.util.function.Consumer;

import net.elrano.resurgenceaffinities.prayer.ConflictGroup;
import net.elrano.resurgenceaffinities.prayer.PrayerType;
import net.minecraft.class_3222;

/**
 * Immutable data definition for a single God prayer.
 *
 * <p>Built via {@link Builder}.
 */
public final class Prayer {

    private final String id;
    private final String displayName;
    private final String description;
    private final PrayerType type;
    private final Set<ConflictGroup> conflictGroups;
    private final Set<String> godIds;
    private final int drainRate;
    /** Minimum god tier required to use this prayer. */
    private final int tierRequired;
    /** Edict combo key this prayer requires, or null if none. */
    private final String requiredEdictCombo;

    /**
     * Each hook may be null; activate, deactivate and tick skip a null hook.
     */
    private final Consumer<class_3222> onActivate;
    private final Consumer<class_3222> onDeactivate;
    private final Consumer<class_3222> onTick;

    private Prayer(Builder b) {
        // The id is checked here rather than in builder(), so Prayer.builder(null) only fails at
        // build(), with a NullPointerException.
        this.id = Objects.requireNonNull(b.id, "Prayer id must not be null");
        this.displayName = b.displayName;
        this.description = b.description;
        this.type = b.type;
        // Copying before wrapping detaches the set from the builder; wrapping alone would let
        // later builder calls change this prayer.
        this.conflictGroups = Collections.unmodifiableSet(new HashSet<>(b.conflictGroups));
        this.godIds = Collections.unmodifiableSet(new HashSet<>(b.godIds));
        this.drainRate = b.drainRate;
        this.tierRequired = b.tierRequired;
        this.requiredEdictCombo = b.requiredEdictCombo;
        this.onActivate = b.onActivate;
        this.onDeactivate = b.onDeactivate;
        this.onTick = b.onTick;
    }

    public String getId() { return id; }
    public String getDisplayName() { return displayName; }
    public String getDescription() { return description; }
    public PrayerType getType() { return type; }
    public Set<ConflictGroup> getConflictGroups() { return conflictGroups; }
    public Set<String> getGodIds() { return godIds; }
    public int getDrainRate() { return drainRate; }
    public int getTierRequired() { return tierRequired; }
    public String getRequiredEdictCombo() { return requiredEdictCombo; }

    /** Returns true if this prayer conflicts with {@code other} (different type, or a shared conflict group). */
    public boolean conflictsWith(Prayer other) {
        // Any difference in type counts as a conflict, whatever the groups.
        if (this.type != other.type) return true;
        // The copy is needed because conflictGroups is unmodifiable and retainAll would throw on
        // it. For two prayers of the same type, groups {A, B} and {B} leave {B}, giving true,
        // while {A} and {B} leave an empty set, giving false.
        Set<ConflictGroup> shared = new HashSet<>(this.conflictGroups);
        shared.retainAll(other.conflictGroups);
        return !shared.isEmpty();
    }

    /** Returns true if {@code godId} has this prayer in their prayer pool. */
    public boolean isAvailableFor(String godId) {
        // A null god id is never available; otherwise the id must be in the set filled by gods()
        // or godIds().
        return godId != null && godIds.contains(godId);
    }

    public void activate(class_3222 player) {
        if (onActivate != null) onActivate.accept(player);
    }

    public void deactivate(class_3222 player) {
        if (onDeactivate != null) onDeactivate.accept(player);
    }

    /** Runs the onTick handler, if one is set. */
    public void tick(class_3222 player) {
        if (onTick != null) onTick.accept(player);
    }

    // -----------------------------------------------------------------------
    // Builder
    // -----------------------------------------------------------------------

    public static final class Builder {
        /**
         * Defaults: empty texts, type PRAYER, no groups or gods, drain rate 6, tier 0, no edict
         * combo and no hooks.
         */
        private final String id;
        private String displayName = "";
        private String description = "";
        private PrayerType type = PrayerType.PRAYER;
        private final Set<ConflictGroup> conflictGroups = new HashSet<>();
        private final Set<String> godIds = new HashSet<>();
        private int drainRate = 6;
        private int tierRequired = 0;
        private String requiredEdictCombo = null;
        private Consumer<class_3222> onActivate;
        private Consumer<class_3222> onDeactivate;
        private Consumer<class_3222> onTick;

        /**
         * Private, so builders can only be made through Prayer.builder(id).
         */
        private Builder(String id) {
            this.id = id;
        }

        public Builder displayName(String name) { this.displayName = name; return this; }
        public Builder description(String desc) { this.description = desc; return this; }
        public Builder type(PrayerType type) { this.type = type; return this; }
        public Builder drainRate(int rate) { this.drainRate = rate; return this; }
        public Builder tierRequired(int tier) { this.tierRequired = tier; return this; }
        /** Sets the edict combo key this prayer requires. */
        public Builder requiredEdictCombo(String comboKey) { this.requiredEdictCombo = comboKey; return this; }

        /**
         * Adds to the groups already given, so repeated calls build up the set; because it is a
         * set, duplicates collapse.
         */
        public Builder conflictGroups(ConflictGroup... groups) {
            this.conflictGroups.addAll(Arrays.asList(groups));
            return this;
        }

        /**
         * Stores each god's id string, so gods(God.VAELMIR) and godIds("vaelmir") have the same
         * effect.
         */
        public Builder gods(God... gods) {
            for (God g : gods) this.godIds.add(g.id());
            return this;
        }

        public Builder godIds(String... ids) {
            this.godIds.addAll(Arrays.asList(ids));
            return this;
        }

        public Builder onActivate(Consumer<class_3222> handler) { this.onActivate = handler; return this; }
        public Builder onDeactivate(Consumer<class_3222> handler) { this.onDeactivate = handler; return this; }
        public Builder onTick(Consumer<class_3222> handler) { this.onTick = handler; return this; }

        public Prayer build() { return new Prayer(this); }
    }

    public static Builder builder(String id) {
        return new Builder(id);
    }
}
