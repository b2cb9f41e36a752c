// Stand-in for Minecraft 1.20.1 net.minecraft.world.item.Item (with the Forge item extension methods the mod overrides).
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Consumer;

import com.google.common.collect.HashMultimap;
import com.google.common.collect.Multimap;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.common.ToolAction;
import net.minecraftforge.registries.ForgeRegistries;

public class Item implements ItemLike {
    static final Map<Block, Item> BY_BLOCK = new HashMap<>();
    protected static final UUID f_41374_ = UUID.fromString("CB3F55D3-645C-4F38-A497-9C13A33DB5CF");
    protected final Properties properties;
    private IClientItemExtensions renderProperties;
    // as Forge does on the client (the stand-in host is both sides): the item hands in its client extension
    public Item(Properties properties) { this.properties = properties; initializeClient(extension -> renderProperties = extension); }
    public IClientItemExtensions getRenderPropertiesInternal() { return renderProperties; }
    /**
     * Unknown blocks give null here; Minecraft gives air.
     */
    public static Item m_41439_(Block block) { return BY_BLOCK.get(block); }
    public Item m_5456_() { return this; }
    public int m_41459_() { return properties.maxDamage > 0 ? 1 : properties.maxStack; }
    public int getMaxDamage(ItemStack stack) { return properties.maxDamage; }

    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (properties.food == null) return InteractionResultHolder.m_19098_(stack);
        // Eating starts whatever the hunger; Minecraft fails unless the player can eat or the food
        // is always edible.
        player.m_6672_(hand);
        return InteractionResultHolder.m_19096_(stack);
    }
    public InteractionResult m_6225_(UseOnContext context) { return InteractionResult.PASS; }
    public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity user) {
        // Only the stack shrinks; Minecraft's eating also adds the food's nutrition and
        // saturation.
        if (properties.food != null && !(user instanceof Player p && p.m_7500_())) stack.m_41774_(1);
        return stack;
    }
    public UseAnim m_6164_(ItemStack stack) { return properties.food != null ? UseAnim.EAT : UseAnim.NONE; }
    public int m_8105_(ItemStack stack) { return properties.food != null ? 32 : 0; }
    public void m_5929_(Level level, LivingEntity user, ItemStack stack, int remaining) {}
    public void m_5551_(ItemStack stack, Level level, LivingEntity user, int remaining) {}
    public void m_6883_(ItemStack stack, Level level, Entity owner, int slot, boolean selected) {}
    public void m_7373_(ItemStack stack, Level level, List<Component> lines, TooltipFlag flag) {}
    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) { return false; }
    public boolean m_6813_(ItemStack stack, Level level, BlockState state, BlockPos pos, LivingEntity miner) { return false; }
    public float m_8102_(ItemStack stack, BlockState state) { return 1; }
    public boolean m_8096_(BlockState state) { return false; }
    public boolean m_142522_(ItemStack stack) { return stack.m_41768_(); }
    public int m_142158_(ItemStack stack) { return Math.round(13f - stack.m_41773_() * 13f / stack.m_41776_()); }
    /**
     * Always green; Minecraft shifts the hue from green toward red as damage grows.
     */
    public int m_142159_(ItemStack stack) { return 0x00FF00; }
    public boolean m_6832_(ItemStack stack, ItemStack repair) { return false; }
    public Multimap<Attribute, AttributeModifier> getAttributeModifiers(EquipmentSlot slot, ItemStack stack) { return HashMultimap.create(); }
    public boolean isCorrectToolForDrops(ItemStack stack, BlockState state) { return m_8096_(state); }
    public boolean canPerformAction(ItemStack stack, ToolAction action) { return false; }
    public boolean onEntityItemUpdate(ItemStack stack, ItemEntity entity) { return false; }
    public boolean hasCraftingRemainingItem(ItemStack stack) { return false; }
    public ItemStack getCraftingRemainingItem(ItemStack stack) { return ItemStack.f_41583_; }
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {}
    /**
     * Gives the full id, or ? when unregistered; Minecraft gives only the id's path.
     */
    @Override public String toString() { var id = ForgeRegistries.ITEMS.getKey(this); return id == null ? "?" : id.toString(); }

    public static class Properties {
        int maxStack = 64, maxDamage; Rarity rarity = Rarity.COMMON; FoodProperties food;
        public Properties m_41487_(int n) { maxStack = n; return this; }
        public Properties m_41503_(int n) { maxDamage = n; return this; }
        public Properties m_41497_(Rarity r) { rarity = r; return this; }
        public Properties m_41489_(FoodProperties f) { food = f; return this; }
    }
}
