/*
 * Defines three armor item kinds, Fortress pieces, Goggles and Boots, that share two static
 * helpers. Each kind's getAttributeModifiers passes the superclass modifiers through attributes,
 * so the item's own slot carries a single armor modifier equal to its m_40404_ value. Each kind's
 * m_6883_ override may call repair to lower the damage value slowly. Fortress and Goggles pick
 * durability, warp, vis discount, texture and self-repair from one boolean fixed at construction,
 * while Boots have fixed values and always call repair.
 */
package peltavio;

import com.google.common.collect.HashMultimap;
import com.google.common.collect.Multimap;

import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.UUID;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterials;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.Level;

import tc4revival.aspect.Aspect;
import tc4revival.content.FortressArmorItem;
import tc4revival.content.GogglesItem;
import tc4revival.content.RepairableItem;
import tc4revival.content.RunicGear;
import tc4revival.content.VisDiscountGear;

import thaumcraft.api.IWarpingGear;

public class TMArmor
{
	/**
	 * Returns a copy of original in which, for the item's own slot, every armor modifier is
	 * replaced by one ADDITION modifier worth the item's defense. Other slots get an unchanged
	 * copy.
	 */
	public static Multimap<Attribute, AttributeModifier> attributes(final ArmorItem item, final EquipmentSlot slot, final Multimap<Attribute, AttributeModifier> original)
	{
		// Works on a copy, so the caller's map is never written to; a HashMultimap also drops
		// duplicate key-value pairs.
		HashMultimap<Attribute, AttributeModifier> result = HashMultimap.create(original);

		// Only the slot returned by item.m_40402_() is rewritten; a helmet asked about the chest
		// slot gets the plain copy back.
		if(slot == item.m_40402_())
		{
			// A Guava multimap returns an empty collection rather than null for an absent key, so
			// the isEmpty test below covers a map with no armor entry.
			Collection<AttributeModifier> existing = original.get(Attributes.f_22284_);
			// Keeps the UUID of the first existing modifier so the replacement has the same id as
			// the one it displaces. With none present, the id is a name-based UUID of the slot's
			// name, so the same slot always yields the same id.
			UUID id = existing.isEmpty() ? UUID.nameUUIDFromBytes(slot.m_20751_().getBytes(StandardCharsets.UTF_8)) : existing.iterator().next().m_22209_();
			// Clears every armor entry first, so only one such modifier remains even if
			// original held several.
			result.removeAll(Attributes.f_22284_);
			// The int from m_40404_ is widened to the modifier's double amount; a shadow Fortress
			// chestplate gives 10.0, whatever total the superclass reported.
			result.put(Attributes.f_22284_, new AttributeModifier(id, "Armor modifier", item.m_40404_(), AttributeModifier.Operation.ADDITION));
		}

		return result;
	}

	/**
	 * Lowers the damage value by one at most once per 20 ticks of the holder's tick count. For
	 * example, across 100 counter values that is 5 points. It only runs on the server and while
	 * the stack is damaged.
	 */
	public static void repair(final ItemStack stack, final Level level, final Entity entity)
	{
		// All three tests must pass. The tick test uses the holding entity's own counter, so a
		// piece repairs on that entity's ticks 0, 20, 40, not on a shared clock.
		if(!level.f_46443_ && entity.f_19797_ % 20 == 0 && stack.m_41768_())
			stack.m_41721_(stack.m_41773_() - 1);
	}

	public static class Fortress extends FortressArmorItem implements IWarpingGear, VisDiscountGear
	{
		/**
		 * Picks the heavier variant: ten times the durability, warp 5 instead of 3, chestplate
		 * value 10 instead of 8, a different repair ingot and no repair calls.
		 */
		public final boolean shadow;

		public Fortress(final Type type, final boolean shadow)
		{
			super(type);
			this.shadow = shadow;
		}

		@Override
		public Multimap<Attribute, AttributeModifier> getAttributeModifiers(final EquipmentSlot slot, final ItemStack stack)
		{
			return TMArmor.attributes(this, slot, super.getAttributeModifiers(slot, stack));
		}

		@Override
		public int getMaxDamage(final ItemStack stack)
		{
			// Durability is a per-type factor times 300 or 3000. A shadow chestplate gets 3000 *
			// 16 = 48000 and a plain helmet 300 * 11 = 3300; any type not listed uses 13.
			return (shadow ? 3000 : 300) * switch(m_266204_())
			{
				case HELMET -> 11;
				case CHESTPLATE -> 16;
				case LEGGINGS -> 15;
				default -> 13;
			};
		}

		@Override
		public int m_40404_()
		{
			// The two variants differ only for the chestplate. Any other type gets 0, so
			// attributes installs a zero-amount modifier for it.
			return shadow ?
					switch(m_266204_())
					{
						case HELMET -> 4;
						case CHESTPLATE -> 10;
						case LEGGINGS -> 6;
						default -> 0;
					}:
					switch(m_266204_())
					{
						case HELMET -> 4;
						case CHESTPLATE -> 8;
						case LEGGINGS -> 6;
						default -> 0;
					};
		}

