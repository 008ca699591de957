// Stand-in for Fabric Loader's Mixin log adapter: Mixin's warnings and errors go to slf4j, its chatter to debug.
package net.fabricmc.loader.impl.launch;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.spongepowered.asm.logging.Level;
import org.spongepowered.asm.logging.LoggerAdapterAbstract;

class MixinLogger extends LoggerAdapterAbstract {
    private final Logger log;

    MixinLogger(String name) {
        super(name);
        log = LoggerFactory.getLogger(name);
    }

    @Override
    public String getType() {
        return "slf4j";
    }

    @Override
    public void catching(Level level, Throwable t) {
        log(level, "Catching " + t, t);
    }

    @Override
    public void log(Level level, String message, Object... params) {
        switch (level) {
            case FATAL, ERROR -> log.error(message, params);
            case WARN -> log.warn(message, params);
            case INFO -> log.debug(message, params);
            default -> log.trace(message, params);
        }
    }

    @Override
    public void log(Level level, String message, Throwable t) {
        log(level, message, new Object[] {t});
    }

    @Override
    public <T extends Throwable> T throwing(T t) {
        log.debug("Throwing", t);
        return t;
    }
}
