/*
 * Gives each magic focus its vis costs, animation, melee damage and cast effect, all chosen by the
 * id string. A cast first pays the focus's costs from the wand through pay, then spawns the
 * effect; a failed payment casts nothing. Diffused dark matter is the exception: it reports
 * costPerTick, so cast returns at once and usingTick pays and fires on every use tick instead.
 * shockwave is static and public, so it can be called without a focus item.
 */
package peltavio;

import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

import tc4revival.aspect.Aspect;
import tc4revival.content.CastingWandItem;
import tc4revival.content.FocusTargeting;
import tc4revival.content.FocusUpgrade;
import tc4revival.content.TaintSwarmEntity;
import tc4revival.content.WandFocusItem;

/**
 * The six foci. Costs are in centivis, and a cast debits all of its aspects from the wand or none
 * of them: once per cast, or once per use tick for a charged focus.
 */
public class MagicFocus extends WandFocusItem
{
    /**
     * How far a focus reaches when the cast names no hit.
     */
    public static final double RANGE = 32;
    /**
     * Every behaviour switches on this id. An id the switches do not name gets no costs, no melee
     * damage and no cast effect. "mage_mace" only has melee damage.
     */
    public final String id;

    public MagicFocus(String id)
    {
        super(new Item.Properties().m_41487_(1).m_41497_(Rarity.RARE));
        this.id = id;
    }

    public static Aspect aspect(String id)
    {
        return Aspect.get(id);
    }

    /**
     * This one check selects the per-tick costs, the CHARGE animation and per-tick payment. It is
     * true only for a dark_matter focus with a diffusion rank above 0.
     */
    boolean diffused(ItemStack focus)
    {
        return id.equals("dark_matter") && rank(focus, FocusUpgrade.require(TaintedMagic.ID + ":diffusion")) > 0;
    }

    /**
     * The mage mace costs nothing here: TMRuntime.attack charges each accepted hit.
     */
    @Override
    public Map<Aspect, Integer> costs(ItemStack focus)
    {
        // For example, undiffused dark matter takes 150 perditio once per cast. Diffused, it takes
        // 15 perditio and 10 ignis on every paid use tick. mage_mace and unknown ids fall to the
        // empty default.
        return switch (id)
        {
            case "dark_matter" -> diffused(focus) ? Map.of(aspect("perditio"), 15, aspect("ignis"), 10) : Map.of(aspect("perditio"), 150);
            case "lumos" -> Map.of(aspect("aer"), 10, aspect("ignis"), 25);
            case "taint_swarm" -> Map.of(aspect("terra"), 50);
            case "vis_shard" -> Map.of(aspect("aer"), 10);
            case "shockwave" -> Map.of(aspect("aer"), 150);
            default -> Map.of();
        };
    }

    @Override
    public Animation animation(ItemStack focus)
    {
        return diffused(focus) ? Animation.CHARGE : Animation.WAVE;
    }

    @Override
    public boolean costPerTick(ItemStack focus)
    {
        return diffused(focus);
    }

    @Override
    public float meleeDamage(ItemStack focus)
    {
        return id.equals("mage_mace") ? TMConfig.MACE_DAMAGE.get().floatValue() : 0;
    }

    /**
     * The wand stack's item must be a CastingWandItem, or the cast throws. The boolean result
     * alone decides whether the caller goes on to produce the effect.
     */
    boolean pay(ItemStack wand, ItemStack focus)
    {
        return ((CastingWandItem) wand.m_41720_()).consume(wand, costs(focus), true);
    }

