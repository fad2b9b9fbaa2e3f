// Minecraft stand-in (stubs/): the server: its level, players, commands and tick; the console prints what it is sent.
package net.minecraft.server;

import java.util.function.BooleanSupplier;

import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;

public class MinecraftServer implements CommandSource {
    private final PlayerList playerList = new PlayerList();
    private final ServerLevel overworld = new ServerLevel(this);
    private final Commands commands = new Commands(Commands.CommandSelection.DEDICATED, new CommandBuildContext());
    private int tickCount;

    public PlayerList getPlayerList() {
        return playerList;
    }

    public ServerLevel overworld() {
        return overworld;
    }

    public Commands getCommands() {
        return commands;
    }

    public int getTickCount() {
        return tickCount;
    }

    public void tickServer(BooleanSupplier hasTimeLeft) {
        tickCount++;
        overworld.tick(hasTimeLeft);
    }

    /**
     * The console: every permission (op level 4).
     */
    public CommandSourceStack createCommandSourceStack() {
        return new CommandSourceStack(this, 4, this);
    }

    @Override
    public void sendSystemMessage(Component message) {
        // Printed to standard output here, while Minecraft's server writes it to its log.
        System.out.println(message.getString());
    }
}
