// Stand-in for Minecraft 1.20.1 net.minecraft.world.damagesource.DamageTypes: the vanilla damage types the stand-ins use.
package net.minecraft.world.damagesource;

import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.DamageTypeTags;

public class DamageTypes {
    public static final ResourceKey<DamageType> f_268464_ = key("player_attack"), f_268671_ = key("thorns"), MOB_ATTACK = key("mob_attack"),
        MAGIC = key("magic"), INDIRECT_MAGIC = key("indirect_magic"), THROWN = key("thrown"), GENERIC = key("generic"), FALL = key("fall"),
        IN_FIRE = key("in_fire"), EXPLOSION = key("explosion");
    static ResourceKey<DamageType> key(String name) { return ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation(name)); }
    public static void bootstrap(Registry<DamageType> registry) {
        // The message id is the key path and exhaustion is always 0.1; Minecraft uses ids like
        // inFire and gives magic 0.
        for (var key : List.of(f_268464_, f_268671_, MOB_ATTACK, MAGIC, INDIRECT_MAGIC, THROWN, GENERIC, FALL, IN_FIRE, EXPLOSION))
            registry.register(key, new DamageType(key.m_135782_().m_135815_(), 0.1f));
        for (var key : List.of(MAGIC, INDIRECT_MAGIC, GENERIC, FALL)) registry.bindTag(DamageTypeTags.f_268490_, key);
        registry.bindTag(DamageTypeTags.f_268745_, IN_FIRE);
        registry.bindTag(DamageTypeTags.f_268415_, EXPLOSION);
    }
}
