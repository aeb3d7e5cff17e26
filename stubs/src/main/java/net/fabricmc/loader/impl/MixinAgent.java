// Stand-in for Fabric Loader's mixin hookup (Knot): a Java agent that applies mixins with the Mixin library as classes load.
package net.fabricmc.loader.impl;

import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.security.ProtectionDomain;
import java.util.*;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public final class MixinAgent {
    /** Every failure seen while transforming a class; FabricLoaderImpl refuses to start when this is not empty. */
    public static final List<Throwable> ERRORS = Collections.synchronizedList(new ArrayList<>());
    static volatile boolean installed;
    private static final String[] SKIP = {"java/", "javax/", "jdk/", "sun/", "com/sun/", "org/spongepowered/", "org/objectweb/",
        "com/google/", "org/joml/", "org/junit/", "org/opentest4j/", "org/apiguardian/", "org/apache/", "net/fabricmc/loader/impl/"};

    private MixinAgent() {}

    public static void premain(String args, Instrumentation inst) throws Exception {
        MixinBootstrap.init();
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT); // integrated client and server in one process
        FabricLoaderImpl.mixinConfigs().forEach(Mixins::addConfiguration);
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        if (StandInMixinService.transformerFactory == null) throw new IllegalStateException("Mixin did not offer its transformer factory to the stand-in service");
        IMixinTransformer transformer = StandInMixinService.transformerFactory.createTransformer();
        inst.addTransformer(new ClassFileTransformer() {
            @Override public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
                if (loader == null || name == null || redefined != null) return null;
                for (String prefix : SKIP) if (name.startsWith(prefix)) return null;
                try {
                    byte[] out = transformer.transformClassBytes(dotted(name), dotted(name), bytes);
                    return out == bytes ? null : out;
                } catch (Throwable t) {
                    ERRORS.add(t); // Mixin has logged the details; start() throws with the whole chain
                    System.err.println("[mixin] FAILED to transform " + dotted(name) + ": " + rootCause(t));
                    // The class then loads without its mixins, and startup carries on until
                    // FabricLoaderImpl.applyMixins throws on ERRORS. In Fabric Loader a failed
                    // mixin makes that class load itself fail.
                    return null;
                }
            }
        });
        installed = true;
    }

    private static String dotted(String name) { return name.replace('/', '.'); }

    static String rootCause(Throwable t) {
        while (t.getCause() != null) t = t.getCause();
        return t.toString();
    }
}
