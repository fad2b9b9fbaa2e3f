/*
 * Persists a config object as pretty-printed JSON at the path named by its class's CONFIG_PATH
 * field. load reads the file into a fresh Gson-built instance and copies its fields onto this one,
 * or writes current values when no file exists; save creates missing folders first. getInstance
 * keeps one loaded instance per config class.
 */
package com.nortato.ss.core.api.common.config;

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

/**
 * JSON configuration manager.
 */
public abstract class NortatoConfig {

    private static final NortatoLogger logger = NortatoLogger.of();

    private static final Gson GSON = new GsonBuilder()
            .setPrettyPrinting()
            .create();
    /**
     * Filled only by getInstance; objects made with new are not added.
     */
    private static final Map<Class<? extends NortatoConfig>, NortatoConfig> instances = new HashMap<>();

    protected transient String configPath;

    @SuppressWarnings("unchecked")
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
        return (T) instances.get(configClass);
    }

    protected NortatoConfig() {
        // Subclasses declare a CONFIG_PATH field, read here by reflection
        try {
            // getDeclaredField looks only at the concrete class, so each subclass must declare
            // CONFIG_PATH itself; a superclass's field is not found.
            Field configPathField = getClass().getDeclaredField("CONFIG_PATH");
            configPathField.setAccessible(true);

            if (Modifier.isStatic(configPathField.getModifiers())) {
                this.configPath = (String) configPathField.get(null);
            } else {
                this.configPath = (String) configPathField.get(this);
            }
        } catch (NoSuchFieldException | IllegalAccessException e) {
            logger.error("CONFIG_PATH not found");
            throw new RuntimeException("CONFIG_PATH not found");
        }
    }

    public void load() {
        File configFile = new File(configPath);
        if (!configFile.exists()) {
            save();
            return;
        }

        try (FileReader reader = new FileReader(configFile)) {
            // Gson builds a separate instance that is then copied from, so this object keeps its
            // identity; an empty file gives null and leaves current values in place. Read or parse
            // errors are only logged.
            NortatoConfig loaded = GSON.fromJson(reader, this.getClass());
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
                // configPath is transient, so Gson leaves it out of the file.
                GSON.toJson(this, writer);
            }
        } catch (IOException e) {
            logger.error("Failed to save config: {}", e);
        }
    }

    protected void copyFields(NortatoConfig loaded) {
        try {
            // Only fields declared on the concrete class are copied, so configPath, declared here,
            // keeps this object's value; static fields such as CONFIG_PATH are skipped.
            Field[] fields = getClass().getDeclaredFields();
            for (Field field : fields) {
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
