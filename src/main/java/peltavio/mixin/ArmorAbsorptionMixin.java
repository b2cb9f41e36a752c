/*
 * Takes over both static checks in FortressProtection at their start: when TMProtection.applies
 * accepts the wearer, the protection is reported as applying and the absorbed amount comes from
 * TMProtection.absorb. For any other wearer the callback is left alone and the original methods
 * run unchanged.
 */
package peltavio.mixin;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import tc4revival.content.FortressProtection;

import peltavio.TMProtection;

@Mixin(value = FortressProtection.class, remap = false)
public class ArmorAbsorptionMixin {
    @Inject(method = "applies", at = @At("HEAD"), cancellable = true)
    private static void tm$applies(LivingEntity wearer, CallbackInfoReturnable<Boolean> callback) {
        // Only ever forces true; a false from TMProtection leaves the original applies result in
        // place.
        if (TMProtection.applies(wearer)) callback.setReturnValue(true);
    }

    @Inject(method = "absorb", at = @At("HEAD"), cancellable = true)
    private static void tm$absorb(LivingEntity wearer, DamageSource source, float amount, CallbackInfoReturnable<Float> callback) {
        // The same TMProtection.applies test gates absorb, so both checks agree on which wearers
        // get the replacement.
        if (TMProtection.applies(wearer)) callback.setReturnValue(TMProtection.absorb(wearer, source, amount));
    }
}
