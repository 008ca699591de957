// Stand-in for Slimes API's TextAPI: text helpers; Styles colours a text with a gradient.
package net.elrano.slimesapi.api.text;

import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_5250;

public final class TextAPI {
    private TextAPI() {
    }

    public static final class Styles {
        private Styles() {
        }

        // Colours each character of the text between fromColor and toColor: the colour runs
        // from -> to -> from `waves` times over the text, starting `offset` characters in.
        public static class_5250 getGradient(class_2561 text, int offset, int fromColor, int toColor, float waves) {
            String s = text.getString();
            class_5250 out = class_2561.method_43473();
            int n = Math.max(1, s.length());
            for (int i = 0; i < s.length(); ) {
                int cp = s.codePointAt(i);
                float pos = ((i + offset) % n) / (float) n * waves;
                float frac = pos - (float) Math.floor(pos);
                float t = frac <= 0.5f ? frac * 2f : 2f - frac * 2f;
                out.method_10852(class_2561.method_43470(new String(Character.toChars(cp)))
                        .method_10862(class_2583.field_24360.method_36139(lerp(fromColor, toColor, t))));
                i += Character.charCount(cp);
            }
            return out;
        }

        private static int lerp(int a, int b, float t) {
            int r = 0;
            for (int shift = 0; shift <= 16; shift += 8) {
                int ca = (a >> shift) & 0xFF, cb = (b >> shift) & 0xFF;
                r |= Math.round(ca + (cb - ca) * t) << shift;
            }
            return r;
        }
    }
}
