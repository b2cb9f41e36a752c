// Stand-in for Minecraft 1.20.1 net.minecraft.network.chat.MutableComponent: literal or translatable text with siblings.
package net.minecraft.network.chat;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.Gson;

public class MutableComponent implements Component {
    private static Map<String, String> language;
    public final String text; public final boolean translatable;
    private final List<Component> siblings = new ArrayList<>();
    MutableComponent(String text, boolean translatable) { this.text = text; this.translatable = translatable; }
    public MutableComponent m_7220_(Component c) { siblings.add(c); return this; }
    public MutableComponent m_130946_(String s) { return m_7220_(Component.m_237113_(s)); }
    public String getString() {
        StringBuilder out = new StringBuilder(translatable ? language().getOrDefault(text, text) : text);
        siblings.forEach(s -> out.append(s.getString()));
        return out.toString();
    }
    // en_us of every namespace whose lang file is on the classpath
    @SuppressWarnings("unchecked")
    static synchronized Map<String, String> language() {
        if (language == null) {
            language = new HashMap<>();
            try {
                for (var url : Collections.list(MutableComponent.class.getClassLoader().getResources("assets")))
                    try (var namespaces = Files.list(Path.of(url.toURI()))) {
                        for (Path lang : namespaces.map(ns -> ns.resolve("lang/en_us.json")).filter(Files::exists).toList())
                            language.putAll(new Gson().fromJson(Files.readString(lang, StandardCharsets.UTF_8), Map.class));
                    }
            } catch (Exception e) { throw new RuntimeException(e); }
        }
        return language;
    }
    /**
     * Returns the display text, where Minecraft's toString prints the component's structure with
     * its style and siblings.
     */
    @Override public String toString() { return getString(); }
}
