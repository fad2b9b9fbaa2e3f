// Part of the project's stand-in for Fabric Loader: the contract of a mod's "main" entrypoint.
package net.fabricmc.api;

public interface ModInitializer {
    void onInitialize();
}
