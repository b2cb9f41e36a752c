// Stand-in for the base mod's thaumcraft.api.research.ResearchTooltipEvent.
package thaumcraft.api.research;

import net.minecraft.network.chat.Component;
import net.minecraftforge.eventbus.api.Event;

public class ResearchTooltipEvent extends Event {
    private final String research;
    private final boolean locked;
    private Component description;

    public ResearchTooltipEvent(String research, boolean locked, Component description) { this.research = research; this.locked = locked; this.description = description; }
    public String research() { return research; }
    public boolean locked() { return locked; }
    public Component description() { return description; }
    public void setDescription(Component description) { this.description = description; }
}
