// Stand-in for Minecraft 1.20.1 net.minecraft.world.entity.ai.attributes.AttributeInstance.
package net.minecraft.world.entity.ai.attributes;

public class AttributeInstance {
    private double base;
    public AttributeInstance(Attribute attribute) { base = attribute.defaultValue(); }
    public void m_22100_(double value) { base = value; }
    /**
     * Gives the bare base, while Minecraft applies the modifiers and clamps the result to the
     * attribute's range.
     */
    public double m_22135_() { return base; }
}
