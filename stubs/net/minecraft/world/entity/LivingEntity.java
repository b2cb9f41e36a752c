// Stand-in for Minecraft 1.20.1 net.minecraft.world.entity.LivingEntity: health, armor, effects, equipment and item use.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.tags.DamageTypeTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

public class LivingEntity extends Entity {
    private final Map<Attribute, AttributeInstance> attributes = new HashMap<>();
    private final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private float health;
    private ItemStack useItem = ItemStack.f_41583_;
    private int useItemRemaining;
    private InteractionHand usedHand = InteractionHand.MAIN_HAND;
    public float f_20902_, f_20883_;
    public boolean swinging;

    public LivingEntity(EntityType<? extends LivingEntity> type, Level level) { super(type, level); health = m_21233_(); }
    public AttributeInstance m_21051_(Attribute a) { return attributes.computeIfAbsent(a, AttributeInstance::new); }
    public float m_21223_() { return health; }
    public void m_21153_(float v) { health = Math.max(0, Math.min(v, m_21233_())); }
    public float m_21233_() { return (float) m_21051_(Attributes.f_22276_).m_22135_(); }
    /**
     * Posts no LivingHealEvent, unlike Forge's heal.
     */
    public void m_5634_(float amount) { if (health > 0) m_21153_(health + amount); }
    public boolean m_6084_() { return super.m_6084_() && health > 0; }
    public RandomSource m_217043_() { return f_19796_; }
    public boolean m_6087_() { return !m_213877_(); }

    public boolean m_6469_(DamageSource source, float amount) {
        // No hurt cooldown, knockback, death handling or LivingDamageEvent follow here, unlike
        // Minecraft with Forge.
        if (m_9236_().f_46443_ || !m_6084_() || MinecraftForge.EVENT_BUS.post(new LivingAttackEvent(this, source, amount))) return false;
        LivingHurtEvent hurt = new LivingHurtEvent(this, source, amount);
        if (MinecraftForge.EVENT_BUS.post(hurt)) return false;
        amount = hurt.getAmount();
        if (!source.m_269533_(DamageTypeTags.f_268490_)) {
            double armor = m_21230_();
            // Armor toughness counts as 0: 10 armor against 8 damage gives min(20, max(2, 6)) = 6,
            // so 8 × 0.76 = 6.08.
            amount *= 1 - Math.min(20, Math.max(armor / 5, armor - amount / 2)) / 25;
        }
        if (amount <= 0) return false;
        m_21153_(health - amount);
        return true;
    }
    // armor points: the ARMOR modifiers of whatever is worn
    public int m_21230_() {
        double armor = 0;
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            ItemStack stack = m_6844_(slot);
            // Adds each modifier's amount whatever its operation; Minecraft reads the ARMOR
            // attribute value instead.
            if (!stack.m_41619_()) for (AttributeModifier m : stack.m_41720_().getAttributeModifiers(slot, stack).get(Attributes.f_22284_)) armor += m.m_22218_();
        }
        return (int) armor;
    }

    /**
     * Replaces any instance of the same effect; Minecraft keeps the stronger or longer one.
     */
    public boolean m_7292_(MobEffectInstance effect) { effects.put(effect.m_19544_(), effect); return true; }
    public boolean m_21023_(MobEffect effect) { return effects.containsKey(effect); }
    public boolean m_21219_() { boolean any = !effects.isEmpty(); effects.clear(); return any; }

    public ItemStack m_6844_(EquipmentSlot slot) { return equipment.getOrDefault(slot, ItemStack.f_41583_); }
    public void m_8061_(EquipmentSlot slot, ItemStack stack) { equipment.put(slot, stack); }
    public Iterable<ItemStack> m_6168_() { return List.of(m_6844_(EquipmentSlot.FEET), m_6844_(EquipmentSlot.LEGS), m_6844_(EquipmentSlot.CHEST), m_6844_(EquipmentSlot.HEAD)); }
    public ItemStack m_21120_(InteractionHand hand) { return m_6844_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND); }
    public void m_21008_(InteractionHand hand, ItemStack stack) { m_8061_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack); }
    public ItemStack m_21205_() { return m_21120_(InteractionHand.MAIN_HAND); }
    public void m_21166_(EquipmentSlot slot) {}
    public void m_21190_(InteractionHand hand) {}
    public void m_21011_(InteractionHand hand, boolean broadcast) { swinging = true; }
    public void m_6674_(InteractionHand hand) { m_21011_(hand, false); }

    public void m_6672_(InteractionHand hand) {
        ItemStack stack = m_21120_(hand);
        if (stack.m_41619_() || m_6117_()) return;
        useItem = stack; usedHand = hand; useItemRemaining = stack.m_41779_();
    }
    public boolean m_6117_() { return !useItem.m_41619_(); }
    public InteractionHand m_7655_() { return usedHand; }
    public int m_21252_() { return m_6117_() ? useItem.m_41779_() - useItemRemaining : 0; }
    // release: the used stack's release with the remaining use ticks, then the use stops
    public void m_21253_() { if (m_6117_()) useItem.m_41674_(m_9236_(), this, useItemRemaining); m_5810_(); }
    public void m_5810_() { useItem = ItemStack.f_41583_; useItemRemaining = 0; }

    public void m_8119_() {
        super.m_8119_();
        if (m_6117_()) {
            if (m_21120_(usedHand) != useItem) m_5810_();
            else {
                useItem.m_41731_(m_9236_(), this, useItemRemaining);
                if (m_6117_() && --useItemRemaining == 0) { ItemStack used = useItem; m_5810_(); m_21008_(usedHand, used.m_41671_(m_9236_(), this)); }
            }
        }
        // Effects only count down; their per-tick actions, such as poison, never run here.
        new ArrayList<>(effects.values()).forEach(e -> { if (!e.m_19552_()) effects.remove(e.m_19544_()); });
    }
}
