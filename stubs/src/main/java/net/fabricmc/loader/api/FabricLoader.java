// Part of the project's stand-in for Fabric Loader: the entry point to the mods found on the class path.
package net.fabricmc.loader.api;

import java.util.List;
import java.util.Optional;

import net.fabricmc.loader.impl.FabricLoaderImpl;

public interface FabricLoader {
    static FabricLoader getInstance() {
        return FabricLoaderImpl.get();
    }

    Optional<ModContainer> getModContainer(String id);

    /** A new instance of each class named under {@code entrypoints.<key>}, mods in class-path order. */
    <T> List<T> getEntrypoints(String key, Class<T> type);
}
