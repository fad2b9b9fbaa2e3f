// Part of the project's stand-in for Fabric Loader: finds every fabric.mod.json on the class path
// (read with Gson) and serves the mods' metadata, entrypoints and mixin config names.
package net.fabricmc.loader.impl;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.api.ModContainer;
import net.fabricmc.loader.api.Version;
import net.fabricmc.loader.api.metadata.ModMetadata;

public final class FabricLoaderImpl implements FabricLoader {
    private static volatile FabricLoaderImpl instance;

    private final ClassLoader loader;
    private final Map<String, Mod> mods = new LinkedHashMap<>();

    public static FabricLoaderImpl get() {
        if (instance == null) {
            synchronized (FabricLoaderImpl.class) {
                if (instance == null) {
                    ClassLoader context = Thread.currentThread().getContextClassLoader();
                    instance = new FabricLoaderImpl(context != null ? context : ClassLoader.getSystemClassLoader());
                }
            }
        }
        return instance;
    }

    private FabricLoaderImpl(ClassLoader loader) {
        this.loader = loader;
        try {
            Set<String> seen = new LinkedHashSet<>();
            for (Enumeration<URL> urls = loader.getResources("fabric.mod.json"); urls.hasMoreElements(); ) {
                URL url = urls.nextElement();
                if (!seen.add(url.toString())) continue;
                Mod mod = read(url);
                Mod previous = mods.putIfAbsent(mod.id(), mod);
                if (previous != null) {
                    System.err.println("[FabricLoader] Duplicate mod id '" + mod.id() + "': using " + previous.source()
                            + ", ignoring " + url);
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("Cannot list fabric.mod.json files on the class path", e);
        }
    }

    /** Reads one fabric.mod.json. */
    private static Mod read(URL url) {
        try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
            JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
            String id = string(json, "id", null);
            if (id == null || id.isEmpty()) throw new IllegalStateException("no \"id\"");
            Map<String, List<String>> entrypoints = new LinkedHashMap<>();
            if (json.has("entrypoints")) {
                for (Map.Entry<String, JsonElement> e : json.getAsJsonObject("entrypoints").entrySet()) {
                    entrypoints.put(e.getKey(), names(e.getValue()));
                }
            }
            List<String> mixins = json.has("mixins") ? names(json.get("mixins")) : List.of();
            // A missing version becomes 0.0.0 and any non-empty id passes; Fabric Loader rejects a
            // file without a version or with an id outside its pattern.
            return new Mod(id, string(json, "name", id), string(json, "description", ""),
                    new StringVersion(string(json, "version", "0.0.0")), entrypoints, mixins, url);
        } catch (IOException | RuntimeException e) {
            throw new IllegalStateException("Cannot read mod metadata " + url + ": " + e.getMessage(), e);
        }
    }

    private static String string(JsonObject json, String key, String fallback) {
        JsonElement value = json.get(key);
        return value == null || value.isJsonNull() ? fallback : value.getAsString();
    }

    /** The names in a JSON array of strings. */
    private static List<String> names(JsonElement element) {
        List<String> names = new ArrayList<>();
        // Every element must be a string: object entries, which Fabric Loader accepts for
        // entrypoints and mixins, make getAsString throw, and read then fails.
        element.getAsJsonArray().forEach(e -> names.add(e.getAsString()));
        return names;
    }

    /** Every mixin config named by the mods, in class-path order. */
    public List<String> getMixinConfigs() {
        return mods.values().stream().flatMap(mod -> mod.mixins().stream()).toList();
    }

    @Override
    public Optional<ModContainer> getModContainer(String id) {
        return Optional.ofNullable(mods.get(id));
    }

    @Override
    public <T> List<T> getEntrypoints(String key, Class<T> type) {
        List<T> result = new ArrayList<>();
        for (Mod mod : mods.values()) {
            for (String className : mod.entrypoints().getOrDefault(key, List.of())) {
                try {
                    Class<?> cls = Class.forName(className, true, loader);
                    if (!type.isAssignableFrom(cls)) {
                        throw new ClassCastException(className + " is not a " + type.getName());
                    }
                    result.add(type.cast(cls.getDeclaredConstructor().newInstance()));
                } catch (ReflectiveOperationException | RuntimeException | LinkageError e) {
                    Throwable cause = e instanceof java.lang.reflect.InvocationTargetException ite ? ite.getCause() : e;
                    // Stops at the first broken class with a plain RuntimeException; Fabric Loader
                    // reports such failures as EntrypointException.
                    throw new RuntimeException("Could not create entrypoint '" + key + "' " + className + " of mod "
                            + mod.id(), cause);
                }
            }
        }
        return result;
    }

    private record StringVersion(String value) implements Version {
        @Override
        public String getFriendlyString() {
            return value;
        }

        @Override
        public String toString() {
            return value;
        }
    }

    private record Mod(String id, String name, String description, Version version,
                       Map<String, List<String>> entrypoints, List<String> mixins, URL source)
            implements ModContainer, ModMetadata {
        @Override
        public ModMetadata getMetadata() {
            return this;
        }

        @Override
        public String getId() {
            return id;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public String getDescription() {
            return description;
        }

        @Override
        public Version getVersion() {
            return version;
        }
    }
}
