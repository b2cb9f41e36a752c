// Stand-in for Minecraft 1.20.1 net.minecraft.server.Bootstrap: loads the vanilla content so it is registered.
package net.minecraft.server;

import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.block.Blocks;

public class Bootstrap {
    public static void bootStrap() {
        for (Object o : new Object[] {Blocks.f_50016_, Items.f_41852_, EntityType.f_20501_, MobEffects.f_19596_, RecipeSerializer.f_44077_}) o.hashCode();
    }
}
