/*
 * An item with two variants chosen by lumos. The lumos variant fits only a "ring" slot and gives
 * no warp or runic charge. The other fits only a "belt" slot, gives warp 2 and runic charge 20,
 * and has a speed mode that use toggles when player.m_6144_() is true. The mode is a boolean
 * stored under "mode" on the stack; speed reads it, and both the use handler and the tooltip
 * display it.
 */
package peltavio;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import tc4revival.content.RunicGear;

import thaumcraft.api.IWarpingGear;

import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.type.capability.ICurioItem;

public class TMCurio extends Item implements ICurioItem, IWarpingGear, RunicGear
{
	public final boolean lumos;

	public TMCurio(final boolean lumos)
	{
		super(new Item.Properties().m_41487_(1).m_41497_(Rarity.EPIC));
		this.lumos = lumos;
	}

	@Override
	public boolean canEquip(final SlotContext context, final ItemStack stack)
	{
		return context.identifier().equals(lumos ? "ring" : "belt");
	}

	@Override
	public int getWarp(final ItemStack stack, final Player player)
	{
		return lumos ? 0 : 2;
	}

	@Override
	public int intrinsicRunicCharge(final ItemStack stack)
	{
		return lumos ? 0 : 20;
	}

	public static boolean speed(final ItemStack stack)
	{
		// Returns true unless both of the first two checks fail and the stored "mode" value is
		// false, so a stack that was never toggled counts as on.
		return !stack.m_41782_() || !stack.m_41783_().m_128441_("mode") || stack.m_41783_().m_128471_("mode");
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(final Level level, final Player player, final InteractionHand hand)
	{
		ItemStack stack = player.m_21120_(hand);

		if(!lumos && player.m_6144_())
		{
			if(!level.f_46443_)
			{
				// Stores the inverse of the current reading, so the first toggle on a fresh stack
				// writes false; the message after it reads the new value.
				stack.m_41784_().m_128379_("mode", !speed(stack));
				player.m_5661_(Component.m_237115_("text.sash.speed." + (speed(stack) ? "on" : "off")), true);
			}

			// The client returns the same result without changing the stack, so only the server
			// writes the mode.
			return InteractionResultHolder.m_19090_(stack);
		}

		// The lumos variant, or use while m_6144_() is false, falls through to the default item
		// behavior.
		return super.m_7203_(level, player, hand);
	}

	@Override
	public void m_7373_(final ItemStack stack, final Level level, final List<Component> lines, final TooltipFlag flag)
	{
		if(!lumos)
			lines.add(Component.m_237115_("text.sash.speed." + (speed(stack) ? "on" : "off")));
	}
}
