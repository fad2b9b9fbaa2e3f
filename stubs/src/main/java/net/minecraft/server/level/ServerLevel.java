// Minecraft stand-in (stubs/): the server's level.
package net.minecraft.server.level;

import java.util.List;
import java.util.function.BooleanSupplier;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    private final MinecraftServer server;

    public ServerLevel(MinecraftServer server) {
        super(false);
        this.server = server;
    }

    public MinecraftServer getServer() {
        return server;
    }

    @Override
    public boolean addFreshEntity(Entity entity) {
        entities.add(entity);
        return true;
    }

    /**
     * Particles are sent to the players who can see them; no client watches here, so none is sent.
     */
    public <T extends ParticleOptions> int sendParticles(T type, double x, double y, double z, int count, double xDist, double yDist, double zDist, double speed) {
        // Always 0 here, while Minecraft returns how many players it sent the particles to.
        return 0;
    }

    public void tick(BooleanSupplier hasTimeLeft) {
        List.copyOf(entities).forEach(Entity::tick);
    }
}
