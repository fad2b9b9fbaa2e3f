// Minecraft stand-in (stubs/): the registries commands are built against (none are needed here).
package net.minecraft.commands;

public class CommandBuildContext {
}
