// Stand-in for Forge net.minecraftforge.common.ToolAction.
package net.minecraftforge.common;

public final class ToolAction {
}
