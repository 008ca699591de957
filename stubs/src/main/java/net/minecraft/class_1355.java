// Stand-in for Minecraft's GoalSelector (class_1355): runs goals by priority, a control held by one goal at a time.
package net.minecraft;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class class_1355 {
    private static final class Entry {
        final int priority;
        final class_1352 goal;
        boolean running;

        Entry(int priority, class_1352 goal) {
            this.priority = priority;
            this.goal = goal;
        }
    }

    private final List<Entry> goals = new ArrayList<>();
    private final Map<class_1352.class_4134, Entry> held = new EnumMap<>(class_1352.class_4134.class);

    public void method_6277(int priority, class_1352 goal) {
        goals.add(new Entry(priority, goal));
        goals.sort(Comparator.comparingInt(e -> e.priority));
    }

    private void stop(Entry e) {
        e.running = false;
        e.goal.method_6270();
        held.values().removeIf(h -> h == e);
    }

    // Stops goals that should not continue, starts goals (best priority first) whose controls are free or
    // held by a worse-priority goal that can stop, then ticks the running goals.
    public void tick() {
        for (Entry e : goals) if (e.running && !e.goal.method_6266()) stop(e);
        for (Entry e : goals) {
            if (e.running || !canTake(e) || !e.goal.method_6264()) continue;
            for (class_1352.class_4134 c : e.goal.method_6271()) {
                Entry other = held.get(c);
                if (other != null && other.running) stop(other);
                held.put(c, e);
            }
            e.running = true;
            e.goal.method_6269();
        }
        for (Entry e : goals) if (e.running) e.goal.method_6268();
    }

    private boolean canTake(Entry e) {
        for (class_1352.class_4134 c : e.goal.method_6271()) {
            Entry other = held.get(c);
            if (other != null && other.running && (other.priority <= e.priority || !other.goal.method_6267())) return false;
        }
        return true;
    }
}
