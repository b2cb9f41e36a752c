package peltavio.mixin;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import tc4revival.content.HoverFlight;

import peltavio.TMArmor;

@Mixin(value = Player.class, remap = false)
public class VoidwalkerMovementMixin {
    // Airborne forward movement with the boots on (and not in creative flight) gets a fixed air speed
    @Inject(method = {"getFlyingSpeed", "m_274460_"}, at = @At("RETURN"), cancellable = true, require = 1)
    private void tm$airSpeed(CallbackInfoReturnable<Float> callback) {
        // The cast through Object is needed because the compiler doesn't treat the mixin as a
        // Player.
        Player player = (Player) (Object) this;
        // Failing any check returns early and leaves the original flying speed.
        if (!(player.f_20902_ > 0.0F) || player.m_20096_() || player.m_150110_().f_35935_
                || !(player.m_6844_(EquipmentSlot.FEET).m_41720_() instanceof TMArmor.Boots)) return;
        // HoverFlight wins with 0.03; otherwise sprinting picks 0.045 over the default 0.04.
        callback.setReturnValue(HoverFlight.active(player) ? 0.03F : player.m_20142_() ? 0.045F : 0.04F);
    }
}
