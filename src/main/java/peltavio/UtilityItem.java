/*
 * Gives one item class several behaviours chosen by the kind string it was built with: a gate key
 * that binds to a spot and later teleports its user there, a fertilizer that turns a silverwood
 * sapling into a warpwood sapling, two foods with effects, salts handled while lying as dropped
 * items, bloods that leave a phial after crafting, and warp values for the key and charm. The
 * key's cycle goes through the block-click handler to bind, the use handler to start charging, the
 * per-tick hook for effects and the finish handler to teleport, with its target kept in the
 * stack's tag. World changes run on the server side.
 */
package peltavio;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import tc4revival.research.KnowledgeSavedData;

import thaumcraft.api.IWarpingGear;

public class UtilityItem extends Item implements IWarpingGear
{
    /**
     * Each override compares against this id; a kind no branch names behaves as a plain item.
     */
    public final String kind;

    public UtilityItem(String kind)
    {
        super(properties(kind));
        this.kind = kind;
    }

    /**
     * Static because the properties must exist before super runs, when kind is not yet stored. All
     * kinds are rare; the key and charm get a limit of 1; the foods get nutrition 3 for
     * magic_funguar and 0 for nightshade_berries, both with saturation 0.2.
     */
    static Properties properties(String kind)
    {
        var props = new Properties().m_41497_(Rarity.RARE);
        if (kind.equals("gate_key") || kind.equals("flyte_charm")) props.m_41487_(1);
        if (kind.equals("magic_funguar") || kind.equals("nightshade_berries"))
        {
            props.m_41489_(new FoodProperties.Builder().m_38760_(kind.equals("magic_funguar") ? 3 : 0).m_38758_(0.2f).m_38765_().m_38767_());
        }
        return props;
    }

    @Override
    public boolean onEntityItemUpdate(ItemStack stack, ItemEntity entity)
    {
        // Only salis_ kinds hand their dropped entity to TMRuntime; returning false leaves the
        // entity's normal update running.
        if (kind.startsWith("salis_")) TMRuntime.saltTick(entity, this);
        return false;
    }

    @Override
    public int getWarp(ItemStack stack, Player player)
    {
        // Gate key gives 3 warp, flyte charm 5, every other kind 0.
        return kind.equals("gate_key") ? 3 : kind.equals("flyte_charm") ? 5 : 0;
    }

    @Override
    public boolean hasCraftingRemainingItem(ItemStack stack)
    {
        // True for void_blood and crimson_blood, whose crafting remainder is the phial returned
        // below.
        return kind.endsWith("blood");
    }

    @Override
    public ItemStack getCraftingRemainingItem(ItemStack stack)
    {
        // Looked up by id in TMRuntime on each call, giving a new one-item stack every time.
        return new ItemStack(TMRuntime.item("thaumcraft:phial"));
    }

