// Stand-in for Forge's server launch: FML mod loading, data loading and the GameTest server, run in this process.
package net.minecraftforge.server;

import java.io.*;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.function.BiConsumer;
import java.util.stream.Stream;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.core.file.FileNotFoundAction;
import com.electronwill.nightconfig.toml.TomlParser;
import com.google.gson.*;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.gametest.framework.GameTest;
import net.minecraft.gametest.framework.GameTestAssertException;
import net.minecraft.gametest.framework.GameTestHelper;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.tags.TagKey;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.event.*;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.*;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.MixinHooks;
import net.minecraftforge.gametest.GameTestHolder;
import net.minecraftforge.registries.*;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.*;
import top.theillusivec4.curios.api.CuriosApi;

public class ServerMain {
    public record Result(int passed, int failed, List<String> lines) {}
    private static final ClassLoader LOADER = ServerMain.class.getClassLoader();
    private static final Map<String, FMLJavaModLoadingContext> MODS = new LinkedHashMap<>();
    private static final Map<String, List<Class<?>>> ANNOTATED = new LinkedHashMap<>();
    private static final List<String> DATA = new ArrayList<>();
    private static boolean loaded;
    private static int areas;

    public static void main(String[] args) throws Exception { System.exit(start(args).failed() == 0 ? 0 : 1); }

    public static synchronized Result start(String... args) throws Exception {
        if (!loaded) { loaded = true; load(args); }
        return runTests(ServerLifecycleHooks.server);
    }

    private static void load(String[] args) throws Exception {
        MixinHooks.install();
        URL modsToml = LOADER.getResource("META-INF/mods.toml");
        Config toml = new TomlParser().parse(modsToml);
        // as Forge 47 does, the mixin configs come from the MixinConfigs entry of the mod file's manifest
        try (InputStream in = new URL(modsToml, "MANIFEST.MF").openStream()) {
            String configs = new java.util.jar.Manifest(in).getMainAttributes().getValue("MixinConfigs");
            if (configs != null) for (String config : configs.split(",")) MixinHooks.addConfig(config.trim());
        }
        List<String> order = new ArrayList<>();
        for (Config mod : toml.<List<Config>>get("mods")) {
            String id = mod.get("modId");
            // Every listed dependency is put first here, whatever its ordering field says; Forge
            // sorts only by the declared BEFORE and AFTER orderings.
            for (Config dep : toml.<List<Config>>getOrElse(List.of("dependencies", id), List.of())) order.add(dep.get("modId"));
            order.add(id);
        }
        scan();
        net.minecraft.server.Bootstrap.bootStrap();
        for (String id : order) // 1: construct the listed mods that have a @Mod class, dependencies first
            for (Class<?> c : annotated(Mod.class))
                if (c.getAnnotation(Mod.class).value().equals(id) && !MODS.containsKey(id)) {
                    MODS.put(id, new FMLJavaModLoadingContext(id));
                    c.getDeclaredConstructor().newInstance();
                }
        for (Class<?> c : annotated(Mod.EventBusSubscriber.class)) { // 2: both buses, both sides
            Mod.EventBusSubscriber s = c.getAnnotation(Mod.EventBusSubscriber.class);
            // A subscriber with no modid is never registered here; Forge falls back to the mod
            // that owns the class.
            FMLJavaModLoadingContext mod = MODS.get(s.modid());
            if (mod != null) (s.bus() == Mod.EventBusSubscriber.Bus.MOD ? mod.getModEventBus() : MinecraftForge.EVENT_BUS).register(c);
        }
        for (IForgeRegistry<?> r : List.copyOf(ForgeRegistries.all())) postToMods(new RegisterEvent(r)); // 3: in declared order, blocks, items, the rest
        // Forge reads server configs from the world's serverconfig folder and writes a default
        // file when one is missing; nothing is written here.
        Path configDir = Path.of(args.length > 0 ? args[0] : System.getProperty("forge.configDir", "config"));
        for (ModConfig c : ModLoadingContext.get().configs) // 4: server config from TOML when present, else defaults
            c.spec().load(new TomlParser().parse(configDir.resolve(c.fileName()), FileNotFoundAction.READ_NOTHING));
        MinecraftServer server = ServerLifecycleHooks.server = new MinecraftServer();
        // Data loads before common setup here; in Forge, common setup runs during mod loading, and
        // data packs load later, when the server starts.
        loadData(server); // 5
        setup(new FMLCommonSetupEvent()); // 7 (6, the mixins, applied as their targets loaded)
        // client side: the stand-in client starts, then client setup and the client registration events
        net.minecraft.client.Minecraft.startStandIn();
        setup(new FMLClientSetupEvent());
        postToMods(new EntityRenderersEvent.RegisterRenderers());
        postToMods(new ModelEvent.RegisterAdditional());
        postToMods(new RegisterColorHandlersEvent.Item());
        report();
    }

