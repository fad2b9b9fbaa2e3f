// Minecraft stand-in (stubs/): the players on the server.
package net.minecraft.server.players;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.level.ServerPlayer;

public class PlayerList {
    private final List<ServerPlayer> players = new ArrayList<>();

    public void placeNewPlayer(ServerPlayer player) {
        // Unlike the game, only stores the player.
        players.add(player);
    }

    public List<ServerPlayer> getPlayers() {
        return players;
    }
}
