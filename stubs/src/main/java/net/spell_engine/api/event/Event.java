// Stand-in for Spell Engine's Event: a list of listeners that invoke() calls in order.
package net.spell_engine.api.event;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

public class Event<T> {
    private final List<T> listeners = new CopyOnWriteArrayList<>();

    public void register(T listener) {
        listeners.add(listener);
    }

    public void invoke(Consumer<T> call) {
        for (T listener : listeners) {
            call.accept(listener);
        }
    }
}
