// Stand-in for Forge net.minecraftforge.common.IPlantable: marks a block that grows on a soil.
package net.minecraftforge.common;

public interface IPlantable {
}
