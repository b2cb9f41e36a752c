// Stand-in for the base mod's tc4revival.content.FortressProtection (fortress armor damage absorption).
package tc4revival.content;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.loading.MixinHooks;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

public final class FortressProtection {
    public static final TagKey<DamageType> MAGIC = TagKey.m_203882_(Registries.f_268580_, new ResourceLocation("thaumcraft:magic"));
    static final EquipmentSlot[] SLOTS = { EquipmentSlot.FEET, EquipmentSlot.LEGS, EquipmentSlot.CHEST, EquipmentSlot.HEAD };

    @SubscribeEvent
    public static void hurt(LivingHurtEvent event) {
        if (applies(event.getEntity())) event.setAmount(absorb(event.getEntity(), event.getSource(), event.getAmount()));
    }

    public static boolean applies(LivingEntity wearer) {
        CallbackInfoReturnable<Boolean> cir = new CallbackInfoReturnable<>("applies", true);
        MixinHooks.inject(null, FortressProtection.class, "applies", false, cir, wearer);
        if (cir.isCancelled()) return cir.getReturnValue();
        for (ItemStack stack : wearer.m_6168_()) if (stack.m_41720_() instanceof FortressArmorItem) return true;
        return false;
    }

    public static float absorb(LivingEntity wearer, DamageSource source, float amount) {
        CallbackInfoReturnable<Float> cir = new CallbackInfoReturnable<>("absorb", true);
        MixinHooks.inject(null, FortressProtection.class, "absorb", false, cir, wearer, source, amount);
        if (cir.isCancelled()) return cir.getReturnValue();
        if (source.m_269533_(DamageTypeTags.f_268490_)) return amount;
        List<LegacyArmorAbsorption.Piece> pieces = new ArrayList<>();
        for (int i = 0; i < SLOTS.length; i++) {
            ItemStack stack = wearer.m_6844_(SLOTS[i]);
            if (stack.m_41720_() instanceof FortressArmorItem armor)
                pieces.add(new LegacyArmorAbsorption.Piece(i, 0, armor.m_40404_() / (source.m_269533_(MAGIC) ? 35.0 : 25.0), stack.m_41776_() + 1 - stack.m_41773_()));
        }
        LegacyArmorAbsorption.Result result = LegacyArmorAbsorption.apply(amount, pieces);
        result.wear().forEach((index, wear) -> wearer.m_6844_(SLOTS[index]).m_41622_(wear, wearer, e -> e.m_21166_(SLOTS[index])));
        return result.remaining();
    }
}