		@Override
		public int getWarp(final ItemStack stack, final Player player)
		{
			return shadow ? 5 : 3;
		}

		@Override
		public int visDiscount(final ItemStack stack, final Player player, final Aspect aspect)
		{
			// The same 5 for every aspect and player.
			return 5;
		}

		@Override
		public int m_6473_()
		{
			return 30;
		}

		@Override
		public void m_6883_(final ItemStack stack, final Level level, final Entity entity, final int slot, final boolean held)
		{
			// Only the non-shadow variant calls repair, so shadow pieces never mend through this
			// path.
			if(!shadow)
				TMArmor.repair(stack, level, entity);
		}

		@Override
		public String getArmorTexture(final ItemStack stack, final Entity entity, final EquipmentSlot slot, final String layer)
		{
			// Slot and layer are ignored, so every piece of one variant shares a single texture
			// file, for example ending in shadowfortressarmor.png.
			return "taintedmagic:textures/models/model" + (shadow ? "shadow" : "void") + "fortressarmor.png";
		}

		@Override
		public boolean m_6832_(ItemStack stack, ItemStack material)
		{
			// The accepted ingot is looked up by name on every call: shadowmetal_ingot for shadow
			// pieces and thaumcraft:void_ingot otherwise.
			return material.m_150930_(shadow ? TaintedMagic.item("shadowmetal_ingot") : TMRuntime.item("thaumcraft:void_ingot"));
		}
	}

	public static class Goggles extends GogglesItem implements IWarpingGear
	{
		public final boolean voidmetal;

		public Goggles(final boolean voidmetal)
		{
			this.voidmetal = voidmetal;
		}

		@Override
		public Multimap<Attribute, AttributeModifier> getAttributeModifiers(final EquipmentSlot slot, final ItemStack stack)
		{
			return TMArmor.attributes(this, slot, super.getAttributeModifiers(slot, stack));
		}

		@Override
		public int getMaxDamage(final ItemStack stack)
		{
			// Gives 11 * 300 = 3300 for voidmetal and 11 * 500 = 5500 otherwise, so the voidmetal
			// goggles have less durability but are the variant that repairs.
			return 11 * (voidmetal ? 300 : 500);
		}

		@Override
		public int getWarp(final ItemStack stack, final Player player)
		{
			return voidmetal ? 5 : 1;
		}

		@Override
		public int visDiscount(final ItemStack stack, final Player player, final Aspect aspect)
		{
			// Voidmetal goggles return a fixed 12 for every aspect; the other variant keeps
			// whatever GogglesItem reports.
			return voidmetal ? 12 : super.visDiscount(stack, player, aspect);
		}

		@Override
		public int m_40404_()
		{
			// Both variants return 4, so attributes gives either one a 4.0 modifier in its slot.
			return 4;
		}

		@Override
		public String getArmorTexture(final ItemStack stack, final Entity entity, final EquipmentSlot slot, final String layer)
		{
			return "taintedmagic:textures/models/model" + (voidmetal ? "voidmetal" : "warped") + "goggles.png";
		}

		@Override
		public void m_6883_(final ItemStack stack, final Level level, final Entity entity, final int slot, final boolean held)
		{
			if(voidmetal)
				TMArmor.repair(stack, level, entity);
		}
	}

	public static class Boots extends ArmorItem implements IWarpingGear, RunicGear, VisDiscountGear, RepairableItem
	{
		public Boots()
		{
			// Durability 3900 is set through Properties here, whereas Fortress and Goggles
			// override getMaxDamage instead.
			super(ArmorMaterials.DIAMOND, Type.BOOTS, new Properties().m_41503_(3900).m_41497_(Rarity.EPIC));
		}

		@Override
		public int getWarp(final ItemStack itemstack, final Player player)
		{
			return 5;
		}

		@Override
		public int visDiscount(final ItemStack itemstack, final Player player, final Aspect aspect)
		{
			return 5;
		}

		@Override
		public int m_40404_()
		{
			return 4;
		}

		@Override
		public int m_6473_()
		{
			return 30;
		}

		@Override
		public Multimap<Attribute, AttributeModifier> getAttributeModifiers(final EquipmentSlot slot, final ItemStack stack)
		{
			return TMArmor.attributes(this, slot, super.getAttributeModifiers(slot, stack));
		}

		@Override
		public String getArmorTexture(final ItemStack stack, final Entity entity, final EquipmentSlot slot, final String layer)
		{
			return "taintedmagic:textures/models/modelvoidwalkerboots.png";
		}

		@Override
		public void m_6883_(final ItemStack stack, final Level level, final Entity entity, final int slot, final boolean held)
		{
			// Unlike the other kinds, the boots have no flag, so this path always calls repair.
			TMArmor.repair(stack, level, entity);
		}
	}
}
