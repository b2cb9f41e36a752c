// Stand-in for the base mod's tc4revival.content.RepairableItem (marker for self-repairable gear).
package tc4revival.content;

public interface RepairableItem {}
