/*
 * Replaces the research category background texture after the original method returns. Only the
 * category keyed "TAINTEDMAGIC" is affected, and only while TMConfig.CUSTOM_BACKGROUND is on.
 */
package peltavio.mixin;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import tc4revival.research.ResearchCatalog;

import peltavio.TMConfig;

@Mixin(value = ResearchCatalog.Category.class, remap = false)
public class ResearchBackgroundMixin {
    @Inject(method = "background", at = @At("RETURN"), cancellable = true)
    private void tm$background(CallbackInfoReturnable<String> callback) {
        // Casting through Object lets the mixin treat itself as the target Category at runtime.
        if (((ResearchCatalog.Category) (Object) this).key().equals("TAINTEDMAGIC") && TMConfig.CUSTOM_BACKGROUND.get())
            callback.setReturnValue("taintedmagic:textures/gui/gui_tm_researchback.png");
    }
}
