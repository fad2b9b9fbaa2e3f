package com.nortato.ss.core.api.common.config;

/**
 * Configuration for toggle-based modules
 */
public class NortatoToggleConfig extends NortatoConfig {
    /**
     * Declared so the base constructor finds it; configPath is then replaced below.
     */
    public static String CONFIG_PATH;
    public boolean enabled = true;
    public int requiredOpLevel = 2;

    /**
     * Used by Gson when it reads the file, so a key missing there keeps its default.
     */
    private NortatoToggleConfig() {
    }

    public NortatoToggleConfig(String configName) {
        // "foo" gives config/nortato/foo.json.
        this.configPath = String.format("config/nortato/%s.json", configName);
        this.enabled = true;
    }

    public void toggle(boolean enable) {
        this.enabled = enable;
        // Every change is written to disk at once.
        this.save();
    }
}