    private static void postToMods(Event event) { MODS.values().forEach(m -> m.getModEventBus().post(event)); }
    /**
     * Mods get these events one after another on this thread; Forge dispatches them to mods in
     * parallel.
     */
    private static void setup(ParallelDispatchEvent event) { postToMods(event); event.runWork(); }
    private static List<Class<?>> annotated(Class<?> annotation) { return ANNOTATED.getOrDefault(annotation.getName(), List.of()); }

    private static void scan() throws Exception {
        List<String> wanted = Stream.of(Mod.class, Mod.EventBusSubscriber.class, GameTestHolder.class).map(Class::getName).toList();
        for (URL url : Collections.list(LOADER.getResources(""))) {
            if (!url.getProtocol().equals("file")) continue;
            Path root = Path.of(url.toURI());
            List<Path> files;
            try (Stream<Path> walk = Files.walk(root)) { files = walk.filter(Files::isRegularFile).sorted().toList(); }
            for (Path f : files) {
                String rel = root.relativize(f).toString().replace('\\', '/');
                if (rel.startsWith("data/")) DATA.add(rel);
                if (!rel.endsWith(".class")) continue;
                ClassNode node = new ClassNode();
                new ClassReader(Files.readAllBytes(f)).accept(node, ClassReader.SKIP_CODE);
                if (node.visibleAnnotations != null) for (AnnotationNode a : node.visibleAnnotations) {
                    String type = org.objectweb.asm.Type.getType(a.desc).getClassName();
                    if (wanted.contains(type)) ANNOTATED.computeIfAbsent(type, k -> new ArrayList<>()).add(Class.forName(node.name.replace('/', '.'), false, LOADER));
                }
            }
        }
    }

