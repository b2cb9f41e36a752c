// Stand-in for the base mod's tc4revival.content.HoverFlight (hover harness state).
package tc4revival.content;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;

public final class HoverFlight {
    public static boolean active(Player player) { return WandInventory.tag(player.m_6844_(EquipmentSlot.CHEST)).m_128471_("hover"); }
}
