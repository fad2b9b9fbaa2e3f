// Minecraft stand-in (stubs/): the permissions a command source holds.
package net.minecraft.server.permissions;

public interface PermissionSet {
    boolean hasPermission(Permission permission);

    /**
     * Everything up to the given op level.
     */
    static PermissionSet forLevel(int level) {
        return permission -> permission instanceof Permission.HasCommandLevel required && level >= required.level().id();
    }
}
