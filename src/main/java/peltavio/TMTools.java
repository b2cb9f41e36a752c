/*
 * Defines a shadowmetal tool set, a blade with shadowmetal and primal variants, and a hollow
 * dagger, all repairable and all built on three tiers from the tier factory. The pick, axe and
 * spade only set stats; the hoe replaces block use. The primal blade adds hit effects, a held use
 * that pulls nearby entities and slow self-repair, and the dagger turns phials into crimson blood
 * on each hit.
 */
package peltavio;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.HoeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.ShovelItem;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

import tc4revival.content.RepairableItem;

import thaumcraft.api.IWarpingGear;

public class TMTools {
    /**
     * Arguments follow tier(): harvest level, uses, speed, damage bonus, enchantability. PRIMAL
     * has 500 uses against 2500 but a 16.75 bonus; HOLLOW's -0.5 lowers the dagger's damage.
     */
    public static final Tier SHADOW = tier(3, 2500, 17f, 6f, 30);
    public static final Tier PRIMAL = tier(3, 500, 16f, 16.75f, 30);
    public static final Tier HOLLOW = tier(1, 200, 4f, -0.5f, 5);

    public static class Pick extends PickaxeItem implements RepairableItem {
        public Pick() { super(SHADOW, 1, -2.8f, new Properties().m_41497_(Rarity.UNCOMMON)); }
    }

    public static class Axe extends AxeItem implements RepairableItem {
        public Axe() { super(SHADOW, 5f, -3f, new Properties().m_41497_(Rarity.UNCOMMON)); }
    }

    public static class Spade extends ShovelItem implements RepairableItem {
        public Spade() { super(SHADOW, 1.5f, -3f, new Properties().m_41497_(Rarity.UNCOMMON)); }
    }

    public static class Hoe extends HoeItem implements RepairableItem {
        public Hoe() { super(SHADOW, -2, -1f, new Properties().m_41497_(Rarity.UNCOMMON)); }

        // Toggles farmland back to dirt, and dirt or grass into farmland.
        @Override
        public InteractionResult m_6225_(UseOnContext context) {
            Level level = context.m_43725_();
            Player player = context.m_43723_();
            BlockPos position = context.m_8083_();
            // Fails when there is no player or the player may not act at the position.
            if (player == null || !level.m_7966_(player, position)) return InteractionResult.FAIL;
            BlockState state = level.m_8055_(position);
            boolean dirt = state.m_60713_(Blocks.f_50093_);
            // Any other block passes, leaving the use to other handlers.
            if (!dirt && !state.m_60713_(Blocks.f_50493_) && !state.m_60713_(Blocks.f_50440_)) return InteractionResult.PASS;
            // Only the server changes the block and takes 1 durability, breaking the stack for the
            // used hand; the swing and SUCCESS run on both sides.
            if (!level.f_46443_) {
                level.m_46597_(position, (dirt ? Blocks.f_50493_ : Blocks.f_50093_).m_49966_());
                context.m_43722_().m_41622_(1, player, user -> user.m_21190_(context.m_43724_()));
            }
            player.m_6674_(context.m_43724_());
            return InteractionResult.SUCCESS;
        }
    }

    public static class Blade extends SwordItem implements IWarpingGear, RepairableItem {
        /**
         * Selects tier, rarity, warp and every special behaviour below; false gives the plain
         * shadowmetal blade.
         */
        public final boolean primal;

        public Blade(boolean primal) {
            super(primal ? PRIMAL : SHADOW, 3, -2.4f, new Properties().m_41497_(primal ? Rarity.EPIC : Rarity.UNCOMMON));
            this.primal = primal;
        }

        @Override public int getWarp(ItemStack stack, Player player) { return primal ? 5 : 0; }

