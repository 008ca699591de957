// The stand-in host's start: one local world, one player, standard input as the player's commands and actions.
package host;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import net.elrano.resurgencecore.data.server.EdictData;
import net.elrano.resurgencecore.data.server.PlayerAnimaData;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1320;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_7923;
import net.spell_engine.api.event.CombatEvents;
import net.spell_engine.api.spell.SpellInfo;

public class Main {
    private static final String END = "\u0000end";

    private static char letter(class_304 key) {
        for (char c = 'A'; c <= 'Z'; c++) if (key.method_1417(c, 0)) return c;
        return '?';
    }

    /** A line "key K" presses the key binding on K, as the player would. */
    private static void press(Host host, String letter) {
        for (class_304 key : KeyBindingHelper.KEYS)
            if (letter.length() == 1 && letter(key) == Character.toUpperCase(letter.charAt(0))) host.press(key);
    }

    /** The player's actions besides commands; false when the line is no action. */
    private static boolean act(Host host, String[] a) {
        class_3222 player = host.player;
        class_3218 world = player.method_51469();
        switch (a[0]) {
            case "key" -> press(host, a[1]);
            case "click" -> {
                String label = String.join(" ", Arrays.copyOfRange(a, 1, a.length)).toLowerCase();
                for (Object child : host.client.field_1755.method_25396())
                    if (child instanceof class_4185 button && button.method_25369().getString()
                            .replaceAll("§.", "").toLowerCase().contains(label)) {
                        button.method_25306();
                        break;
                    }
                host.tick(1);
            }
            case "look" -> host.shown.add(host.screenText());
            case "close" -> {
                host.client.field_1755.method_25419();
                host.tick(1);
            }
            case "hold" -> host.hold(new class_1799(known(class_7923.field_41178, a[1]), a.length > 2 ? Integer.parseInt(a[2]) : 1));
            case "use" -> host.useItem();
            case "craft" -> host.craft(player.method_6047());
            case "eat" -> host.eat(player.method_6047());
            case "place" -> host.place(known(class_7923.field_41175, a[1]), pos(a, 2));
            case "useblock" -> host.useBlock(player, pos(a, 1));
            case "wait" -> host.tick(Integer.parseInt(a[1]));
            case "travel" -> host.travel(player, a[1]);
            case "grant" -> player.method_14236().grant(host.server.method_3851().method_12896(new class_2960(a[1])));
            case "light" -> world.lightLevel = Integer.parseInt(a[1]);
            case "spawn" -> {
                class_1297 mob = (a[1].equals("cow") ? class_1299.field_6085 : class_1299.field_6051).method_5883(world);
                mob.method_20620(player.method_23317() + 2, player.method_23318(), player.method_23321());
                world.method_8649(mob);
            }
            case "status" -> status(host);
            case "mobs" -> {
                for (class_1309 mob : world.method_8390(class_1309.class, player.method_5829().method_1014(32),
                        e -> e != player && e.method_5805()))
                    host.shown.add(String.format("%s at %.1f %.1f %.1f, health %s/%s, glowing %s, target %s",
                            id(mob), mob.method_23317(), mob.method_23318(), mob.method_23321(), mob.method_6032(), mob.method_6063(),
                            mob.method_6059(class_1294.field_5912), mob instanceof class_1308 m && m.method_5968() != null ? id(m.method_5968()) : "none"));
            }
            case "tooltip" -> {
                class_1799 stack = host.client.field_1724.method_6047();
                List<class_2561> lines = new ArrayList<>(List.of(stack.method_7909().method_7864(stack)));
                class_437.shiftDown = a.length > 1 && a[1].equals("shift");
                stack.method_7909().method_7851(stack, host.client.field_1687, lines, null);
                class_437.shiftDown = false;
                for (class_2561 line : lines) host.shown.add(line.getString());
            }
            case "type" -> {
                for (Object child : host.client.field_1755.method_25396())
                    if (child instanceof class_342 field) field.method_1852(String.join(" ", Arrays.copyOfRange(a, 1, a.length)));
                host.tick(1);
            }
            case "cast" -> {
                CombatEvents.fireSpellCast(player, new SpellInfo(new class_2960(a[1])));
                host.tick(1);
            }
            case "edict" -> {
                EdictData.unlockCombination(player, a[1]);
                host.tick(1);
            }
            case "level" -> player.permissionLevel = Integer.parseInt(a[1]);
            case "attack" -> {
                for (class_1309 target : world.method_8390(class_1309.class, player.method_5829().method_1014(4),
                        e -> e != player && e.method_5805())) {
                    player.method_7324(target);
                    break;
                }
                host.tick(1);
            }
            default -> {
                return false;
            }
        }
        return true;
    }

