// Stand-in for Minecraft's KeyBinding (class_304): a bound key whose presses are queued and consumed.
package net.minecraft;

public class class_304 {
    private final String translationKey;
    private final class_3675.class_307 type;
    private final int code;
    private final String category;
    private int timesPressed;

    public class_304(String translationKey, class_3675.class_307 type, int code, String category) {
        this.translationKey = translationKey;
        this.type = type;
        this.code = code;
        this.category = category;
    }

    /** Called by the host when the key goes down. */
    public void press() {
        timesPressed++;
    }

    public boolean method_1436() {
        if (timesPressed == 0) return false;
        timesPressed--;
        return true;
    }

    public boolean method_1417(int keyCode, int scanCode) {
        if (keyCode == -1) return type == class_3675.class_307.field_1671 && code == scanCode;
        return type == class_3675.class_307.field_1668 && code == keyCode;
    }

    public String method_1431() {
        return translationKey;
    }

    public String method_1423() {
        return category;
    }
}
