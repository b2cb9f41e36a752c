// Stand-in for Forge net.minecraftforge.common.ToolActions.
package net.minecraftforge.common;

public class ToolActions {
    public static final ToolAction HOE_TILL = new ToolAction();
}
