// Stand-in for Minecraft 1.20.1 net.minecraft.world.damagesource.DamageSources.
package net.minecraft.world.damagesource;

import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.fml.loading.MixinHooks;

import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

public class DamageSources {
    private final Registry<DamageType> types;
    public DamageSources(RegistryAccess access) { types = access.m_175515_(Registries.f_268580_); }
    public DamageSource source(ResourceKey<DamageType> key, Entity direct, Entity causing) { return new DamageSource(types.m_246971_(key), direct, causing); }
    public DamageSource m_269075_(Player player) {
        CallbackInfoReturnable<DamageSource> cir = new CallbackInfoReturnable<>("m_269075_", true);
        if (MixinHooks.inject(this, DamageSources.class, "m_269075_", false, cir, player)) return cir.getReturnValue();
        return source(DamageTypes.f_268464_, player, player);
    }
    public DamageSource m_269104_(Entity projectile, Entity thrower) { return source(DamageTypes.THROWN, projectile, thrower); }
    /**
     * Builds a new source on each call, where the game hands back one source cached at
     * construction.
     */
    public DamageSource m_269425_() { return source(DamageTypes.MAGIC, null, null); }
}
