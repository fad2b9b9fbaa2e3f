// Part of the project's stand-in for Fabric Loader: the Java agent (Premain-Class of the stubs jar) that
// boots the real Mixin engine, adds every mod's mixin configs and runs each net/minecraft/ class through it.
package net.fabricmc.loader.impl.launch;

import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.security.ProtectionDomain;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.service.MixinService;

import net.fabricmc.loader.impl.FabricLoaderImpl;

public final class MixinAgent implements ClassFileTransformer {
    private final IMixinTransformer transformer;

    private MixinAgent(IMixinTransformer transformer) {
        this.transformer = transformer;
    }

    public static void premain(String args, Instrumentation inst) {
        try {
            // Our service and bootstrap are chosen by name, whatever the class-path order of sponge-mixin's own.
            String service = StandInMixinService.class.getName();
            System.setProperty("mixin.service", System.getProperty("mixin.service", service));
            System.setProperty("mixin.bootstrapService", System.getProperty("mixin.bootstrapService", service));
            MixinBootstrap.init();
            FabricLoaderImpl.get().getMixinConfigs().forEach(Mixins::addConfiguration);
            Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
            gotoPhase.setAccessible(true);
            gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
            gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
            IMixinTransformer transformer = ((StandInMixinService) MixinService.getService()).createTransformer();
            // Selects and prepares the configs now, so that a broken config stops the start-up.
            transformer.couldTransformClass(MixinEnvironment.getCurrentEnvironment(), MixinAgent.class.getName());
            inst.addTransformer(new MixinAgent(transformer));
        } catch (Throwable t) {
            // Thrown out of premain, this would abort the JVM with native noise: report it and exit instead.
            System.err.println("[MixinAgent] Mixin start-up failed; stopping the JVM. Cause:");
            t.printStackTrace();
            System.exit(1);
        }
    }

    @Override
    public byte[] transform(ClassLoader loader, String internalName, Class<?> redefined, ProtectionDomain domain,
                            byte[] bytes) {
        // Only net/minecraft/ classes on first load reach Mixin here; Fabric Loader's Knot class
        // loader applies mixins to every class it loads, mod classes included.
        if (internalName == null || redefined != null || !internalName.startsWith("net/minecraft/")) return null;
        String name = internalName.replace('/', '.');
        try {
            byte[] result = transformer.transformClassBytes(name, name, bytes);
            return result == bytes ? null : result;
        } catch (Throwable t) {
            // The JVM ignores a transformer's exceptions, and would load the class without its mixins.
            System.err.println("[MixinAgent] Mixins failed to apply to " + name + ":");
            t.printStackTrace();
            return null;
        }
    }
}
