// Stand-in for the base mod's tc4revival.content.TCEffects (its mob effect register).
package tc4revival.content;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class TCEffects {
    public static final DeferredRegister<MobEffect> EFFECTS = DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, "thaumcraft");
    public static final RegistryObject<MobEffect> WARP_WARD = EFFECTS.register("warp_ward", () -> new MobEffect(MobEffectCategory.BENEFICIAL, 0xE8C6FF) {});
}
