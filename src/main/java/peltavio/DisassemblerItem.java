/*
 * Runs a charge-powered multitool whose stack NBT holds a charge from 0 to 50000 and a mode from 0
 * to 3. The mode picks the mining speed through efficiency(), the tilling radius and a label, and
 * mode 3 turns both mining and tilling off. consume() drains charge on block breaks, hits and
 * tilling. Charge is refilled in the inventory every 20th value of the owner's f_19797_ by drawing
 * perditio through WandInventory. Using the item while m_6144_() is true cycles the mode.
 */
package peltavio;

import com.google.common.collect.HashMultimap;
import com.google.common.collect.Multimap;

import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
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
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ToolAction;
import net.minecraftforge.common.ToolActions;

import tc4revival.content.WandInventory;

@SuppressWarnings("deprecation")
public class DisassemblerItem extends Item {
    public DisassemblerItem() {
        super(new Properties().m_41487_(1).m_41497_(Rarity.UNCOMMON));
    }
    
    /**
     * Stored values outside the range are clamped on read, so 60000 reads as 50000 and -5 as 0. A
     * stack with m_41782_() false has 0.
     */
    public static int charge(ItemStack stack) {
        return stack.m_41782_() ? Math.max(0, Math.min(50000, stack.m_41783_().m_128451_("charge"))) : 0;
    }
    
    public static int mode(ItemStack stack) {
        // floorMod keeps any stored int in 0..3, so -1 reads as 3 (off) and 5 as 1.
        return stack.m_41782_() ? Math.floorMod(stack.m_41783_().m_128451_("mode"), 4) : 0;
    }
    
    public static int efficiency(int mode) {
        // Indexed by mode: 0 (normal) gives 20, 1 (slow) 8, 2 (fast) 128 and 3 (off) 0, in the
        // same order as the labels in the chat message and tooltip.
        return new int[] {20, 8, 128, 0}[Math.floorMod(mode, 4)];
    }
    
    public static void consume(ItemStack stack, int amount) {
        // Floored at zero, so draining 50 from a charge of 30 leaves 0 rather than a negative
        // value.
        stack.m_41784_().m_128405_("charge", Math.max(0, charge(stack) - amount));
    }
    
    public boolean canPerformAction(ItemStack stack, ToolAction action) {
        return action == ToolActions.HOE_TILL;
    }
    
    @Override
    public boolean m_142522_(ItemStack stack) {
        return true;
    }
    
    @Override
    public int m_142158_(ItemStack stack) {
        // Maps charge to a bar of 0..13: 25000 gives 6.5, which rounds to 7.
        return Math.round(13f * charge(stack) / 50000f);
    }
    
    @Override
    public int m_142159_(ItemStack stack) {
        return 0x444444;
    }
    
    @Override
    public float m_8102_(ItemStack stack, BlockState state) {
        // An empty tool mines at 1 whatever the mode, while a charged tool in mode 3 returns 0.
        return charge(stack) > 0? efficiency(mode(stack)) : 1;
    }
    
    @Override
    public boolean isCorrectToolForDrops(ItemStack stack, BlockState state) {
        return !state.m_60713_(Blocks.f_50752_);
    }
    
    @Override
    public boolean m_6813_(ItemStack stack, Level level, BlockState state, BlockPos pos, LivingEntity entity) {
        // Costs five eighths of the current efficiency, truncated: 12 in mode 0, 5 in mode 1, 80
        // in mode 2 and nothing in mode 3. States whose m_60800_ is 0 cost nothing.
        if (state.m_60800_(level, pos) != 0) consume(stack, (int)(5 * efficiency(mode(stack)) / 8d));
        return true;
    }
    