    @Override
    public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity user)
    {
        // The key's finish returns without super, so the key is never used up; on the client
        // nothing happens.
        if (kind.equals("gate_key"))
        {
            // Teleports to the bound position if it is in this dimension and has two free blocks
            if (user instanceof ServerPlayer player && stack.m_41782_())
            {
                var tag = stack.m_41783_();
                // The tag holds the standing position; a key bound by clicking the block at (10,
                // 64, -3) holds (10, 65, -3).
                var pos = new BlockPos(tag.m_128451_("posX"), tag.m_128451_("posY"), tag.m_128451_("posZ"));
                // The dimension is checked first, so a key from another dimension reports
                // key.invaliddim even if the spot is blocked; otherwise both the target and the
                // block above must be empty.
                var fail = !player.m_9236_().m_46472_().m_135782_().toString().equals(tag.m_128461_("dimension")) ? "key.invaliddim" :
                        (!level.m_46859_(pos) || !level.m_46859_(pos.m_7494_())) ? "key.error" : null;
                if (fail == null)
                {
                    // The 0.5 offsets centre the player on the block: 10.5, 65, -2.5 for the
                    // example above.
                    player.m_6021_(pos.m_123341_() + 0.5d, pos.m_123342_(), pos.m_123343_() + 0.5d);
                    player.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 160));
                    TMRuntime.sound(level, pos, "minecraft:entity.enderman.teleport", 5, 1);
                }
                else player.m_5661_(Component.m_237115_(fail), true);
            }
            return stack;
        }
        // Food effects apply on the server only, and nightshade berries deal 32767 damage through
        // TMRuntime's nightshade source; super still runs on both sides and does the normal
        // eating.
        if (!level.f_46443_)
        {
            if (kind.equals("magic_funguar"))
            {
                // Durations of 60 and 100 ticks with amplifiers 1 and 2.
                user.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 60, 1));
                user.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 100, 2));
                if (user instanceof ServerPlayer player)
                {
                    KnowledgeSavedData.get(player.f_8924_).update(player.m_20148_(), player.m_217043_()::m_188503_, knowledge ->
                    {
                        // nextInt(6) picks one of the six listed aspect names evenly, and that
                        // aspect's pool gains 1.
                        knowledge.changePool(MagicFocus.aspect(List.of("aer", "terra", "ignis", "aqua", "ordo", "perditio").get(player.m_217043_().m_188503_(6))), (short) 1);
                        return null;
                    });
                }
            }
            else if (kind.equals("nightshade_berries")) user.m_6469_(TMRuntime.nightshade(level), 32767);
        }
        return super.m_5922_(stack, level, user);
    }

    @Override
    public UseAnim m_6164_(ItemStack stack)
    {
        return kind.equals("gate_key") ? UseAnim.BOW : super.m_6164_(stack);
    }

    @Override
    public int m_8105_(ItemStack stack)
    {
        // Only the key gets the bow pose and a 40-tick use, the charge before the teleport.
        return kind.equals("gate_key") ? 40 : super.m_8105_(stack);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand)
    {
        var stack = player.m_21120_(hand);
        if (kind.equals("gate_key"))
        {
            // Only a bound key starts charging; an unbound key returns pass, so its binding
            // happens in the block-click handler instead.
            if (stack.m_41782_() && stack.m_41783_().m_128441_("dimension"))
            {
                player.m_6672_(hand);
                return InteractionResultHolder.m_19096_(stack);
            }
            return InteractionResultHolder.m_19098_(stack);
        }
        return super.m_7203_(level, player, hand);
    }

    @Override
    public InteractionResult m_6225_(UseOnContext context)
    {
        var player = context.m_43723_();
        // With no player there is nobody to check permissions for or to charge the item, so the
        // click passes.
        if (player == null) return InteractionResult.PASS;
        var level = context.m_43725_();
        var pos = context.m_8083_();
        var stack = context.m_43722_();
        // Positions the player may not change are refused before any kind runs.
        if (!level.m_7966_(player, pos)) return InteractionResult.FAIL;

        // getOrCreateTag gives a tagless key an empty tag, so a fresh key counts as unbound.
        if (kind.equals("gate_key") && !stack.m_41784_().m_128441_("dimension"))
        {
            // Binds an unbound key to the space above the clicked block; a bound key passes the
            // click on to its use
            if (!level.f_46443_)
            {
                var tag = stack.m_41784_();
                tag.m_128359_("dimension", level.m_46472_().m_135782_().toString());
                tag.m_128405_("posX", pos.m_123341_());
                // One block above the clicked block, the space the player will stand in.
                tag.m_128405_("posY", pos.m_123342_() + 1);
                tag.m_128405_("posZ", pos.m_123343_());
                // nextInt(360) gives 0 to 359, so the colour ranges from 1 to 360.
                tag.m_128405_("colour", 1 + level.f_46441_.m_188503_(360));
                TMEffects.sparkles(level, Vec3.m_82512_(pos), 9, 6, 1.75f, 0.1f);
                TMRuntime.sound(level, pos, "thaumcraft:wand", 1, 1);
            }
            // SUCCESS is returned on both sides, so the client shows the swing while only the
            // server writes the tag.
            return InteractionResult.SUCCESS;
        }
        // Fertilizer reacts only to a silverwood sapling; any other block falls through to PASS.
        if (kind.equals("warp_fertilizer") && level.m_8055_(pos).m_60713_(TMRuntime.block("thaumcraft:silverwood_sapling")))
        {
            if (!level.f_46443_)
            {
                // Flag 3 updates neighbours and sends the change to clients.
                level.m_7731_(pos, TaintedMagic.block("warpwood_sapling").m_49966_(), 3);
                // Creative players keep the fertilizer.
                if (!player.m_7500_()) stack.m_41774_(1);
                TMEffects.sparkles(level, Vec3.m_82512_(pos), 15, 0, 1, 0.05f);
                TMRuntime.sound(level, pos, "thaumcraft:roots", 1, 1);
            }
            return InteractionResult.SUCCESS;
        }
        return InteractionResult.PASS;
    }

    @Override
    public void m_5929_(Level level, LivingEntity user, ItemStack stack, int count)
    {
        if (kind.equals("gate_key"))
        {
            // Client sparkles every tick; the server plays a quiet wind when the user's tick count
            // is a multiple of 5, about 8 times over a 40-tick charge.
            if (level.f_46443_) TMEffects.localSparkles(level, user.m_20182_(), 1, 6, 1.75f, 0.1f);
            else if (user.f_19797_ % 5 == 0) TMRuntime.sound(level, user.m_20183_(), "thaumcraft:wind", 0.1f, 1);
        }
    }

    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag)
    {
        if (kind.equals("gate_key"))
        {
            var tag = stack.m_41783_();
            // Bound keys also list the dimension and stored coordinates; other kinds add no lines.
            tooltip.add(Component.m_237115_(tag != null && tag.m_128441_("dimension") ? "key.bound" : "key.unbound"));
            if (tag != null && tag.m_128441_("dimension"))
            {
                tooltip.add(Component.m_237113_(tag.m_128461_("dimension")));
                tooltip.add(Component.m_237113_(tag.m_128451_("posX") + ", " + tag.m_128451_("posY") + ", " + tag.m_128451_("posZ")));
            }
        }
    }
}
