// Stand-in for Fabric Loader: the mods are read from each fabric.mod.json on the class path.
package net.fabricmc.loader.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import net.fabricmc.api.ModInitializer;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;

public final class FabricLoader {
    private static FabricLoader instance;
    private final Map<String, LoadedMod> mods = new LinkedHashMap<>();

    private FabricLoader() throws IOException {
        for (URL url : Collections.list(FabricLoader.class.getClassLoader().getResources("fabric.mod.json"))) {
            try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                LoadedMod mod = new LoadedMod(JsonParser.parseReader(reader).getAsJsonObject());
                mods.put(mod.getId(), mod);
            }
        }
    }

    /**
     * Gives null until launch has run, whereas Fabric Loader's getInstance always has its loader.
     */
    public static FabricLoader getInstance() { return instance; }

    public Path getConfigDir() { return Path.of("config").toAbsolutePath(); }

    public boolean isModLoaded(String id) { return mods.containsKey(id); }

    public Optional<ModContainer> getModContainer(String id) { return Optional.ofNullable(mods.get(id)); }

    /**
     * Only mods with a fabric.mod.json on the class path are listed, so built-in ones that Fabric
     * Loader lists, such as minecraft, are absent here, and isModLoaded is false for them.
     */
    public Collection<ModContainer> getAllMods() { return List.copyOf(mods.values()); }

    /**
     * Called once by the stand-in launcher, inside the game's class loader: hands each mod's mixin
     * configs to Mixin, enters the game's phase, then runs each mod's main entrypoints.
     */
    public static void launch() throws IOException, ReflectiveOperationException {
        instance = new FabricLoader();
        instance.mods.values().forEach(mod -> mod.strings("mixins").forEach(Mixins::addConfiguration));
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        for (LoadedMod mod : instance.mods.values()) {
            JsonObject entrypoints = mod.json.getAsJsonObject("entrypoints");
            // Each main entrypoint is built by its public no-argument constructor, whereas Fabric
            // Loader also takes method references and language adapters.
            for (String main : entrypoints == null ? List.<String>of() : LoadedMod.strings(entrypoints.get("main"))) {
                ((ModInitializer) Class.forName(main).getConstructor().newInstance()).onInitialize();
            }
        }
    }

    private record LoadedMod(JsonObject json) implements ModContainer, ModMetadata {
        static List<String> strings(JsonElement array) {
            List<String> values = new ArrayList<>();
            if (array != null) {
                array.getAsJsonArray().forEach(e -> values.add(e.isJsonObject() ? e.getAsJsonObject().get("name").getAsString() : e.getAsString()));
            }
            return values;
        }

        List<String> strings(String key) { return strings(json.get(key)); }

        String string(String key) { return json.has(key) ? json.get(key).getAsString() : ""; }

        public ModMetadata getMetadata() { return this; }

        public String getId() { return string("id"); }

        public String getName() { return json.has("name") ? string("name") : getId(); }

        public String getDescription() { return string("description"); }

        public Collection<Person> getAuthors() { return strings("authors").stream().<Person>map(name -> () -> name).toList(); }

        public Version getVersion() { return () -> string("version"); }
    }
}
