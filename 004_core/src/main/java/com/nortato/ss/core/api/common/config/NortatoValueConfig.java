/*
 * Holds one integer value and a required op level, and overrides loading to accept files written
 * with older key names for the value.
 */
package com.nortato.ss.core.api.common.config;

import com.nortato.ss.core.util.system.NortatoLogger;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileReader;

/**
 * Configuration for value-based modules
 */
public class NortatoValueConfig extends NortatoConfig {
    private static final NortatoLogger logger = NortatoLogger.of();
    private static final Gson GSON = new GsonBuilder()
            .setPrettyPrinting()
            .create();

    public static String CONFIG_PATH;
    public int value = 2;

    public int requiredOpLevel = 2;

    /**
     * Used by Gson when it reads the file, so a key missing there keeps its default.
     */
    private NortatoValueConfig() {
    }

    public NortatoValueConfig(String configName, int defaultValue) {
        // "foo" gives config/nortato/foo.json; CONFIG_PATH is only there for the base constructor
        // lookup.
        this.configPath = String.format("config/nortato/%s.json", configName);
        this.value = defaultValue;
    }

    @Override
    public void load() {
        File configFile = new File(configPath);
        if (!configFile.exists()) {
            save();
            return;
        }

        try (FileReader reader = new FileReader(configFile)) {
            JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();

            // dropMultiplier/xpMultiplier/pickupRadius -> value
            String[] oldFields = {"dropMultiplier", "xpMultiplier", "pickupRadius"};
            // Checks the old keys in list order and uses only the first one found, overwriting any
            // value key already in the file; for {"value":2,"xpMultiplier":3} the loaded value is
            // 3.
            for (String oldField : oldFields) {
                if (json.has(oldField)) {
                    json.addProperty("value", json.get(oldField).getAsInt());
                    break;
                }
            }

            // The old keys stay in the parsed object but match no field, so Gson ignores them; the
            // file keeps them until the next save rewrites it.
            NortatoValueConfig loaded = GSON.fromJson(json, this.getClass());
            if (loaded != null) {
                copyFields(loaded);
            }
        } catch (Exception e) {
            logger.error("Failed to load config: {}", e);
        }
    }

    public void setValue(int value) {
        this.value = value;
        this.save();
    }
}
