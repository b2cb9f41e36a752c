// Stand-in for Minecraft 1.20.1 net.minecraft.server.MinecraftServer: one overworld, the registry access holding the
// data-driven registries, the recipe manager, the loot tables and the joined players.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonObject;

import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Level;

public class MinecraftServer {
    private final RegistryAccess registryAccess = new RegistryAccess();
    private final RecipeManager recipes = new RecipeManager();
    private final List<ServerPlayer> players = new ArrayList<>();
    public final Map<ResourceLocation, JsonObject> lootTables = new HashMap<>();
    private final ServerLevel overworld;
    public MinecraftServer() {
        DamageTypes.bootstrap(registryAccess.m_175515_(Registries.f_268580_));
        // The overworld is the only level here; Minecraft keeps one ServerLevel for each loaded
        // dimension.
        overworld = new ServerLevel(this, Level.f_46428_);
    }
    public ServerLevel m_129783_() { return overworld; }
    public RecipeManager m_129894_() { return recipes; }
    public RegistryAccess m_206579_() { return registryAccess; }
    public List<ServerPlayer> players() { return players; }
}
