// Stand-in for Minecraft 1.20.1 net.minecraft.world.effect.MobEffects.
package net.minecraft.world.effect;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class MobEffects {
    public static final MobEffect f_19596_ = register("speed", MobEffectCategory.BENEFICIAL), f_19597_ = register("slowness", MobEffectCategory.HARMFUL),
        f_19604_ = register("nausea", MobEffectCategory.HARMFUL), f_19605_ = register("regeneration", MobEffectCategory.BENEFICIAL),
        f_19606_ = register("resistance", MobEffectCategory.BENEFICIAL), f_19612_ = register("hunger", MobEffectCategory.HARMFUL),
        f_19613_ = register("weakness", MobEffectCategory.HARMFUL), f_19614_ = register("poison", MobEffectCategory.HARMFUL),
        f_19615_ = register("wither", MobEffectCategory.HARMFUL);
    static MobEffect register(String id, MobEffectCategory category) {
        // The color is always 0 here; each Minecraft effect has its own color.
        MobEffect effect = new MobEffect(category, 0);
        ForgeRegistries.MOB_EFFECTS.register(new ResourceLocation(id), effect);
        return effect;
    }
}