    @Override
    public void cast(ItemStack wand, Level level, Player player, InteractionHand hand, HitResult hit)
    {
        ItemStack focus = attached(wand);
        // A charged focus pays and fires in usingTick.
        if (level.f_46443_ || costPerTick(focus)) return;
        switch (id)
        {
            case "dark_matter" ->
            {
                if (pay(wand, focus)) fire(player, TaintedMagic.DARK.get(), 16, 1);
            }
            case "lumos" ->
            {
                // Any hit that is not a block hit, null included, is replaced by a fresh trace out
                // to RANGE (32) from the player.
                if (!(hit instanceof BlockHitResult)) hit = player.m_19907_(RANGE, 0, false);
                if (hit.m_6662_() != HitResult.Type.BLOCK) return;
                BlockHitResult block = (BlockHitResult) hit;
                // If the hit block itself passes the check, the light takes its place. Otherwise
                // the light goes into the neighbour on the face that was hit, as when looking down
                // at stone and lighting the block above it.
                BlockPos pos = level.m_8055_(block.m_82425_()).m_247087_() ? block.m_82425_() : block.m_82425_().m_121945_(block.m_82434_());
                // Paying only after the position passes means a blocked spot costs no vis.
                if (level.m_8055_(pos).m_247087_() && pay(wand, focus)) level.m_46597_(pos, TaintedMagic.block("lumos").m_49966_());
            }
            case "taint_swarm", "vis_shard" ->
            {
                Predicate<Entity> living = e -> e instanceof LivingEntity && e != player && e.m_6084_();
                // A cast without a hit aims where the player points; an entity hit names the target.
                Entity target = hit == null ? FocusTargeting.pointed(player, 0, RANGE, 0, living) : hit instanceof EntityHitResult e && living.test(e.m_82443_()) ? e.m_82443_() : null;
                // A null hit searches where the player points. An entity hit keeps its entity only
                // if that entity passes living. Any other hit, a block hit for instance, yields
                // null. A null target returns before pay, so nothing is spent.
                if (target == null || !pay(wand, focus)) return;
                // Both spawns start one look-vector length ahead of the eyes.
                Vec3 at = player.m_146892_().m_82549_(player.m_20154_());
                if (id.equals("taint_swarm"))
                {
                    TaintSwarmEntity swarm = new TaintSwarmEntity(level);
                    swarm.m_146884_(at);
                    swarm.m_6710_((LivingEntity) target);
                    level.m_7967_(swarm);
                }
                else
                {
                    HomingShardProjectile shard = new HomingShardProjectile(TaintedMagic.SHARD.get(), level);
                    shard.m_5602_(player);
                    shard.m_146884_(at);
                    shard.target = target.m_20148_();
                    // The shard's strength is the focus's potency rank, 0 when there is no
                    // upgrade.
                    shard.strength = rank(focus, FocusUpgrade.POTENCY);
                    shard.m_37251_(player, player.m_146909_(), player.m_146908_(), 0, 0.5F, 0);
                    level.m_7967_(shard);
                }
                TMRuntime.sound(level, player.m_20183_(), "thaumcraft:zap", 1, 1);
            }
            case "shockwave" ->
            {
                // Pushes entities within 10 blocks, deals 2 damage to living ones within 7, and
                // lifts each one by 1.5.
                if (pay(wand, focus)) shockwave(player, 10, 2, 7, 1.5, true);
            }
            default ->
            {
            }
        }
    }

    /**
     * Each paid tick of a diffused dark matter focus fires 2 + potency projectiles; a tick it
     * cannot pay stops the use.
     */
    @Override
    public void usingTick(ItemStack wand, Player player, int count)
    {
        ItemStack focus = attached(wand);
        if (player.m_9236_().f_46443_ || !costPerTick(focus)) return;
        if (!pay(wand, focus))
        {
            // A tick that cannot be paid ends the use at once and fires nothing.
            player.m_21253_();
            return;
        }
        // The volley is 2 plus the potency rank: two orbs at rank 0, four at rank 2.
        for (int i = 0; i < 2 + rank(focus, FocusUpgrade.POTENCY); i++)
            fire(player, TaintedMagic.DIFFUSION.get(), 13, 8);
    }

    /**
     * Orbs start at the player's eyes with speed 1.5. A normal cast uses damage 16 and spread 1; a
     * diffused tick uses damage 13 and spread 8.
     */
    static void fire(Player player, EntityType<DarkMatterProjectile> type, float damage, float spread)
    {
        DarkMatterProjectile orb = new DarkMatterProjectile(type, player.m_9236_());
        orb.m_5602_(player);
        orb.m_146884_(player.m_146892_());
        orb.damage = damage;
        orb.m_37251_(player, player.m_146909_(), player.m_146908_(), 0, 1.5F, spread);
        player.m_9236_().m_7967_(orb);
    }

    /**
     * Pushes every entity within range outward and lifts it by exactly lift; living entities
     * within damageRange also take damage.
     */
    public static void shockwave(Player player, double range, float damage, double damageRange, double lift, boolean sound)
    {
        Level level = player.m_9236_();
        // The box inflated by range is narrowed to a sphere by comparing squared distances. An
        // entity exactly 10 away is included; one 11 away is not, since 121 > 100.
        for (Entity e : level.m_6249_(player, player.m_20191_().m_82400_(range), e -> e.m_20280_(player) <= range * range))
        {
            Vec3 away = e.m_20182_().m_82546_(player.m_20182_());
            // Only the horizontal offset is kept. It is rescaled to length lift, so the sideways
            // push and the vertical lift are equal in size.
            Vec3 push = new Vec3(away.f_82479_, 0, away.f_82481_).m_82541_().m_82490_(lift);
            if (e instanceof LivingEntity living && e.m_20280_(player) <= damageRange * damageRange)
                living.m_6469_(player.m_269291_().m_269075_(player), damage);
            e.m_20256_(new Vec3(push.f_82479_, lift, push.f_82481_));
            e.f_19864_ = true;
        }
        TMEffects.sparkles(level, player.m_20182_(), 30, 0, 1, -0.1F);
        if (sound) TMRuntime.sound(level, player.m_20183_(), TaintedMagic.ID + ":shockwave", 1, 1);
    }
}
