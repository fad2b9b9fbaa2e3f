// Minecraft stand-in (stubs/): the dedicated server's start: it starts the mods, builds the server and runs console commands from standard input until it ends.
package net.minecraft.server;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.commands.CommandSourceStack;

public class Main {
    public static void main(String[] args) throws IOException {
        for (ModInitializer mod : FabricLoader.getInstance().getEntrypoints("main", ModInitializer.class)) {
            mod.onInitialize();
        }
        // The server is never ticked, unlike Minecraft.
        MinecraftServer server = new MinecraftServer();
        CommandSourceStack console = server.createCommandSourceStack();
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
        for (String line = input.readLine(); line != null; line = input.readLine()) {
            if (!line.isBlank()) {
                System.out.println("> " + line.trim());
                server.getCommands().performPrefixedCommand(console, line.trim());
            }
        }
    }
}
