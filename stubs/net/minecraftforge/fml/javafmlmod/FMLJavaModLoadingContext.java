// Stand-in for Forge net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext: the mod being constructed and its mod event bus.
package net.minecraftforge.fml.javafmlmod;

import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;

public class FMLJavaModLoadingContext {
    private static FMLJavaModLoadingContext current;
    public final String modId;
    private final IEventBus bus = new EventBus();
    public FMLJavaModLoadingContext(String modId) { this.modId = modId; current = this; }
    public static FMLJavaModLoadingContext get() { return current; }
    public IEventBus getModEventBus() { return bus; }
}
