// Stand-in for Forge's mod loader. Constructs each @Mod with its mod bus current, registers the @Mod.EventBusSubscriber
// classes beside it (client and integrated server alike), fires registration, reads assets/*/lang/en_us.json, data/** and tags.
package net.minecraftforge.fml;

import com.google.gson.*;
import java.io.IOException;
import java.net.*;
import java.nio.file.*;
import java.util.*;
import java.util.stream.Stream;
import net.minecraft.locale.Language;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.Bootstrap;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.*;

public class ModLoader {
    private static final Map<String, JsonObject> DATA = new TreeMap<>();
    private static boolean loaded;

    public static synchronized void load(String... packages) {
        if (loaded) return;
        loaded = true;
        try {
            Bootstrap.bootStrap();
            List<EventBus> modBuses = new ArrayList<>();
            for (String pkg : packages) {
                List<Class<?>> classes = new ArrayList<>();
                for (Path root : roots(pkg.replace('.', '/'))) for (Path file : files(root)) {
                    String rel = root.relativize(file).toString().replace('/', '.');
                    if (rel.endsWith(".class")) classes.add(Class.forName(pkg + "." + rel.substring(0, rel.length() - 6)));
                }
                EventBus modBus = new EventBus();
                for (Class<?> c : classes) {
                    if (!c.isAnnotationPresent(Mod.class)) continue;
                    FMLJavaModLoadingContext.set(new FMLJavaModLoadingContext(modBus));
                    c.getConstructor().newInstance();
                }
                FMLJavaModLoadingContext.set(null);
                modBuses.add(modBus);
                for (Class<?> c : classes) {
                    Mod.EventBusSubscriber sub = c.getAnnotation(Mod.EventBusSubscriber.class);
                    if (sub != null && Arrays.asList(sub.value()).contains(Dist.CLIENT))
                        (sub.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(c);
                }
            }
            modBuses.forEach(bus -> bus.post(new RegisterEvent()));
            // Loads only en_us, whereas a Minecraft client set to another language also loads that
            // language's file on top of it.
            for (Path root : roots("assets")) for (Path file : files(root))
                if (file.endsWith("lang/en_us.json"))
                    read(file).entrySet().forEach(e -> Language.put(e.getKey(), e.getValue().getAsString()));
            for (Path root : roots("data")) for (Path file : files(root))
                if (file.toString().endsWith(".json")) DATA.put(root.relativize(file).toString(), read(file));
            for (ForgeRegistry<?> registry : List.of(ForgeRegistries.ITEMS, ForgeRegistries.BLOCKS, ForgeRegistries.ENTITY_TYPES)) tags(registry);
        } catch (ReflectiveOperationException | IOException | URISyntaxException e) {
            throw new IllegalStateException("Mod loading failed", e);
        }
    }

    public static JsonObject data(String namespace, String path) { return DATA.get(namespace + "/" + path); }

    public static Map<ResourceLocation, JsonObject> listData(String folder) {
        Map<ResourceLocation, JsonObject> found = new TreeMap<>();
        DATA.forEach((key, json) -> {
            String ns = key.substring(0, key.indexOf('/'));
            String rest = key.substring(ns.length() + 1);
            if (rest.startsWith(folder + "/"))
                found.put(new ResourceLocation(ns, rest.substring(folder.length() + 1, rest.length() - 5)), json);
        });
        return found;
    }

    private static <V> void tags(ForgeRegistry<V> registry) {
        // Reads each values entry only as a plain id and skips ids missing from the registry; the
        // replace flag is ignored, whereas Minecraft honours it and fails a tag whose required
        // entries are missing.
        listData("tags/" + registry.tagFolder).forEach((id, json) -> {
            for (JsonElement value : json.getAsJsonArray("values")) {
                V entry = registry.getValue(new ResourceLocation(value.getAsString()));
                if (entry != null) registry.tag(id).add(entry);
            }
        });
    }

    private static List<Path> roots(String name) throws IOException, URISyntaxException {
        List<Path> roots = new ArrayList<>();
        for (URL url : Collections.list(ModLoader.class.getClassLoader().getResources(name)))
            if (url.getProtocol().equals("file")) roots.add(Path.of(url.toURI()));
        return roots;
    }

    private static List<Path> files(Path root) throws IOException {
        try (Stream<Path> walk = Files.walk(root)) {
            return walk.filter(Files::isRegularFile).toList();
        }
    }

    private static JsonObject read(Path file) throws IOException {
        return JsonParser.parseString(Files.readString(file)).getAsJsonObject();
    }
}
