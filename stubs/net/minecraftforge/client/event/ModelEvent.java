// Stand-in for Forge 47 net.minecraftforge.client.event.ModelEvent.
package net.minecraftforge.client.event;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.event.IModBusEvent;

public abstract class ModelEvent extends Event implements IModBusEvent {
    public static class RegisterAdditional extends ModelEvent {
        public void register(ResourceLocation model) { Minecraft.m_91087_().extraModels.add(model); }
    }
}
