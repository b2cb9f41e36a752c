// Stand-in for Forge net.minecraftforge.fml.config.ModConfig: a mod's config spec and the file it is read from.
package net.minecraftforge.fml.config;

import net.minecraftforge.common.ForgeConfigSpec;

public record ModConfig(Type type, ForgeConfigSpec spec, String modId) {
    public enum Type { SERVER }
    public String fileName() { return modId + "-" + type.name().toLowerCase() + ".toml"; }
}
