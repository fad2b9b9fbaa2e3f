// Minecraft stand-in (stubs/): whatever a command's messages go back to.
package net.minecraft.commands;

import net.minecraft.network.chat.Component;

public interface CommandSource {
    void sendSystemMessage(Component message);
}
