// Stand-in for Forge net.minecraftforge.fml.event.IModBusEvent: marks events fired on mod buses.
package net.minecraftforge.fml.event;

public interface IModBusEvent {
}
