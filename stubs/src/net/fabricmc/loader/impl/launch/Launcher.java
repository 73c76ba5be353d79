// Stand-in for Fabric Loader's launcher: boots Mixin, loads game and mod classes through a class loader that weaves the mods' mixins, then starts the mods.
package net.fabricmc.loader.impl.launch;

import com.llamalad7.mixinextras.MixinExtrasBootstrap;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import org.junit.platform.launcher.LauncherSessionListener;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public final class Launcher {
    private static final String[] PARENT_FIRST = {"java.", "jdk.", "sun.", "org.spongepowered.", "org.objectweb.",
            "com.llamalad7.", "kotlin.", "org.junit.", "org.opentest4j.", "org.apiguardian.", Launcher.class.getPackageName() + "."};
    static final ClassLoader CLASS_PATH = Launcher.class.getClassLoader();
    static IMixinTransformer transformer;
    static ClassLoader gameLoader;

    /** Starts the mods, then runs the main class named first, with the rest of the arguments. */
    public static void main(String[] args) throws Throwable {
        Class.forName(args[0], true, boot()).getMethod("main", String[].class)
                .invoke(null, (Object) Arrays.copyOfRange(args, 1, args.length));
    }

    public static synchronized ClassLoader boot() throws ReflectiveOperationException {
        if (gameLoader == null) {
            gameLoader = new GameClassLoader();
            Thread.currentThread().setContextClassLoader(gameLoader);
            MixinBootstrap.init();
            MixinExtrasBootstrap.init();
            Class.forName("net.fabricmc.loader.api.FabricLoader", true, gameLoader).getMethod("launch").invoke(null);
        }
        return gameLoader;
    }

    static byte[] classBytes(String name) throws ClassNotFoundException {
        try (InputStream in = CLASS_PATH.getResourceAsStream(name.replace('.', '/') + ".class")) {
            if (in == null) {
                throw new ClassNotFoundException(name);
            }
            return in.readAllBytes();
        } catch (IOException e) {
            throw new ClassNotFoundException(name, e);
        }
    }

    /** Boots the game for a JUnit session, so that the test classes load through the game's class loader. */
    public static final class TestSession implements LauncherSessionListener {
        public TestSession() throws ReflectiveOperationException { Thread.currentThread().setContextClassLoader(boot()); }
    }

    private static final class GameClassLoader extends ClassLoader {
        GameClassLoader() {
            super(CLASS_PATH);
        }

        @Override
        protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
            if (Arrays.stream(PARENT_FIRST).anyMatch(name::startsWith)) {
                return super.loadClass(name, resolve);
            }
            synchronized (getClassLoadingLock(name)) {
                Class<?> loaded = findLoadedClass(name);
                if (loaded == null) {
                    byte[] bytes = transformer.transformClassBytes(name, name, classBytes(name));
                    loaded = defineClass(name, bytes, 0, bytes.length);
                }
                return loaded;
            }
        }
    }
}
