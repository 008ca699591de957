// Stand-in for Fabric Loader's launcher (Knot): a Java agent that boots Mixin and applies the mods' mixins.
package net.fabricmc.loader.impl.launch;

import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.security.ProtectionDomain;
import java.util.ArrayList;
import java.util.List;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.Config;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

/**
 * Mixins are applied here through a JVM class-file transformer that sees each class loaded after
 * premain by any non-bootstrap class loader. Fabric Loader's Knot instead applies them inside its
 * own class loader. The Mixin side is also fixed to CLIENT here, while Knot takes it from the
 * environment it launches in.
 */
public final class Agent {
    private static final Logger LOG = LoggerFactory.getLogger("FabricLoader");
    /** Classes never handed to Mixin: the JDK, Mixin and its libraries, this launcher. */
    private static final List<String> SKIP = new ArrayList<>(List.of("java/", "javax/", "jdk/", "sun/", "com/sun/",
            "org/spongepowered/", "org/objectweb/asm/", "com/google/", "org/slf4j/", "net/fabricmc/loader/impl/launch/"));

    private Agent() {
    }

    public static void premain(String args, Instrumentation inst) throws ReflectiveOperationException {
        MixinBootstrap.init();
        // One process plays client and integrated server, as in single player.
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        Mods mods = Mods.get();
        for (String config : mods.mixinConfigs()) Mixins.addConfiguration(config);
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        for (Config config : Mixins.getConfigs()) {
            String pkg = config.getConfig().getMixinPackage().replace('.', '/');
            SKIP.add(pkg.endsWith("/") ? pkg : pkg + "/");
        }
        IMixinTransformer transformer = StandInMixinService.transformerFactory.createTransformer();
        inst.addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain,
                                    byte[] bytes) {
                if (loader == null || name == null || redefined != null) return null;
                for (String prefix : SKIP) if (name.startsWith(prefix)) return null;
                try {
                    byte[] out = transformer.transformClassBytes(dotted(name), dotted(name), bytes);
                    return out == bytes ? null : out;
                } catch (Throwable t) {
                    // Mixin has logged the cause; the class loads without its mixins.
                    LOG.error("Mixins not applied to {}: {}", dotted(name), t.toString());
                    return null;
                }
            }
        });
        LOG.info("Loaded mods {}, mixin configs {}", mods.ids(), mods.mixinConfigs());
    }

    private static String dotted(String internalName) {
        return internalName.replace('/', '.');
    }
}
