/*
 * Checks that loading a config file whose JSON is cut off mid-object leaves every field at its
 * default. It covers a subclass that names its file through a static CONFIG_PATH, and a toggle
 * config whose file is named after the string given to its constructor.
 */
package com.nortato.ss.core.api.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.nortato.ss.core.api.common.config.NortatoToggleConfig;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

class NortatoConfigTest {
    /** A config of the older kind, whose path is its CONFIG_PATH. */
    static class OldConfig extends NortatoConfig {
        static String CONFIG_PATH = "config/nortato/old-kind.json";
        int value = 2;
    }

    @Test
    void aFileWithASyntaxErrorKeepsTheDefaults() throws IOException {
        // The directory is created first so the writes below do not fail on a fresh working
        // directory.
        Files.createDirectories(Path.of("config/nortato"));
        // The object is left open after the comma, so parsing fails and value must stay 2 rather
        // than 5.
        Files.writeString(Path.of(OldConfig.CONFIG_PATH), "{\"value\": 5,");
        OldConfig old = new OldConfig();
        old.load();
        assertEquals(2, old.value);

        Files.writeString(Path.of("config/nortato/broken.json"), "{\"enabled\": false,");
        NortatoToggleConfig toggle = new NortatoToggleConfig("broken");
        toggle.load();
        assertTrue(toggle.enabled);
    }
}