    /** An entity's type id and UUID (the UUID names it after /damage's "by"). */
    private static String id(class_1297 entity) {
        return class_1299.method_5890(entity.method_5864()) + " " + entity.method_5667();
    }

    /** What the player would see of themself: health, food, effects, changed attributes, dimension and anima. */
    private static void status(Host host) {
        class_3222 player = host.player;
        host.shown.add("Health " + player.method_6032() + "/" + player.method_6063() + ", absorption " + player.method_6067()
                + ", food " + player.method_7344().method_7586() + ", saturation " + player.method_7344().method_7589());
        for (class_1293 effect : player.method_6026())
            host.shown.add("Effect " + class_7923.field_41174.method_10221(effect.method_5579()) + ", amplifier " + effect.method_5578()
                    + ", " + (effect.method_48559() ? "infinite" : effect.method_5584() / 20 + " s left"));
        for (class_1320 attribute : class_7923.field_41190)
            if (!player.method_5996(attribute).method_6195().isEmpty())
                host.shown.add("Attribute " + class_7923.field_41190.method_10221(attribute) + " " + player.method_26825(attribute));
        host.shown.add("Dimension " + player.method_37908().method_27983().method_29177());
        host.shown.add("Anima " + PlayerAnimaData.getCurrentAnima(player) + "/" + PlayerAnimaData.getMaxAnima(player));
    }

    /** The registry's entry for the id; an unknown id is refused rather than taken as air. */
    private static <T> T known(class_2378<T> registry, String id) {
        if (!registry.method_10250(new class_2960(id))) throw new IllegalArgumentException("Unknown id " + id);
        return registry.method_10223(new class_2960(id));
    }

    private static class_2338 pos(String[] a, int from) {
        return new class_2338(Integer.parseInt(a[from]), Integer.parseInt(a[from + 1]), Integer.parseInt(a[from + 2]));
    }

    public static void main(String[] args) throws Exception {
        Host host = Host.boot("Player");
        for (class_304 key : KeyBindingHelper.KEYS)
            System.out.println("Key " + letter(key) + ": " + class_2561.method_43471(key.method_1431()).getString()
                    + " (" + class_2561.method_43471(key.method_1423()).getString() + "), type: key " + letter(key));
        BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in))) {
                for (String line; (line = in.readLine()) != null; ) lines.add(line);
            } catch (Exception ignored) {
            }
            lines.add(END);
        });
        reader.setDaemon(true);
        reader.start();
        int printed = 0;
        while (true) {
            long start = System.nanoTime();
            String line = lines.poll();
            if (END.equals(line) || line != null && line.trim().equals("stop")) break;
            try {
                if (line != null && !line.isBlank() && !act(host, line.trim().split("\\s+"))) host.run(line.trim());
                else host.tick(1);
            } catch (RuntimeException e) {
                System.out.println("Could not do \"" + line + "\": " + e);
            }
            for (; printed < host.shown.size(); printed++) System.out.println(host.shown.get(printed).replaceAll("§.", ""));
            long sleep = 50 - (System.nanoTime() - start) / 1_000_000;
            if (sleep > 0) Thread.sleep(sleep);
        }
        host.disconnect();
        host.tick(1);
        for (; printed < host.shown.size(); printed++) System.out.println(host.shown.get(printed).replaceAll("§.", ""));
    }
}
