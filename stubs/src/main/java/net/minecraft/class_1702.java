// Stand-in for Minecraft's HungerManager (class_1702): food level, saturation and exhaustion of a player.
package net.minecraft;

public class class_1702 {
    private int foodLevel = 20;
    private float saturationLevel = 5.0f;
    private float exhaustion;

    // Adds food; saturation grows by food * modifier * 2 but never above the food level.
    public void method_7585(int food, float saturationModifier) {
        foodLevel = Math.min(food + foodLevel, 20);
        saturationLevel = Math.min(saturationLevel + food * saturationModifier * 2.0f, foodLevel);
    }

    public void method_7579(class_1792 item, class_1799 stack) {
        class_4174 food = item.method_19264();
        if (food != null) method_7585(food.method_19230(), food.method_19231());
    }

    public void method_7583(float amount) { exhaustion = Math.min(exhaustion + amount, 40.0f); }

    // Each 4 points of exhaustion use up one point of saturation, or of food once saturation is gone.
    public void method_7588(class_1657 player) {
        if (exhaustion > 4.0f) {
            exhaustion -= 4.0f;
            if (saturationLevel > 0) saturationLevel = Math.max(saturationLevel - 1.0f, 0);
            else foodLevel = Math.max(foodLevel - 1, 0);
        }
    }

    public int method_7586() { return foodLevel; }
    public float method_7589() { return saturationLevel; }
    public void method_7581(float saturationLevel) { this.saturationLevel = saturationLevel; }
    public float getExhaustion() { return exhaustion; }
}
