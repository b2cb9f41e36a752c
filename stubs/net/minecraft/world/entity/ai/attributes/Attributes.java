// Stand-in for Minecraft 1.20.1 net.minecraft.world.entity.ai.attributes.Attributes.
package net.minecraft.world.entity.ai.attributes;

public class Attributes {
    public static final Attribute f_22276_ = new Attribute("generic.max_health", 20), f_22281_ = new Attribute("generic.attack_damage", 2),
        f_22284_ = new Attribute("generic.armor", 0);
}