        @Override
        public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) {
            // The primal blade adds two effects, 60 and 120 ticks at amplifier 1, before normal
            // sword hit handling.
            if (primal) {
                target.m_7292_(new MobEffectInstance(MobEffects.f_19615_, 60, 1));
                target.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 120, 1));
            }
            return super.m_7579_(stack, target, attacker);
        }

        @Override
        public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
            // The primal blade starts a continuous use so the per-tick pull runs; the other
            // variant keeps plain sword use.
            if (primal) {
                player.m_6672_(hand);
                return InteractionResultHolder.m_19096_(player.m_21120_(hand));
            }
            return super.m_7203_(level, player, hand);
        }

        @Override public UseAnim m_6164_(ItemStack stack) { return UseAnim.BLOCK; }
        @Override public int m_8105_(ItemStack stack) { return 72000; }

        // While held in use, pulls nearby entities toward the user and hurts those that come close.
        @Override
        public void m_5929_(Level level, LivingEntity user, ItemStack stack, int duration) {
            if (!primal || level.f_46443_) return;
            // Checks entities in the user's bounding box grown by 15, excluding the user.
            for (Entity entity : level.m_45933_(user, user.m_20191_().m_82400_(15))) {
                // Direction runs from each entity's mid-height to the user's mid-height.
                Vec3 direction = user.m_20182_().m_82520_(0, user.m_20206_() / 2, 0).m_82546_(
                    entity.m_20182_().m_82520_(0, entity.m_20206_() / 2, 0)
                );
                double distance = direction.m_82553_();
                // Skips entities at the same point, since direction is divided by distance below.
                if (distance < 0.00001) continue;
                // Power reaches 0 at distance 20 and falls off squared: at distance 10, 1 - 10/20
                // = 0.5, squared to 0.25, so the push is 0.25 x 0.2 = 0.05 horizontally per tick.
                double power = Math.max(0, 1 - distance / 20);
                power *= power;
                Vec3 movement = direction.m_82490_(power / distance);
                entity.m_5997_(movement.f_82479_ * 0.2, movement.f_82480_ * 0.3, movement.f_82481_ * 0.2);
                // Within 2 blocks the entity also takes 3 damage each tick of use.
                if (distance < 2) entity.m_6469_(user.m_269291_().m_269425_(), 3);
                entity.f_19864_ = true;
            }
        }

        @Override
        public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {
            // Every 20 ticks of the holder, a damaged primal blade loses one point of damage, so
            // the value never goes below 0.
            if (primal && !level.f_46443_ && entity.f_19797_ % 20 == 0 && stack.m_41768_()) {
                stack.m_41721_(stack.m_41773_() - 1);
            }
        }
    }

    public static class HollowDagger extends SwordItem implements RepairableItem {
        public HollowDagger() { super(HOLLOW, 3, -1.8f, new Item.Properties()); }

        @Override
        public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) {
            // Each inventory slot holding phials gives up one phial for a crimson blood.
            if (attacker instanceof Player player && !player.m_9236_().f_46443_) {
                // Runs only on the server and only for player attackers; others get plain sword
                // handling.
                for (int i = 0; i < player.m_150109_().m_6643_(); ++i) {
                    ItemStack slot = player.m_150109_().m_8020_(i);
                    if (slot.m_150930_(TMRuntime.item("thaumcraft:phial"))) {
                        slot.m_41774_(1);
                        ItemStack blood = new ItemStack(TaintedMagic.item("crimson_blood"));
                        // If the inventory cannot take the blood, it is dropped from the player
                        // instead.
                        if (!player.m_150109_().m_36054_(blood)) player.m_36176_(blood, false);
                    }
                }
            }
            return super.m_7579_(stack, target, attacker);
        }
    }

    /**
     * Builds an anonymous Tier from the given numbers; the shadowmetal ingot repair ingredient is
     * looked up each time it is asked for, not when the tier is built.
     */
    public static Tier tier(int harvestLevel, int uses, float speed, float damage, int enchantability) {
        return new Tier() {
            @Override public int m_6609_() { return uses; }
            @Override public float m_6624_() { return speed; }
            @Override public float m_6631_() { return damage; }
            @Override public int m_6604_() { return harvestLevel; }
            @Override public int m_6601_() { return enchantability; }
            @Override public Ingredient m_6282_() { return Ingredient.m_43929_(TaintedMagic.item("shadowmetal_ingot")); }
        };
    }
}
