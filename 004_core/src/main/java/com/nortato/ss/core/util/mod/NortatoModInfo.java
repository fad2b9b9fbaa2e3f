/*
 * Looks up a loaded Fabric mod's metadata and derives config, display and command names from it.
 * The mod id is either taken from a class's package, read as com.<a>.<b>.<c>... and joined as
 * "a-b-c", or given directly. Both paths end in createFromContainer, which throws a
 * RuntimeException when the loader has no such mod.
 */
package com.nortato.ss.core.util.mod;

import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.api.ModContainer;

public final class NortatoModInfo {
    public final String id;
    public final String configName;
    public final String packageName;
    public final String name;
    public final String version;
    public final String description;
    public final String displayName;
    public final String commandName;

    private NortatoModInfo(String id, String packageName, String name, String version, String description) {
        this.id = id;
        // Replaces every literal "com." in the package, so "com.nortato.ss.core" becomes
        // "nortato.ss.core".
        this.configName = packageName.replace("com.", "");
        this.packageName = packageName;
        this.name = name;
        this.version = version;
        this.description = description;
        // Keeps what follows the last "- ", puts a space between each lowercase-uppercase pair and
        // lowercases the result, so "Pack - MyMod" gives "my mod" and commandName then gives
        // "mymod".
        this.displayName = name.replaceAll(".*- ", "").replaceAll("([a-z])([A-Z])", "$1 $2").toLowerCase();
        this.commandName = displayName.replaceAll(" ", "");
    }

    @Override
    public String toString() {
        return String.format(
                "NortatoModInfo{id='%s', name='%s', version='%s'}",
                id, name, version
        );
    }

    public static NortatoModInfo of(Class<?> clazz) {
        String packageName = clazz.getPackageName();
        String modName = extractModName(packageName);
        // For the package com.nortato.ss.core.util.mod this yields "nortato-ss-core"; if a package
        // does not match the pattern, each replaceFirst returns it unchanged.
        String modId = buildModId(packageName, modName);

        return createFromContainer(modId, packageName);
    }

    public static NortatoModInfo of(String modId) {
        // The id doubles as packageName, so configName is the id with "com." removed.
        return createFromContainer(modId, modId);
    }

    private static NortatoModInfo createFromContainer(String modId, String packageName) {
        ModContainer container = FabricLoader.getInstance()
                .getModContainer(modId)
                .orElseThrow(() -> new RuntimeException("Mod not found: " + modId));

        return new NortatoModInfo(
                container.getMetadata().getId(),
                packageName,
                container.getMetadata().getName(),
                container.getMetadata().getVersion().getFriendlyString(),
                container.getMetadata().getDescription()
        );
    }

    private static String extractModName(String packageName) {
        return packageName.replaceFirst(
                "^com\\.([^.]+)\\.([^.]+)\\.([^.]+)(\\..*)?$",
                "$3"
        );
    }

    private static String buildModId(String packageName, String modName) {
        return String.format(
                "%s-%s-%s",
                packageName.replaceFirst("^com\\.([^.]+)\\.([^.]+)\\.([^.]+)(\\..*)?$", "$1"),
                packageName.replaceFirst("^com\\.([^.]+)\\.([^.]+)\\.([^.]+)(\\..*)?$", "$2"),
                modName
        );
    }
}
