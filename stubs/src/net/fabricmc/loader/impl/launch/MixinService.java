// Stand-in for Fabric Loader's Mixin service: Mixin reads classes and resources from the class path and loads them through the game's class loader.
package net.fabricmc.loader.impl.launch;

import java.io.InputStream;
import java.net.URL;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.platform.container.ContainerHandleVirtual;
import org.spongepowered.asm.launch.platform.container.IContainerHandle;
import org.spongepowered.asm.mixin.transformer.IMixinTransformerFactory;
import org.spongepowered.asm.service.IClassBytecodeProvider;
import org.spongepowered.asm.service.IClassProvider;
import org.spongepowered.asm.service.IClassTracker;
import org.spongepowered.asm.service.IGlobalPropertyService;
import org.spongepowered.asm.service.IMixinAuditTrail;
import org.spongepowered.asm.service.IMixinInternal;
import org.spongepowered.asm.service.IPropertyKey;
import org.spongepowered.asm.service.ITransformerProvider;
import org.spongepowered.asm.service.MixinServiceAbstract;

public final class MixinService extends MixinServiceAbstract implements IClassProvider, IClassBytecodeProvider {
    public String getName() { return "StandIn"; }

    public boolean isValid() { return true; }

    public IClassProvider getClassProvider() { return this; }

    public IClassBytecodeProvider getBytecodeProvider() { return this; }

    public ITransformerProvider getTransformerProvider() { return null; }

    public IClassTracker getClassTracker() { return null; }

    public IMixinAuditTrail getAuditTrail() { return null; }

    public Collection<String> getPlatformAgents() { return List.of(); }

    public IContainerHandle getPrimaryContainer() { return new ContainerHandleVirtual(getName()); }

    public InputStream getResourceAsStream(String name) { return Launcher.CLASS_PATH.getResourceAsStream(name); }

    public void offer(IMixinInternal internal) {
        if (internal instanceof IMixinTransformerFactory factory) {
            Launcher.transformer = factory.createTransformer();
        }
        super.offer(internal);
    }

    public URL[] getClassPath() { return new URL[0]; }

    public Class<?> findClass(String name) throws ClassNotFoundException { return Class.forName(name, true, Launcher.gameLoader); }

    public Class<?> findClass(String name, boolean initialize) throws ClassNotFoundException { return Class.forName(name, initialize, Launcher.gameLoader); }

    public Class<?> findAgentClass(String name, boolean initialize) throws ClassNotFoundException { return Class.forName(name, initialize, Launcher.CLASS_PATH); }

    public ClassNode getClassNode(String name) throws ClassNotFoundException { return getClassNode(name, true); }

    /**
     * runTransformers is ignored here: the node is always read from the class path's bytes, though
     * Mixin's contract asks for transformers to run when it is true.
     */
    public ClassNode getClassNode(String name, boolean runTransformers) throws ClassNotFoundException { return getClassNode(name, runTransformers, 0); }

    public ClassNode getClassNode(String name, boolean runTransformers, int readerFlags) throws ClassNotFoundException {
        ClassNode node = new ClassNode();
        new ClassReader(Launcher.classBytes(name)).accept(node, readerFlags);
        return node;
    }

    /** Mixin's global properties, kept in a map. */
    public static final class Properties implements IGlobalPropertyService {
        private final Map<String, Object> values = new HashMap<>();

        private record Key(String name) implements IPropertyKey {
        }

        public IPropertyKey resolveKey(String name) { return new Key(name); }

        public <T> T getProperty(IPropertyKey key) { return getProperty(key, null); }

        public void setProperty(IPropertyKey key, Object value) { values.put(((Key) key).name, value); }

        @SuppressWarnings("unchecked")
        public <T> T getProperty(IPropertyKey key, T defaultValue) { return (T) values.getOrDefault(((Key) key).name, defaultValue); }

        public String getPropertyString(IPropertyKey key, String defaultValue) { return getProperty(key, defaultValue); }
    }
}