    private static void loadData(MinecraftServer server) throws Exception {
        Registry<DamageType> damage = server.m_206579_().m_175515_(Registries.f_268580_);
        data("damage_type", (id, json) -> damage.register(ResourceKey.m_135785_(Registries.f_268580_, id),
                new DamageType(json.get("message_id").getAsString(), json.get("exhaustion").getAsFloat())));
        data("tags/damage_type", (id, json) -> {
            // Tag entries are taken as plain ids; vanilla tags also accept #tag references, object
            // entries with a required flag, and a replace flag.
            for (JsonElement v : json.getAsJsonArray("values"))
                damage.bindTag(TagKey.m_203882_(Registries.f_268580_, id), ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation(v.getAsString())));
        });
        data("recipes", (id, json) -> {
            var serializer = ForgeRegistries.RECIPE_SERIALIZERS.getValue(new ResourceLocation(json.get("type").getAsString()));
            // Forge's conditions key is not checked here, so conditional recipes load regardless.
            if (serializer == null) System.out.println("Skipped recipe " + id + ": unknown type " + json.get("type"));
            else server.m_129894_().add(serializer.m_6729_(id, json));
        });
        data("tags/blocks", (id, json) -> {
            for (JsonElement v : json.getAsJsonArray("values")) ForgeRegistries.BLOCKS.getValue(new ResourceLocation(v.getAsString())).tags.add(TagKey.m_203882_(Registries.f_256747_, id));
        });
        data("loot_tables", server.lootTables::put);
        data("curios/slots", (id, json) -> CuriosApi.addSlot(id.m_135815_(), json.get("size").getAsInt()));
    }

    private static void data(String folder, BiConsumer<ResourceLocation, JsonObject> load) throws Exception {
        for (String rel : DATA) {
            String[] p = rel.split("/", 3); // data, namespace, rest
            if (p.length < 3 || !p[2].startsWith(folder + "/") || !p[2].endsWith(".json")) continue;
            JsonObject json;
            try (Reader in = new InputStreamReader(LOADER.getResourceAsStream(rel), StandardCharsets.UTF_8)) { json = JsonParser.parseReader(in).getAsJsonObject(); }
            load.accept(new ResourceLocation(p[1], p[2].substring(folder.length() + 1, p[2].length() - 5)), json);
        }
    }

    private static void report() {
        for (IForgeRegistry<?> r : ForgeRegistries.all()) {
            Map<String, Integer> counts = new LinkedHashMap<>();
            r.getEntries().forEach(e -> counts.merge(e.getKey().m_135827_(), 1, Integer::sum));
            counts.remove("minecraft");
            if (!counts.isEmpty()) System.out.println("Registered " + r.getRegistryName() + ": " + counts);
        }
        for (CreativeModeTab tab : ForgeRegistries.CREATIVE_MODE_TABS.getValues())
            System.out.println("Creative tab " + ForgeRegistries.CREATIVE_MODE_TABS.getKey(tab) + ", icon " + tab.m_40787_().m_41720_() + ": " + tab.m_260957_().stream().map(ItemStack::m_41720_).toList());
        ModLoadingContext.get().configs.forEach(c -> System.out.println("Config " + c.fileName() + ": " + c.spec()));
        System.out.println("Forge event bus: " + MinecraftForge.EVENT_BUS);
        MODS.forEach((id, m) -> System.out.println("Mod " + id + " bus: " + m.getModEventBus()));
    }

    private static Result runTests(MinecraftServer server) {
        List<String> lines = new ArrayList<>();
        int passed = 0, failed = 0;
        for (Class<?> holder : annotated(GameTestHolder.class))
            for (Method m : Arrays.stream(holder.getMethods()).filter(m -> m.isAnnotationPresent(GameTest.class)).sorted(Comparator.comparing(Method::getName)).toList()) {
                String name = (holder.getSimpleName() + "." + m.getName()).toLowerCase(), failure = null;
                // Each test gets a fresh spot 32 blocks further along x, and no structure template
                // is placed, unlike in the GameTest framework.
                GameTestHelper helper = new GameTestHelper(server.m_129783_(), new BlockPos(32 * areas++, 64, 0));
                // The test method runs once and must have succeeded when it returns; the GameTest
                // framework instead ticks the level until the test succeeds or times out.
                try { m.invoke(null, helper); } catch (InvocationTargetException e) {
                    failure = e.getCause() instanceof GameTestAssertException a ? a.getMessage() : String.valueOf(e.getCause());
                    if (!(e.getCause() instanceof GameTestAssertException)) e.getCause().printStackTrace();
                } catch (IllegalAccessException e) { failure = e.toString(); }
                if (failure == null && !helper.succeeded) failure = "ended without succeeding";
                if (failure == null) passed++; else failed++;
                lines.add(failure == null ? name + " passed" : name + " failed: " + failure);
                System.out.println(lines.get(lines.size() - 1));
            }
        lines.add(passed + " passed, " + failed + " failed");
        System.out.println(lines.get(lines.size() - 1));
        return new Result(passed, failed, lines);
    }
}
