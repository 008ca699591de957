// The stand-in host's start: one local world, one player, standard input as the player's commands.
package host;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_2561;
import net.minecraft.class_304;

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
            if (END.equals(line)) break;
            if (line != null && line.startsWith("key ")) press(host, line.substring(4).trim());
            else if (line != null && !line.isBlank()) host.run(line.trim());
            else host.tick(1);
            for (; printed < host.shown.size(); printed++) System.out.println(host.shown.get(printed));
            long sleep = 50 - (System.nanoTime() - start) / 1_000_000;
            if (sleep > 0) Thread.sleep(sleep);
        }
        host.disconnect();
        host.tick(1);
        for (; printed < host.shown.size(); printed++) System.out.println(host.shown.get(printed));
    }
}