    @Override
    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity user) {
        consume(stack, 50);
        return true;
    }
    
    @Override
    public Multimap<Attribute, AttributeModifier> getAttributeModifiers(EquipmentSlot slot, ItemStack stack) {
        Multimap<Attribute, AttributeModifier> out = HashMultimap.create();
        if (slot == EquipmentSlot.MAINHAND) {
            out.put(Attributes.f_22281_, new AttributeModifier(f_41374_, "Disassembler damage", charge(stack) > 0? 19 : 3, AttributeModifier.Operation.ADDITION));
        }
        return out;
    }
    
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (player.m_6144_()) {
            // mode() is read again after this write, so the message below names the new mode.
            stack.m_41784_().m_128405_("mode", (mode(stack) + 1) % 4);
            player.m_5661_(Component.m_237115_("text.disassembler." + new String[] {"normal", "slow", "fast", "off"}[mode(stack)]), true);
            return InteractionResultHolder.m_19090_(stack);
        } else {
            return InteractionResultHolder.m_19098_(stack);
        }
    }
    
    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        Player player = context.m_43723_();
        if (player == null || player.m_6144_() || mode(context.m_43722_()) == 3 || context.m_43719_() == Direction.DOWN) return InteractionResult.PASS;
        BlockState center = context.m_43725_().m_8055_(context.m_8083_());
        // The clicked block must be one of three kinds, but the loop below tills only the first
        // two, so the third kind only counts as a valid centre.
        if (!center.m_60713_(Blocks.f_50493_) && !center.m_60713_(Blocks.f_50440_) && !center.m_60713_(Blocks.f_50093_)) return InteractionResult.PASS;
        // Mode 1 gives radius 0 (one block), mode 2 gives radius 2 (a 5x5 square) and mode 0 gives
        // radius 1 (3x3), all at the clicked block's height.
        int radius = mode(context.m_43722_()) == 1? 0 : mode(context.m_43722_()) == 2? 2 : 1;
        boolean changed = false;
        for (BlockPos pos : BlockPos.m_121940_(context.m_8083_().m_7918_(-radius, 0, -radius), context.m_8083_().m_7918_(radius, 0, radius))) {
            Level level = context.m_43725_();
            // Charge is read again for each block. A player with m_7500_() false and 60 charge
            // tills two blocks at 25 each and stops with 10 left.
            if (!level.m_7966_(player, pos) || !level.m_46859_(pos.m_7494_()) || (!player.m_7500_() && charge(context.m_43722_()) < 25)) continue;
            BlockState state = level.m_8055_(pos);
            if (!state.m_60713_(Blocks.f_50493_) && !state.m_60713_(Blocks.f_50440_)) continue;
            UseOnContext hoeContext = new UseOnContext(player, context.m_43724_(), new BlockHitResult(Vec3.m_82512_(pos), Direction.UP, pos, false));
            BlockState modified = state.getToolModifiedState(hoeContext, ToolActions.HOE_TILL, false);
            if (modified == null) continue;
            // Only the server writes the state and drains charge. The client still sets changed,
            // so both sides return SUCCESS.
            if (!level.f_46443_) {
                level.m_7731_(pos, modified, 3);
                if (!player.m_7500_()) consume(context.m_43722_(), 25);
            }
            changed = true;
        }
        return changed? InteractionResult.SUCCESS : InteractionResult.PASS;
    }
    
    @Override
    public void m_6883_(ItemStack stack, Level level, Entity owner, int slot, boolean selected) {
        if (level.f_46443_ || !(owner instanceof Player player) || owner.f_19797_ % 20 != 0) return;
        // Up to 100 per refill, capped by the room left: at 49950 only 50 is requested, and charge
        // is added only if the wand draw succeeds.
        int amount = Math.min(100, 50000 - charge(stack));
        if (amount > 0 && WandInventory.consume(player, Map.of(MagicFocus.aspect("perditio"), amount))) {
            stack.m_41784_().m_128405_("charge", charge(stack) + amount);
        }
    }
    
    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> out, TooltipFlag flag) {
        // Shown in hundreds with integer division, so 12345 reads as 123/500.
        out.add(Component.m_237115_("text.disassembler.charge").m_130946_(": " + charge(stack) / 100 + "/500"));
        out.add(Component.m_237115_("text.disassembler." + new String[] {"normal", "slow", "fast", "off"}[mode(stack)]));
        out.add(Component.m_237115_("text.disassembler.efficiency").m_130946_(": " + efficiency(mode(stack))));
    }
}
