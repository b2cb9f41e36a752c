// Stand-in for Minecraft 1.20.1 net.minecraft.world.level.block.Block.
package net.minecraft.world.level.block;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.registries.ForgeRegistries;

public class Block extends BlockBehaviour implements ItemLike {
    // the block tags it is bound to: the stand-in's own for vanilla blocks, the rest from the mods' data
    public final Set<TagKey<Block>> tags = new HashSet<>();
    private BlockState defaultState;
    public Block(Properties properties) {
        super(properties);
        StateDefinition.Builder<Block, BlockState> builder = new StateDefinition.Builder<>();
        m_7926_(builder);
        Map<Property<?>, Comparable<?>> values = new HashMap<>();
        for (Property<?> p : builder.build().properties)
            values.put(p, p instanceof BooleanProperty ? false : ((EnumProperty<?>) p).type.getEnumConstants()[0]);
        defaultState = new BlockState(this, values);
    }
    public Properties properties() { return properties; }
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {}
    public final BlockState m_49966_() { return defaultState; }
    protected final void m_49959_(BlockState state) { defaultState = state; }
    public Item m_5456_() { return Item.m_41439_(this); }
    public static VoxelShape m_49796_(double x1, double y1, double z1, double x2, double y2, double z2) { return new VoxelShape(new AABB(x1 / 16, y1 / 16, z1 / 16, x2 / 16, y2 / 16, z2 / 16)); }
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) { return m_49796_(0, 0, 0, 16, 16, 16); }
    // drops: each pool of the block's loot table (<namespace>:blocks/<id>) rolls one of its item entries; no table, no drops
    public List<ItemStack> m_49635_(BlockState state, LootParams.Builder loot) {
        ResourceLocation id = ForgeRegistries.BLOCKS.getKey(this);
        ServerLevel level = loot.m_287258_();
        JsonObject table = level.m_7654_().lootTables.get(new ResourceLocation(id.m_135827_(), "blocks/" + id.m_135815_()));
        List<ItemStack> drops = new ArrayList<>();
        // Unlike vanilla loot tables, each entry is picked uniformly, and weights, conditions,
        // functions and counts are ignored, so each roll gives exactly one item.
        if (table != null) for (JsonElement pool : table.getAsJsonArray("pools")) {
            JsonArray entries = pool.getAsJsonObject().getAsJsonArray("entries");
            for (int i = 0; i < pool.getAsJsonObject().get("rolls").getAsInt(); i++)
                drops.add(new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation(entries.get(level.f_46441_.m_188503_(entries.size())).getAsJsonObject().get("name").getAsString()))));
        }
        return drops;
    }
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState next, boolean moving) {}
    // destroy progress per tick: tool speed over hardness, a third as fast without the right tool
    public float m_5880_(BlockState state, Player player, BlockGetter level, BlockPos pos) {
        float hardness = state.m_60800_(level, pos);
        if (hardness < 0) return 0;
        // Only the held item's speed is used. Vanilla's player dig speed also applies Efficiency,
        // Haste and the underwater and airborne slowdowns.
        ItemStack tool = player.m_21205_();
        boolean correct = properties.tier < 0 || tool.m_41735_(state);
        return hardness == 0 ? 1 : tool.m_41691_(state) / hardness / (correct ? 30 : 100);
    }
    public void m_7892_(BlockState state, Level level, BlockPos pos, Entity entity) {}
    public void m_213898_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {}
    public boolean m_7898_(BlockState state, LevelReader level, BlockPos pos) { return true; }
    public int m_7753_(BlockState state, BlockGetter level, BlockPos pos) { return properties.occludes ? 15 : 0; }
    /**
     * Always 0 in this stub, while Forge's default reads the fire block's burn odds for the state.
     */
    public int getFlammability(BlockState state, BlockGetter level, BlockPos pos, Direction face) { return 0; }
    @Override public String toString() { var id = ForgeRegistries.BLOCKS.getKey(this); return "Block{" + (id == null ? "?" : id) + "}"; }
}
