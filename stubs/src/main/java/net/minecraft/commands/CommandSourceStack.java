// Minecraft stand-in (stubs/): who runs a command: where replies go, its permissions and the server.
package net.minecraft.commands;

import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.permissions.PermissionSet;

public class CommandSourceStack {
    private final CommandSource source;
    private final PermissionSet permissions;
    private final MinecraftServer server;

    public CommandSourceStack(CommandSource source, int permissionLevel, MinecraftServer server) {
        this.source = source;
        this.permissions = PermissionSet.forLevel(permissionLevel);
        this.server = server;
    }

    public PermissionSet permissions() {
        return permissions;
    }

    public MinecraftServer getServer() {
        return server;
    }

    /**
     * The message goes to the source; with allowLogging it also goes to every other player.
     */
    public void sendSuccess(Supplier<Component> message, boolean allowLogging) {
        Component text = message.get();
        source.sendSystemMessage(text);
        if (allowLogging) {
            // With allowLogging, every other player gets the same text here, while Minecraft sends
            // a gray copy only to operators.
            for (ServerPlayer player : server.getPlayerList().getPlayers()) {
                if (player != source) {
                    player.sendSystemMessage(text);
                }
            }
        }
    }

    public void sendFailure(Component message) {
        source.sendSystemMessage(message);
    }
}
