// Stand-in for the Mixin runtime: copies the @Inject handlers of a mixin config's classes into their targets as they load, and calls them.
package net.minecraftforge.fml.loading;

import java.io.*;
import java.lang.instrument.*;
import java.lang.reflect.*;
import java.nio.charset.StandardCharsets;
import java.security.ProtectionDomain;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

import com.google.gson.*;

import net.bytebuddy.agent.ByteBuddyAgent;
import org.objectweb.asm.*;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.*;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

public class MixinHooks {
    private static final Map<String, List<MethodNode>> COPIES = new ConcurrentHashMap<>();
    private static final Map<Class<?>, List<Method>> HANDLERS = new ConcurrentHashMap<>();
    private static Instrumentation instrumentation;

    public static synchronized void install() {
        if (instrumentation != null) return;
        instrumentation = ByteBuddyAgent.install();
        instrumentation.addTransformer(new ClassFileTransformer() {
            @Override public byte[] transform(ClassLoader loader, String name, Class<?> old, ProtectionDomain domain, byte[] bytes) {
                List<MethodNode> copies = name == null ? null : COPIES.get(name);
                try { return copies == null ? null : merge(bytes, copies); }
                catch (RuntimeException e) { e.printStackTrace(); return null; }
            }
        });
    }

    public static synchronized void addConfig(String resource) throws java.io.IOException {
        ClassLoader loader = MixinHooks.class.getClassLoader();
        JsonObject config;
        try (InputStream in = loader.getResourceAsStream(resource)) { config = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject(); }
        Set<String> loaded = Arrays.stream(instrumentation.getAllLoadedClasses()).map(c -> c.getName().replace('.', '/')).collect(Collectors.toSet());
        for (JsonElement entry : config.getAsJsonArray("mixins")) {
            String mixin = (config.get("package").getAsString() + "." + entry.getAsString()).replace('.', '/');
            ClassNode node = new ClassNode();
            try (InputStream in = loader.getResourceAsStream(mixin + ".class")) { new ClassReader(in).accept(node, 0); }
            for (AnnotationNode a : node.invisibleAnnotations)
                if (a.desc.equals("Lorg/spongepowered/asm/mixin/Mixin;"))
                    for (Object t : (List<?>) a.values.get(a.values.indexOf("value") + 1)) {
                        String target = ((Type) t).getInternalName();
                        if (loaded.contains(target)) throw new IllegalStateException("Mixin target " + target + " loaded before " + mixin);
                        List<MethodNode> copies = COPIES.computeIfAbsent(target, k -> new ArrayList<>());
                        // Only methods are copied, not fields, interfaces or the static
                        // initialiser; real Mixin also merges a mixin's fields and interfaces into
                        // the target.
                        for (MethodNode m : node.methods) if (!m.name.startsWith("<")) copies.add(retarget(m, mixin, target));
                    }
        }
    }

    private static MethodNode retarget(MethodNode m, String from, String to) {
        MethodNode copy = new MethodNode(m.access, m.name, m.desc, m.signature, m.exceptions.toArray(new String[0]));
        m.accept(copy);
        copy.localVariables = null;
        for (AbstractInsnNode i : copy.instructions) {
            if (i instanceof MethodInsnNode c && c.owner.equals(from)) c.owner = to;
            else if (i instanceof FieldInsnNode f && f.owner.equals(from)) f.owner = to;
            else if (i instanceof TypeInsnNode t && t.desc.equals(from)) t.desc = to;
            else if (i instanceof FrameNode f) { f.local = swap(f.local, from, to); f.stack = swap(f.stack, from, to); }
        }
        return copy;
    }

    private static List<Object> swap(List<Object> types, String from, String to) { return types == null ? null : types.stream().map(o -> from.equals(o) ? to : o).toList(); }

    private static byte[] merge(byte[] bytes, List<MethodNode> copies) {
        ClassNode node = new ClassNode();
        new ClassReader(bytes).accept(node, 0);
        node.methods.addAll(copies);
        ClassWriter out = new ClassWriter(0);
        node.accept(out);
        return out.toByteArray();
    }

    /**
     * Handlers run only where target code calls this method; real Mixin weaves the callback calls
     * into the target method's bytecode itself.
     */
    public static boolean inject(Object self, Class<?> owner, String method, boolean atReturn, CallbackInfoReturnable<?> cir, Object... args) {
        Object[] all = Arrays.copyOf(args, args.length + 1);
        all[args.length] = cir;
        for (Method m : HANDLERS.computeIfAbsent(owner, MixinHooks::handlers)) {
            Inject inject = m.getAnnotation(Inject.class);
            // Only the first @At is read, and only HEAD and RETURN; real Mixin supports other
            // injection points, shifts and selectors with descriptors.
            if (!Arrays.asList(inject.method()).contains(method) || !inject.at()[0].value().equals(atReturn ? "RETURN" : "HEAD") || m.getParameterCount() != all.length) continue;
            try { m.invoke(self, all); }
            catch (IllegalAccessException e) { throw new IllegalStateException(e); }
            catch (InvocationTargetException e) {
                if (e.getCause() instanceof Error err) throw err;
                throw e.getCause() instanceof RuntimeException r ? r : new RuntimeException(e.getCause());
            }
            if (cir.isCancelled()) break;
        }
        return cir.isCancelled();
    }

    private static List<Method> handlers(Class<?> owner) {
        List<Method> found = new ArrayList<>();
        for (Method m : owner.getDeclaredMethods()) if (m.isAnnotationPresent(Inject.class)) { m.setAccessible(true); found.add(m); }
        return found;
    }
}
