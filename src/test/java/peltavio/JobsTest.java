/*
 * Exercises the mod's server-side jobs on the server Host started, by driving item use, entity
 * ticks and event handlers, then checking world state, vis and abilities. Each player call places
 * a fake player 64 blocks further along x, so entities spawned by one test do not fall within
 * another test's ranges. pig and level are shared helpers, which ClientTest also calls. Wands come
 * from TMBehaviorServerTests.wand, and their vis is read back with TMBehaviorServerTests.vis.
 */
package peltavio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.junit.jupiter.api.Test;

import com.mojang.authlib.GameProfile;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.util.FakePlayer;
import net.minecraftforge.common.util.FakePlayerFactory;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.server.ServerLifecycleHooks;

import tc4revival.content.FocusUpgrade;
import tc4revival.content.WandFocusItem;

/**
 * The jobs of the GameTests again, on other input, through the mod as the host joined it.
 */
class JobsTest
{
    /**
     * Counts the players handed out so far; each one shifts the next spawn 64 blocks east of
     * 5000.5.
     */
    static int areas;

    static ServerLevel level()
    {
        return ServerLifecycleHooks.getCurrentServer().m_129783_();
    }

    static FakePlayer player(String name)
    {
        // The UUID comes from the name, so the same name gives the same profile. Each test passes
        // its own name.
        FakePlayer p = FakePlayerFactory.get(level(), new GameProfile(UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8)), name));
        p.m_146884_(new Vec3(5000.5 + 64 * areas++, 64, 5000.5));
        return p;
    }

    static Mob pig(Vec3 at)
    {
        Mob pig = EntityType.f_20510_.m_20615_(level());
        pig.m_146884_(at);
        level().m_7967_(pig);
        return pig;
    }

    @Test
    void saltsWaitForTheirAgeAndTimeNeverTurnsBack()
    {
        ItemEntity drop = new ItemEntity(level(), 0, 64, 0, new ItemStack(TaintedMagic.item("salis_aevus")));
        level().m_8615_(40_000);
        // The drop is younger than 100 ticks, so this call changes nothing.
        TMRuntime.saltTick(drop, (UtilityItem) drop.m_32055_().m_41720_());
        assertEquals(40_000, level().m_46468_());
        for (int i = 0; i <= 100; i++) drop.m_8119_();
        // From 40000, the night of the current day works out as 40000 / 24000 * 24000 + 14000 =
        // 38000. That is not later than now, so the time moves on to 62000 rather than back.
        assertEquals(62_000, level().m_46468_());
        assertTrue(drop.m_213877_());
        ItemEntity storm = new ItemEntity(level(), 0, 64, 0, new ItemStack(TaintedMagic.item("salis_tempestas")));
        for (int i = 0; i <= 100; i++) storm.m_8119_();
        assertTrue(level().m_46471_());
    }

    @Test
    void diffusionWithoutPotencyFiresTwoThatBothReachTheTarget()
    {
        FakePlayer p = player("TMDiffusion2");
        Mob zombie = EntityType.f_20501_.m_20615_(level());
        zombie.m_21051_(net.minecraft.world.entity.ai.attributes.Attributes.f_22276_).m_22100_(40);
        zombie.m_21153_(40);
        // The zombie is given 40 health and placed 3.48 blocks ahead, so two hits of 13 still
        // leave it alive.
        zombie.m_146884_(p.m_20182_().m_82520_(0, 0, 3.48));
        level().m_7967_(zombie);
        ItemStack w = TMBehaviorServerTests.wand(p, "dark_matter");
        ItemStack focus = WandFocusItem.attached(w);
        TMBehaviorServerTests.focus(w).applyUpgrade(focus, FocusUpgrade.require("taintedmagic:diffusion"), 1);
        WandFocusItem.attach(w, focus);
        w.m_41720_().m_7203_(level(), p, InteractionHand.MAIN_HAND);
        p.m_8119_();
        var shots = level().m_6443_(DarkMatterProjectile.class, p.m_20191_().m_82400_(4), e -> e.m_19749_() == p);
        // A diffusion rank of 1 with potency 0 fires 2 + 0 orbs on the first use tick.
        assertEquals(2, shots.size());
        // Straight at the zombie, without the spread: both strike it on their second tick from
        // beyond their radius.
        shots.forEach(shot -> shot.m_20256_(new Vec3(0, 0, 1.5)));
        for (int tick = 0; tick < 2; tick++) shots.forEach(DarkMatterProjectile::m_8119_);
        // Two diffusion orbs at 13 damage each leave 40 - 26 = 14 health.
        assertEquals(40 - 2 * 13, zombie.m_21223_());
    }

    @Test
    void shockwaveLeavesEntitiesBeyondTenAlone()
    {
        FakePlayer p = player("TMShock11");
        // At 11 blocks, the squared distance of 121 is past the range of 10 squared, so the pig
        // keeps full health and gains no vertical motion.
        Mob beyond = pig(p.m_20182_().m_82520_(0, 0, -11));
        ItemStack w = TMBehaviorServerTests.wand(p, "shockwave");
        w.m_41720_().m_7203_(level(), p, InteractionHand.MAIN_HAND);
        assertEquals(List.of(beyond.m_21233_(), 0.0), List.of(beyond.m_21223_(), beyond.m_20184_().f_82480_));
    }

    @Test
    void maceCarriesTheConfiguredDamageAndPaysPerHit()
    {
        FakePlayer p = player("TMMaceDamage");
        ItemStack w = TMBehaviorServerTests.wand(p, "mage_mace");
        // The 12.5 comes from the mageMaceDamage value that Host writes into the config.
        assertEquals(12.5, w.getAttributeModifiers(net.minecraft.world.entity.EquipmentSlot.MAINHAND).get(net.minecraft.world.entity.ai.attributes.Attributes.f_22281_).iterator().next().m_22218_());
        Mob target = pig(p.m_20182_().m_82520_(0, 0, 2));
        int before = TMBehaviorServerTests.vis(w, "perditio");
        assertTrue(target.m_6469_(p.m_269291_().m_269075_(p), 4));
        // TMRuntime.attack charges 10 perditio for the hit it lets land.
        assertEquals(before - 10, TMBehaviorServerTests.vis(w, "perditio"));
    }

    @Test
    void visShardFollowsTheEntityTheCastNames()
    {
        FakePlayer p = player("TMGivenTarget");
        Mob behind = pig(p.m_20182_().m_82520_(0, 0, -3));
        ItemStack w = TMBehaviorServerTests.wand(p, "vis_shard");
        // The pig stands behind the player, so only the entity hit can make it the target; a
        // look-based search would not find it.
        TMBehaviorServerTests.focus(w).cast(w, level(), p, InteractionHand.MAIN_HAND, new EntityHitResult(behind));
        assertEquals(List.of(behind.m_20148_()), level().m_45976_(HomingShardProjectile.class, p.m_20191_().m_82400_(4)).stream().map(shard -> shard.target).toList());
        // Beside its target it aims at unit speed, then slows by its drag.
        HomingShardProjectile shard = level().m_45976_(HomingShardProjectile.class, p.m_20191_().m_82400_(4)).get(0);
        shard.m_146884_(behind.m_20182_().m_82520_(1, 0, 0));
        shard.f_19797_ = 10;
        shard.m_8119_();
        assertEquals(0.85, shard.m_20184_().m_82553_(), 1e-6);
    }

    @Test
    void flyteCharmSendsTheAbilitiesItGrantsAndRevokes()
    {
        List<Boolean> sent = new ArrayList<>();
        // Records the player's f_35936_ each time the abilities are sent, which shows every grant
        // and every revoke.
        FakePlayer p = new FakePlayer(level(), new GameProfile(UUID.randomUUID(), "TMFlyteSync"))
        {
            @Override
            public void m_6885_()
            {
                sent.add(m_150110_().f_35936_);
            }
        };
        // Flight from elsewhere is neither charged nor revoked by a carried charm.
        p.m_150110_().f_35936_ = p.m_150110_().f_35935_ = true;
        p.m_150109_().m_36054_(new ItemStack(TaintedMagic.item("flyte_charm")));
        p.m_8119_();
        p.m_150110_().f_35936_ = p.m_150110_().f_35935_ = false;
        // The charm grants f_35936_ and marks the flight as its own, sending true. f_35935_ is
        // still false, so nothing is charged.
        p.m_8119_();
        p.m_150110_().f_35935_ = true;
        // Now charm flight is in use. The player carries no vis for the 15 aer, so flight is
        // revoked and false is sent.
        p.m_8119_();
        assertEquals(List.of(List.of(true, false), false), List.of(sent, p.m_150110_().f_35935_));
        // The charm's flight stays its own through a save and a restarted server.
        p.m_8119_();
        FakePlayer back = player("TMFlyteLoaded");
        back.m_20258_(p.m_20240_(new CompoundTag()));
        // The handler acts only on END, and this call reaches it directly. The reloaded player has
        // no charm but does have the saved mark, so its flight is revoked.
        new TMRuntime().tick(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, back));
        assertEquals(List.of(true, false), List.of(p.m_150110_().f_35936_, back.m_150110_().f_35936_));
    }

    @Test
    void lumosWithoutHitLightsBesideTheBlockThePlayerLooksAt()
    {
        FakePlayer p = player("TMLumosLook");
        BlockPos ground = p.m_20183_().m_7918_(0, -1, 2);
        level().m_46597_(ground, Blocks.f_50069_.m_49966_());
        // With no hit passed, looking down 45° makes the cast trace to the stone two blocks ahead
        // and one below. The light then lands in the air above it.
        p.m_146926_(45);
        ItemStack w = TMBehaviorServerTests.wand(p, "lumos");
        w.m_41720_().m_7203_(level(), p, InteractionHand.MAIN_HAND);
        assertTrue(level().m_8055_(ground.m_7494_()).m_60713_(TaintedMagic.block("lumos")));
    }

    @Test
    void disassemblerStopsTillingWhenItsChargeRunsOut()
    {
        FakePlayer p = player("TMHoeCharge");
        BlockPos center = p.m_20183_().m_7918_(0, -1, 0);
        for (var q : BlockPos.m_121940_(center.m_7918_(-1, 0, -1), center.m_7918_(1, 0, 1))) level().m_46597_(q, Blocks.f_50493_.m_49966_());
        ItemStack tool = new ItemStack(TaintedMagic.item("thaumic_disassembler"));
        tool.m_41784_().m_128405_("charge", 60);
        p.m_21008_(InteractionHand.MAIN_HAND, tool);
        tool.m_41661_(ServerJobsTest.click(p, center));
        int tilled = 0;
        for (var q : BlockPos.m_121940_(center.m_7918_(-1, 0, -1), center.m_7918_(1, 0, 1))) if (level().m_8055_(q).m_60713_(Blocks.f_50093_)) tilled++;
        // Of the nine dirt blocks, the test expects two tilled, with 10 of the 60 charge left.
        assertEquals(List.of(2, 10), List.of(tilled, DisassemblerItem.charge(tool)));
    }
}
