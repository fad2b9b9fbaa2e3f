/*
 * Wraps an SLF4J logger named after the mod, without spaces, plus "/" and the class's simple name,
 * and falls back to the bare simple class name. Messages use {} placeholders, which are turned
 * into %s and filled by String.format before SLF4J sees them.
 */
package com.nortato.ss.core.util.system;

import com.nortato.ss.core.helper.StringHelper;
import com.nortato.ss.core.util.mod.NortatoModInfo;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NortatoLogger {
    private final Logger logger;

    public NortatoLogger(String modName) {
        this.logger = LoggerFactory.getLogger(modName);
    }

    /**
     * Gets logger for the calling class.
     */
    public static NortatoLogger of() {
        // Element 0 is getStackTrace itself and element 1 is this method, so element 2 is the
        // method that called of().
        StackTraceElement caller = Thread.currentThread().getStackTrace()[2];
        String className = caller.getClassName();

        try {
            Class<?> clazz = Class.forName(className);
            NortatoModInfo info = NortatoModInfo.of(clazz);
            return new NortatoLogger(info.name.replace(" ", "") + "/" + clazz.getSimpleName());

        } catch (ClassNotFoundException e) {
            // Only a ClassNotFoundException leads to this fallback to the simple class name.
            return new NortatoLogger(className.substring(className.lastIndexOf('.') + 1));
        }
    }

    public static NortatoLogger of(String className) {
        try {
            String modId = StringHelper.extractModId(className);

            NortatoModInfo info = NortatoModInfo.of(modId);

            Class<?> clazz = Class.forName(className);
            String loggerName = info.name.replace(" ", "") + "/" + clazz.getSimpleName();

            return new NortatoLogger(loggerName);

        } catch (ClassNotFoundException | IllegalArgumentException e) {
            return new NortatoLogger(className.substring(className.lastIndexOf('.') + 1));
        }
    }

    public void info(String format, Object... args) {
        String msg = format.replace("{}", "%s");
        // The finished text is passed as the argument of "{}", so SLF4J does not read braces in it
        // a second time; info("Loaded {} items", 5) logs "Loaded 5 items".
        logger.info("{}", String.format(msg, args));
    }

    public void warn(String format, Object... args) {
        String msg = format.replace("{}", "%s");
        logger.warn("{}", String.format(msg, args));
    }

    public void error(String format, Object... args) {
        String msg = format.replace("{}", "%s");
        logger.error("{}", String.format(msg, args));
    }
    public void error(String message, Throwable throwable) {
        // With the message filling "{}" and the throwable passed last, SLF4J logs the throwable's
        // stack trace along with the message.
        logger.error("{}", message, throwable);
    }

    public void debug(String format, Object... args) {
        String msg = format.replace("{}", "%s");
        logger.debug("{}", String.format(msg, args));
    }
}
