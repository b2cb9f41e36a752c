/*
 * Computes how much of a hit the wearer's armor absorbs and how much wear each piece takes.
 * applies reports whether any worn piece is Boots or a shadow Fortress piece. absorb builds one
 * Piece for each ArmorItem in the feet, legs, chest and head slots, with a ratio from its m_40404_
 * value scaled by damage kind and set size, and a priority that favors pieces suited to magic or
 * elemental damage. LegacyArmorAbsorption.apply splits the hit, the wear it returns is charged
 * back to those slots, and the remaining damage is returned.
 */
package peltavio;

import java.util.ArrayList;
import java.util.Map;

import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;

import tc4revival.content.FortressArmorItem;
import tc4revival.content.FortressProtection;
import tc4revival.content.LegacyArmorAbsorption;
import tc4revival.content.VoidRobeArmorItem;

public class TMProtection
{
	public static boolean applies(final LivingEntity wearer)
	{
		// Stops at the first match; a non-shadow Fortress piece does not count.
		for(ItemStack stack: wearer.m_6168_())
			if(stack.m_41720_() instanceof TMArmor.Boots || stack.m_41720_() instanceof TMArmor.Fortress f && f.shadow)
				return true;

		return false;
	}

	public static float absorb(final LivingEntity wearer, final DamageSource source, final float amount)
	{
		boolean magic = source.m_269533_(FortressProtection.MAGIC);
		boolean elemental = source.m_269533_(DamageTypeTags.f_268745_) ||
				source.m_269533_(DamageTypeTags.f_268415_);
		boolean bypass = source.m_269533_(DamageTypeTags.f_268490_);
		// A Piece's index is this array's position, and the wear loop maps it back through the
		// same array, so the order must match in both places.
		EquipmentSlot[] slots = { EquipmentSlot.FEET, EquipmentSlot.LEGS, EquipmentSlot.CHEST, EquipmentSlot.HEAD };
		int fortressCount = 0, masks = 0;

		for(ItemStack stack: wearer.m_6168_())
		{
			// Counts every worn FortressArmorItem, not just TMArmor.Fortress, so the
			// multiplier depends on the whole set.
			if(stack.m_41720_() instanceof FortressArmorItem)
			{
				fortressCount++;

				// A mask is counted only on fortress pieces, and only where the "mask" key is
				// present.
				if(stack.m_41782_() && stack.m_41783_().m_128441_("mask"))
					masks++;
			}
		}

		ArrayList<LegacyArmorAbsorption.Piece> pieces = new ArrayList<>();
		
		for(int index = 0; index < slots.length; index++)
		{
			ItemStack stack = wearer.m_6844_(slots[index]);
			
			if(stack.m_41720_() instanceof ArmorItem armor)
			{
				boolean fortress = armor instanceof FortressArmorItem;
				boolean robe = (Object)armor instanceof VoidRobeArmorItem;
				boolean boots = armor instanceof TMArmor.Boots;
				// Other armor uses m_40404_ / 25, so a value of 8 gives 0.32; the cast avoids
				// integer division, which would give 0.
				double ratio = bypass ? 0 : (double)armor.m_40404_() / 25;
				int priority = 0;

				if(fortress)
				{
					// With four fortress pieces worn and no masks, a shadow piece gets 0.75 + 0.6
					// = 1.35 and a plain one 0.875 + 0.5 = 1.375; a shadow chestplate against
					// magic gives 10 / 35 * 1.35, about 0.386.
					double multiplier = (armor instanceof TMArmor.Fortress f && f.shadow)
							? 0.75 + (0.15 * fortressCount) + (0.05 * masks)
							: 0.875 + (0.125 * fortressCount) + (0.05 * masks);

					// Magic is tested before elemental, and bypass zeroes the ratio only when
					// neither applies.
					ratio = (magic ? (double)armor.m_40404_() / 35 : elemental
							? (double)armor.m_40404_() / 20 : bypass ? 0 : (double)armor.m_40404_() / 25) * multiplier;
					priority = magic || elemental ? 1 : 0;
				}
				else if(boots)
				{
					// Boots with defense 4 give 4 / 80 = 0.05 against magic or elemental and 4 /
					// 90 otherwise.
					ratio = magic || elemental ? (double)armor.m_40404_() / 80 : bypass ? 0 : (double)armor.m_40404_() / 90;
					priority = magic || elemental ? 1 : 0;
				}
				else if(robe && magic)
				{
					ratio = (double)armor.m_40404_() / 35;
					priority = 1;
				}

				// The last value is m_41776_() + 1 - m_41773_(); for 3300 and 300 that gives 3001.
				pieces.add(new LegacyArmorAbsorption.Piece(index, priority, ratio, stack.m_41776_() + 1 - stack.m_41773_()));
			}
		}

		LegacyArmorAbsorption.Result result = LegacyArmorAbsorption.apply(amount, pieces);

		for(Map.Entry<Integer, Integer> wear: result.wear().entrySet())
		{
			EquipmentSlot slot = slots[wear.getKey()];
			ItemStack stack = wearer.m_6844_(slot);

			// Wear is skipped only when the piece is a fortress piece, robe or Boots and the
			// source is DamageTypes.f_268671_; all other armor always takes its wear.
			if(!((stack.m_41720_() instanceof FortressArmorItem || (Object)stack.m_41720_() instanceof VoidRobeArmorItem
					|| stack.m_41720_() instanceof TMArmor.Boots) && source.m_276093_(DamageTypes.f_268671_)))
				stack.m_41622_(wear.getValue(), wearer, entity -> entity.m_21166_(slot));
		}

		return result.remaining();
	}
}
