/*
 * Defines a sword whose material index 0, 1 or 2 sets its damage, its warp and the effects of a
 * normal hit. An optional inscription value in NBT adds a hit effect and a special release. A
 * release after at least 20 units of holding either runs the inscription's ability and sets a
 * cooldown of 140, or, with no inscription or while m_6144_() is true, strikes the pointed entity
 * with chargedSource damage. m_6883_ counts the cooldown down, and a new charge cannot start while
 * it is above zero.
 */
package peltavio;

import com.google.common.collect.HashMultimap;
import com.google.common.collect.Multimap;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

import tc4revival.content.ExplosiveOrbEntity;
import tc4revival.content.FocusTargeting;
import tc4revival.content.RepairableItem;

import thaumcraft.api.IWarpingGear;

@SuppressWarnings("deprecation")
public class KatanaItem extends Item implements IWarpingGear, RepairableItem {
    /**
     * Used as an index into three-element arrays, so it must be 0, 1 or 2.
     */
    public final int material;
    
    public KatanaItem(int material) {
        super(new Properties().m_41487_(1).m_41497_(Rarity.UNCOMMON));
        this.material = material;
    }
    
    public static DamageSource source(Player player, ItemStack stack) {
        // Without an inscription the player's default source is used. Inscription 0 maps to the
        // katana_fire damage type and every other value to katana_magic.
        return !stack.m_41782_() || !stack.m_41783_().m_128441_("inscription")? player.m_269291_().m_269075_(player) : new DamageSource(
            player.m_9236_().m_9598_().m_175515_(Registries.f_268580_).m_246971_(ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation(
                "taintedmagic:katana_" + (stack.m_41783_().m_128451_("inscription") == 0? "fire" : "magic")))),
            player
        );
    }
    
    public static DamageSource chargedSource(Player player) {
        Holder<DamageType> type = player.m_9236_().m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268464_);
        return new DamageSource(type, player) {
            @Override
            public boolean m_269533_(TagKey<DamageType> tag) {
                // Reports DamageTypeTags.f_268490_ on top of whatever tags the base type already
                // carries.
                return tag.equals(DamageTypeTags.f_268490_) || super.m_269533_(tag);
            }
        };
    }
    
    public float damage() {
        return new float[] {14.25f, 17.5f, 20.75f}[material];
    }
    
    @Override
    public int getWarp(ItemStack stack, Player player) {
        return new int[] {0, 3, 7}[material];
    }
    
    @Override
    public Multimap<Attribute, AttributeModifier> getAttributeModifiers(EquipmentSlot slot, ItemStack stack) {
        Multimap<Attribute, AttributeModifier> out = HashMultimap.create();
        if (slot == EquipmentSlot.MAINHAND) {
            // One less than damage(): 13.25, 16.5 or 19.75 is added to the attribute.
            out.put(Attributes.f_22281_, new AttributeModifier(f_41374_, "Katana damage", damage() - 1, AttributeModifier.Operation.ADDITION));
        }
        return out;
    }
    
    @Override
    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity user) {
        // Material 1 adds the first effect for 60, and material 2 adds both, the second lasting
        // 120.
        if (material > 0) target.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 60));
        if (material == 2) target.m_7292_(new MobEffectInstance(MobEffects.f_19612_, 120));
        // Inscription values outside 0..2 match no case and add nothing.
        if (stack.m_41782_() && stack.m_41783_().m_128441_("inscription")) switch (stack.m_41783_().m_128451_("inscription")) {
            case 0 -> target.m_20254_(3);
            case 1 -> target.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 140));
            case 2 -> target.m_7292_(new MobEffectInstance(MobEffects.f_19615_, 60));
        }
        TMRuntime.sound(user.m_9236_(), user.m_20183_(), "thaumcraft:swing", 1, 1);
        return true;
    }
    
    @Override
    public UseAnim m_6164_(ItemStack stack) {
        return UseAnim.BOW;
    }
    
    @Override
    public int m_8105_(ItemStack stack) {
        return 72000;
    }
    
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // While cooldown is positive m_6672_ is not called, so no charge begins.
        if (stack.m_41782_() && stack.m_41783_().m_128451_("cooldown") > 0) return InteractionResultHolder.m_19100_(stack);
        player.m_6672_(hand);
        return InteractionResultHolder.m_19096_(stack);
    }
    
    @Override
    public void m_5929_(Level level, LivingEntity user, ItemStack stack, int count) {
        if (level.f_46443_ || user.f_19797_ % 5 != 0) return;
        TMRuntime.sound(level, user.m_20183_(), "thaumcraft:wind", 0.1f, 0.9f);
    }
    
    @Override
    public void m_5551_(ItemStack stack, Level level, LivingEntity user, int count) {
        // a release needs at least one second of charging
        if (level.f_46443_ || !(user instanceof Player player) || m_8105_(stack) - count < 20) return;
        boolean inscribed = stack.m_41782_() && stack.m_41783_().m_128441_("inscription");
        if (inscribed && !player.m_6144_()) {
            switch (stack.m_41783_().m_128451_("inscription")) {
                case 0 -> {
                    // A quarter of damage(), for example 4.375 for material 1, is passed to the
                    // orb.
                    ExplosiveOrbEntity orb = new ExplosiveOrbEntity(level, player, damage() * 0.25f, false);
                    level.m_7967_(orb);
                }
                case 1 -> MagicFocus.shockwave(player, 10, damage() * 0.25f, 5, 1.5, false);
                case 2 -> {
                    // Heals half the missing health: with a maximum of 20 and a current value of
                    // 8, it heals 6.
                    player.m_5634_((player.m_21233_() - player.m_21223_()) * 0.5f);
                    // The effect reaches every living entity within 5 of the player's box except
                    // the player.
                    for (LivingEntity e : level.m_45976_(LivingEntity.class, player.m_20191_().m_82400_(5))) {
                        if (e != player) e.m_7292_(new MobEffectInstance(MobEffects.f_19615_, 100, 1));
                    }
                    player.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 60, 1));
                    player.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 120, 1));
                    TMEffects.healing(level, player.m_20182_().m_82520_(0, 1, 0));
                    TMRuntime.sound(level, player.m_20183_(), "thaumcraft:wand", 1, 1);
                }
            }
            // Set for any inscription value, including values that no case handles.
            stack.m_41784_().m_128405_("cooldown", 140);
        } else {
            // Only living entities within the player's entity reach count as targets.
            Entity target = FocusTargeting.pointed(player, 0, player.getEntityReach(), 0, e -> e instanceof LivingEntity);
            // Other players are struck only when m_7099_ returns true for them.
            if (target instanceof LivingEntity hit && (!(hit instanceof Player other) || player.m_7099_(other))) {
                // The multiplier is 1.5 normally and 2.5 when m_188503_(10) returns 0. For
                // material 2 that gives 31.125 or 51.875.
                float multiplier = 1.5f + (level.f_46441_.m_188503_(10) == 0? 1 : 0);
                hit.m_6469_(chargedSource(player), damage() * multiplier);
            }
            TMRuntime.sound(level, player.m_20183_(), "thaumcraft:swing", 1, 1);
        }
        player.m_21011_(player.m_7655_(), true);
    }
    
    @Override
    public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {
        // Runs on both sides with no side check and lowers cooldown by one per call until it
        // reaches 0, so 140 calls restore use.
        if (stack.m_41782_() && stack.m_41783_().m_128451_("cooldown") > 0) stack.m_41783_().m_128405_("cooldown", stack.m_41783_().m_128451_("cooldown") - 1);
    }
    
    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> lines, TooltipFlag flag) {
        // Material 1 adds the sapless line, material 2 adds the sapgreat line and material 0 adds
        // none.
        if (material > 0) lines.add(Component.m_237115_("enchantment.special." + (material == 1? "sapless" : "sapgreat")));
        if (stack.m_41782_() && stack.m_41783_().m_128441_("inscription")) {
            // The raw stored number forms the key, so an unhandled value yields a key such as
            // text.katana.inscription.5.
            lines.add(Component.m_237115_("text.katana.inscription." + stack.m_41783_().m_128451_("inscription")));
        }
    }
    
    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        consumer.accept(new TMClient.ItemExtension());
    }
}
