// Minecraft stand-in (stubs/): a player on the server; it keeps the messages it is sent.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.commands.CommandSource;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;

public class ServerPlayer extends Player implements CommandSource {
    public final ServerPlayerGameMode gameMode = new ServerPlayerGameMode(this);
    private final MinecraftServer server;
    private final List<Component> receivedMessages = new ArrayList<>();

    public ServerPlayer(MinecraftServer server, ServerLevel level) {
        super(level);
        this.server = server;
    }

    @Override
    public ServerLevel level() {
        return (ServerLevel) super.level();
    }

    public MinecraftServer getServer() {
        return server;
    }

    public boolean setGameMode(GameType gameMode) {
        return this.gameMode.changeGameModeForPlayer(gameMode);
    }

    @Override
    public boolean isCreative() {
        return gameMode.getGameModeForPlayer() == GameType.CREATIVE;
    }

    @Override
    public boolean isSpectator() {
        return gameMode.getGameModeForPlayer() == GameType.SPECTATOR;
    }

    @Override
    public void sendSystemMessage(Component message) {
        // Kept in a list here instead of being sent to a client as Minecraft does.
        receivedMessages.add(message);
    }

    public List<Component> getReceivedMessages() {
        return receivedMessages;
    }
}
