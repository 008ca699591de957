// The stand-in host's start: one local world, one player, standard input as the player's commands.
package host;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class Main {
    private static final String END = "\u0000end";

    public static void main(String[] args) throws Exception {
        Host host = Host.boot("Player");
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
            if (line != null && !line.isBlank()) host.run(line.trim());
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
