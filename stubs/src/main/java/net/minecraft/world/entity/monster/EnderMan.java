// Minecraft stand-in (stubs/): the enderman and its block goals (without the game's random chance and game rule).
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class EnderMan extends Mob {
    private BlockState carriedBlock;

    public EnderMan(EntityType<? extends EnderMan> type, Level level) {
        super(type, level);
    }

    public BlockState getCarriedBlock() {
        return carriedBlock;
    }

    public void setCarriedBlock(BlockState carriedBlock) {
        this.carriedBlock = carriedBlock;
    }

    public static class EndermanTakeBlockGoal extends Goal {
        private final EnderMan enderman;

        public EndermanTakeBlockGoal(EnderMan enderman) {
            this.enderman = enderman;
        }

        @Override
        public boolean canUse() {
            return enderman.getCarriedBlock() == null;
        }
    }

    public static class EndermanLeaveBlockGoal extends Goal {
        private final EnderMan enderman;

        public EndermanLeaveBlockGoal(EnderMan enderman) {
            this.enderman = enderman;
        }

        @Override
        public boolean canUse() {
            return enderman.getCarriedBlock() != null;
        }
    }
}
