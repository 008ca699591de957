// Stand-in for Minecraft's Style (class_2583): an immutable text style (colour and flags).
package net.minecraft;

public final class class_2583 {
    public static final class_2583 field_24360 = new class_2583(null, null, null, null);
    private final Integer color;
    private final Boolean bold;
    private final Boolean italic;
    private final Boolean underlined;

    private class_2583(Integer color, Boolean bold, Boolean italic, Boolean underlined) {
        this.color = color;
        this.bold = bold;
        this.italic = italic;
        this.underlined = underlined;
    }

    public class_2583 method_36139(int rgb) { return new class_2583(rgb & 0xFFFFFF, bold, italic, underlined); }
    public class_2583 method_10982(Boolean b) { return new class_2583(color, b, italic, underlined); }
    public class_2583 method_10977(class_124 f) { return f.method_532() == null ? this : method_36139(f.method_532()); }

    /** withFormatting: a colour sets the colour, a style code its flag, RESET clears everything. */
    public class_2583 method_27706(class_124 f) {
        return switch (f) {
            case field_1067 -> method_10982(true);
            case field_1056 -> new class_2583(color, bold, true, underlined);
            case field_1073 -> new class_2583(color, bold, italic, true);
            case field_1070 -> field_24360;
            default -> method_10977(f);
        };
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2583 s && java.util.Objects.equals(s.color, color) && java.util.Objects.equals(s.bold, bold)
                && java.util.Objects.equals(s.italic, italic) && java.util.Objects.equals(s.underlined, underlined);
    }

    @Override public int hashCode() { return java.util.Objects.hash(color, bold, italic, underlined); }
    @Override public String toString() { return "Style{color=" + color + ", bold=" + bold + ", italic=" + italic + ", underlined=" + underlined + "}"; }
}
