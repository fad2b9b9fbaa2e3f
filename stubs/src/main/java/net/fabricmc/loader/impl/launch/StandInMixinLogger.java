// Part of the project's stand-in for Fabric Loader: the Mixin engine's logger. It prints WARN and above
// (with stack traces) to stderr; -Dmixin.log.level=INFO|DEBUG|TRACE shows more.
package net.fabricmc.loader.impl.launch;

import java.util.Locale;

import org.spongepowered.asm.logging.Level;
import org.spongepowered.asm.logging.LoggerAdapterAbstract;

final class StandInMixinLogger extends LoggerAdapterAbstract {
    private static final Level THRESHOLD =
            Level.valueOf(System.getProperty("mixin.log.level", "WARN").toUpperCase(Locale.ROOT));

    StandInMixinLogger(String id) {
        super(id);
    }

    @Override
    public String getType() {
        return "Stand-in stderr logger";
    }

    @Override
    public void catching(Level level, Throwable t) {
        log(level, "Catching " + t, t);
    }

    @Override
    public void log(Level level, String message, Object... params) {
        if (level.ordinal() > THRESHOLD.ordinal()) return;
        FormattedMessage formatted = new FormattedMessage(message, params);
        log(level, formatted.getMessage(), formatted.hasThrowable() ? formatted.getThrowable() : null);
    }

    @Override
    public void log(Level level, String message, Throwable t) {
        if (level.ordinal() > THRESHOLD.ordinal()) return;
        synchronized (System.err) {
            System.err.println("[" + getId() + "/" + level + "] " + message);
            if (t != null) t.printStackTrace();
        }
    }

    @Override
    public <T extends Throwable> T throwing(T t) {
        log(Level.DEBUG, "Throwing " + t, t);
        return t;
    }
}
