/*
 * Keeps one settings object per subclass, stored as pretty-printed JSON at the path in that
 * subclass's static CONFIG_PATH field. getInstance builds the object through its no-argument
 * constructor, calls load, and caches it in a shared map. load writes the defaults when the file
 * is missing; otherwise Gson parses the file into a second object of the runtime class, whose
 * instance fields are copied onto the cached one.
 */
package com.nortato.ss.core.api.common;

import com.nortato.ss.core.util.system.NortatoLogger;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

public abstract class NortatoConfig {
    private static final NortatoLogger logger = NortatoLogger.of();
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    /**
     * Filled only by getInstance; if construction throws, nothing is stored, so the next call
     * tries again.
     */
    private static final Map<Class<? extends NortatoConfig>, NortatoConfig> instances = new HashMap<>();
    
    /**
     * Transient, so Gson neither writes the path into the file nor reads it back.
     */
    protected transient String configPath;

    protected NortatoConfig() {
        // Subclasses are expected to declare a static CONFIG_PATH field
        try {
            // getDeclaredField searches only the runtime class, so a CONFIG_PATH declared in an
            // intermediate superclass is not found; get(null) reads the static value.
            this.configPath = (String) getClass().getDeclaredField("CONFIG_PATH").get(null);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            logger.error("CONFIG_PATH not found");
            throw new RuntimeException("CONFIG_PATH not found");
        }
    }

    public static <T extends NortatoConfig> T getInstance(Class<T> configClass) {
        if (!instances.containsKey(configClass)) {
            try {
                T instance = configClass.getDeclaredConstructor().newInstance();
                instance.load();
                instances.put(configClass, instance);
            } catch (Exception e) {
                logger.error("Failed to create instance: {}", e);
                throw new RuntimeException("Failed to create config instance", e);
            }
        }
        // The cast holds because each entry was created from its own key class.
        return (T) instances.get(configClass);
    }

    public void load() {
        File configFile = new File(configPath);
        // With no file yet, the current field values are written out as the initial file.
        if (!configFile.exists()) {
            save();
            return;
        }

        try (FileReader reader = new FileReader(configFile)) {
            NortatoConfig loaded = GSON.fromJson(reader, getClass());
            // Gson returns null for an empty file, which leaves the current values unchanged.
            if (loaded != null) {
                copyFields(loaded);
            }
        } catch (IOException | JsonParseException e) {
            logger.error("Failed to load config: {}", e);
        }
    }

    public void save() {
        try {
            File configFile = new File(configPath);
            File parentDir = configFile.getParentFile();
            if (parentDir != null && !parentDir.exists()) {
                if (!parentDir.mkdirs()) {
                    logger.error("Failed to create config directory");
                    return;
                }
            }

            try (FileWriter writer = new FileWriter(configFile)) {
                GSON.toJson(this, writer);
            }
        } catch (IOException e) {
            logger.error("Failed to save config: {}", e);
        }
    }

    private void copyFields(NortatoConfig loaded) {
        try {
            // Only fields declared directly on the runtime class are copied, so configPath and any
            // fields of intermediate superclasses keep their values.
            for (Field field : getClass().getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers())) {
                    field.setAccessible(true);
                    field.set(this, field.get(loaded));
                }
            }
        } catch (IllegalAccessException e) {
            logger.error("Failed to copy fields: {}", e);
        }
    }
}
