/*
 * Changes the damage source built for a player's attack, returning KatanaItem.source when the
 * stack from m_21205_ is a KatanaItem whose tag has an "inscription" key. Any other stack falls
 * through to the normal source.
 */
package peltavio.mixin;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import peltavio.KatanaItem;

@Mixin(value = DamageSources.class, remap = false)
public class KatanaDamageMixin {
    /**
     * With remap off, both names are listed so the injection can match either method name in
     * DamageSources.
     */
    @Inject(method = {"playerAttack", "m_269075_"}, at = @At("HEAD"), cancellable = true)
    private void tm$katanaSource(Player player, CallbackInfoReturnable<DamageSource> callback) {
        ItemStack stack = player.m_21205_();
        // The m_41782_ test runs before m_41783_, so the tag is read only on stacks that pass it.
        if (stack.m_41720_() instanceof KatanaItem && stack.m_41782_() && stack.m_41783_().m_128441_("inscription")) {
            callback.setReturnValue(KatanaItem.source(player, stack));
        }
    }
}
