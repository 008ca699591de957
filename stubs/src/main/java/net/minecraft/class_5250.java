// Stand-in for Minecraft's MutableText (class_5250): literal or translatable content with a style and sibling texts.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_5250 implements class_2561 {
    private final String literal;
    private final String key;
    private final Object[] args;
    private final List<class_2561> siblings = new ArrayList<>();
    private class_2583 style = class_2583.field_24360;

    class_5250(String literal, String key, Object[] args) {
        this.literal = literal;
        this.key = key;
        this.args = args;
    }

    public class_5250 method_10852(class_2561 text) {
        siblings.add(text);
        return this;
    }

    public class_5250 method_10862(class_2583 style) {
        this.style = style;
        return this;
    }

    public class_5250 method_27692(class_124 formatting) {
        style = style.method_27706(formatting);
        return this;
    }

    public class_5250 method_27695(class_124... formattings) {
        for (class_124 f : formattings) method_27692(f);
        return this;
    }

    /** The own content: the literal, or the translation of the key with %s / %n$s / %% filled from the arguments. */
    private String content() {
        if (literal != null) return literal;
        String pattern = class_2477.method_10517().method_4679(key);
        StringBuilder sb = new StringBuilder();
        int next = 0;
        for (int i = 0; i < pattern.length(); i++) {
            char c = pattern.charAt(i);
            if (c != '%' || i + 1 >= pattern.length()) {
                sb.append(c);
                continue;
            }
            int j = i + 1;
            while (j < pattern.length() && Character.isDigit(pattern.charAt(j))) j++;
            if (pattern.charAt(i + 1) == '%') {
                sb.append('%');
                i++;
            } else if (pattern.charAt(i + 1) == 's') {
                sb.append(arg(next++));
                i++;
            } else if (j > i + 1 && j + 1 < pattern.length() && pattern.charAt(j) == '$' && pattern.charAt(j + 1) == 's') {
                sb.append(arg(Integer.parseInt(pattern.substring(i + 1, j)) - 1));
                i = j + 1;
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    private String arg(int index) {
        // An index past the arguments gives an empty string here; Minecraft instead treats the
        // whole translation as malformed and shows its pattern unfilled.
        if (index < 0 || index >= args.length) return "";
        return args[index] instanceof class_2561 t ? t.getString() : String.valueOf(args[index]);
    }

    @Override
    public String getString() {
        StringBuilder sb = new StringBuilder(content());
        for (class_2561 s : siblings) sb.append(s.getString());
        return sb.toString();
    }

    /**
     * Gives the plain string here, while Minecraft's MutableText prints a debug form with the
     * content, style and siblings.
     */
    @Override public String toString() { return getString(); }
}
