// Stand-in for Minecraft 1.20.1 net.minecraft.world.entity.Mob: a living entity with a target and an AI switch.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public class Mob extends LivingEntity {
    private LivingEntity target;
    private boolean noAi;
    public Mob(EntityType<? extends Mob> type, Level level) { super(type, level); }
    public void m_21557_(boolean v) { noAi = v; }
    public void m_6710_(LivingEntity target) { this.target = target; }
    public LivingEntity m_5448_() { return target; }
}
