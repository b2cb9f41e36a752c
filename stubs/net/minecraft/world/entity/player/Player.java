// Stand-in for Minecraft 1.20.1 net.minecraft.world.entity.player.Player.
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.loading.MixinHooks;

import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

public class Player extends LivingEntity {
    private final Inventory inventory = new Inventory(this);
    private final Abilities abilities = new Abilities();
    private final GameProfile profile;
    public Component lastMessage;

    public Player(Level level, GameProfile profile) { super(EntityType.PLAYER, level); this.profile = profile; m_20084_(profile.getId()); }
    public Inventory m_150109_() { return inventory; }
    public Abilities m_150110_() { return abilities; }
    public boolean m_7500_() { return abilities.f_35937_; }
    /**
     * Always true here; Minecraft refuses when allied teams have friendly fire off.
     */
    public boolean m_7099_(Player other) { return true; }
    public double getEntityReach() { return m_7500_() ? 5 : 3; }
    public void m_5661_(Component message, boolean actionBar) { lastMessage = message; }
    /**
     * An empty stack still spawns an entity here; Minecraft returns null for it.
     */
    public ItemEntity m_36176_(ItemStack stack, boolean trace) {
        ItemEntity drop = new ItemEntity(m_9236_(), m_20185_(), m_20186_() + 1.3, m_20189_(), stack);
        m_9236_().m_7967_(drop);
        return drop;
    }
    public float m_274460_() {
        // Sprinting while flying keeps 0.05 here; Minecraft doubles the flying speed then.
        CallbackInfoReturnable<Float> cir = new CallbackInfoReturnable<>("m_274460_", true, abilities.f_35935_ ? 0.05f : m_20142_() ? 0.026f : 0.02f);
        MixinHooks.inject(this, Player.class, "m_274460_", true, cir);
        return cir.getReturnValue();
    }
    public ItemStack m_6844_(EquipmentSlot slot) {
        return switch (slot) {
            case MAINHAND -> inventory.m_36056_();
            case OFFHAND -> inventory.f_35976_.get(0);
            default -> inventory.f_35975_.get(slot.armorIndex);
        };
    }
    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        switch (slot) {
            case MAINHAND -> inventory.f_35974_.set(inventory.f_35977_, stack);
            case OFFHAND -> inventory.f_35976_.set(0, stack);
            default -> inventory.f_35975_.set(slot.armorIndex, stack);
        }
    }
    // Forge posts the player's tick event before (START) and after (END) each tick, on both sides
    public void m_8119_() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, this));
        super.m_8119_();
        inventory.m_36068_();
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, this));
    }
    // the save keeps the player's abilities
    protected void m_7380_(CompoundTag tag) { tag.m_128379_("mayfly", abilities.f_35936_); tag.m_128379_("flying", abilities.f_35935_); }
    /**
     * Minecraft nests the abilities in an abilities compound, not at the tag's top.
     */
    protected void m_7378_(CompoundTag tag) { abilities.f_35936_ = tag.m_128471_("mayfly"); abilities.f_35935_ = tag.m_128471_("flying"); }
    // sends the abilities to the player's client; a player with no connection has nothing to send
    public void m_6885_() {}
}
