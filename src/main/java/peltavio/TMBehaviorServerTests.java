/*
 * Server-side game tests that drive the mod's wand foci, charms, keys, katanas and disassembler
 * directly and assert the vis, health, position and block changes each produces. Each test builds
 * a fake player with `player`, usually arms it with `wand`, and reads charge through `vis`. Vis
 * counts are compared in hundredths: 100 is one whole vis and 10 is 0.1, as the assertion messages
 * state. Tests call item, focus and runtime methods by hand instead of waiting for real ticks, so
 * the order of calls inside each test is the sequence under test. Each test ends by reporting
 * success after its last assertion.
 */
package peltavio;

import com.mojang.authlib.GameProfile;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.gametest.framework.GameTest;
import net.minecraft.gametest.framework.GameTestHelper;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.util.FakePlayer;
import net.minecraftforge.common.util.FakePlayerFactory;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.gametest.GameTestHolder;
import net.minecraftforge.gametest.PrefixGameTestTemplate;
import net.minecraftforge.registries.ForgeRegistries;

import tc4revival.content.CastingWandItem;
import tc4revival.content.FocusUpgrade;
import tc4revival.content.TCEffects;
import tc4revival.content.TCItems;
import tc4revival.content.TaintSwarmEntity;
import tc4revival.content.WandFocusItem;
import tc4revival.content.WandParts;
import tc4revival.research.KnowledgeSavedData;
import tc4revival.research.PlayerKnowledge;

/**
 * Registers the tests under the mod's ID and turns off class-name prefixing, so each `test_empty`
 * template name is used exactly as written.
 */
@GameTestHolder(TaintedMagic.ID)
@PrefixGameTestTemplate(false)
public class TMBehaviorServerTests {
    /**
     * Returns a fake player reset to a known state: survival mode, empty inventory, no effects,
     * centred on relative block (2,4,2), facing yaw 0 and pitch 0 with both flight ability flags
     * off. The UUID comes from the name, so the same name always maps to the same profile, and the
     * resets stop state from leaking between runs. Facing yaw 0 points the player along +z, which
     * the targeting tests depend on.
     */
    static ServerPlayer player(GameTestHelper t, String name) {
        var p = FakePlayerFactory.get(t.m_177100_(), new GameProfile(UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8)), name));
        p.m_143403_(GameType.SURVIVAL);
        p.m_150109_().m_6211_();
        p.m_21219_();
        p.m_146884_(Vec3.m_82512_(t.m_177449_(new BlockPos(2, 4, 2))));
        p.m_146922_(0);
        p.m_146926_(0);
        // Clearing both flags matters to the charm test, which asserts they are turned on by the
        // charm and then revoked.
        p.m_150110_().f_35936_ = false;
        p.m_150110_().f_35935_ = false;
        return p;
    }

    /**
     * Builds a greatwood-rod, gold-cap casting wand with the `focus_<name>` item attached and puts
     * it in the main hand, replacing whatever was held. The stack is returned so tests can read
     * and edit its vis tags.
     */
    static ItemStack wand(ServerPlayer p, String focus) {
        var s = TCItems.CASTING_WAND.get().create(WandParts.Rod.GREATWOOD, WandParts.Cap.GOLD, false, true);
        WandFocusItem.attach(s, new ItemStack(TaintedMagic.item("focus_" + focus)));
        p.m_21008_(InteractionHand.MAIN_HAND, s);
        return s;
    }

    /**
     * Reads one aspect's stored charge from a wand stack in hundredths of a vis. The item is cast
     * to `CastingWandItem`, so it must only be given wands.
     */
    static int vis(ItemStack s, String key) {
        return ((CastingWandItem) s.m_41720_()).vis(s, MagicFocus.aspect(key));
    }

    /**
     * Returns the attached focus item cast to `MagicFocus`; a wand without a focus of that type
     * fails the cast.
     */
    static MagicFocus focus(ItemStack wand) {
        return (MagicFocus) WandFocusItem.attached(wand).m_41720_();
    }

    @GameTest(template = "test_empty")
    public static void warpwoodWholeVisAndWarpWard(GameTestHelper t) {
        var p = player(t, "TMRecharge");
        var knowledge = KnowledgeSavedData.get(p.f_8924_);
        // Adds the difference between 100 and the current permanent warp, leaving it at exactly
        // 100 whatever earlier runs stored.
        knowledge.update(p.m_20148_(), p.m_217043_()::m_188503_, k -> { k.changeWarp(PlayerKnowledge.WarpKind.PERMANENT, 100 - k.warp(PlayerKnowledge.WarpKind.PERMANENT)); return null; });
        // Recharge interval in ticks: the configured refresh divided by 100 and rounded, never
        // below 1. For example, a configured 600 gives a period of 6.
        int period = Math.max(1, Math.round(TMConfig.WARP_REFRESH.get().floatValue() / 100f));
        for (var rod : List.of("warpwood", "warpwood_staff")) {
            var w = TCItems.CASTING_WAND.get().create(WandParts.Rod.require("taintedmagic:" + rod), WandParts.Cap.GOLD, false, false);
            // One tick before the period, the inventory tick must not add vis, so aer stays 0 on
            // the freshly built wand.
            p.f_19797_ = period - 1;
            w.m_41720_().m_6883_(w, t.m_177100_(), p, 0, true);
            t.m_246336_(vis(w, "aer") == 0, "Warpwood waits for original permanent-warp period");
            // At exactly the period the same inventory tick fills every one of the six primal
            // aspects to 100.
            p.f_19797_ = period;
            w.m_41720_().m_6883_(w, t.m_177100_(), p, 0, true);
            for (var a : List.of("aer", "terra", "ignis", "aqua", "ordo", "perditio"))
                t.m_246336_(vis(w, a) == 100, "Original addVis gives one whole vis to " + a + " for " + rod);
            // With the ward effect active, a tick at twice the period must leave aer at 100,
            // showing that recharge is suspended rather than just out of phase.
            p.m_7292_(new MobEffectInstance(TCEffects.WARP_WARD.get(), 100));
            p.f_19797_ = period * 2;
            w.m_41720_().m_6883_(w, t.m_177100_(), p, 0, true);
            t.m_246336_(vis(w, "aer") == 100, "Warp ward suspends recharge");
            // Removing effects keeps the ward from carrying into the second rod's iteration, whose
            // first check expects recharge to resume.
            p.m_21219_();
        }
        t.m_177412_();
    }

    @GameTest(template = "test_empty")
    public static void maceChargesOnlyAcceptedMelee(GameTestHelper t) {
        var p = player(t, "TMMace");
        var w = wand(p, "mage_mace");
        var f = focus(w);
        int before = vis(w, "perditio");
        // Right-click casting and a long using tick must cost nothing, and the focus must report
        // no per-tick cost.
        f.cast(w, t.m_177100_(), p, InteractionHand.MAIN_HAND, null);
        f.usingTick(w, p, 100);
        t.m_246336_(vis(w, "perditio") == before && !f.costPerTick(WandFocusItem.attached(w)), "Mace has no continuous/right-click fee");
        var target = EntityType.f_20510_.m_20615_(t.m_177100_());
        // Simulates a melee hit from the player on an unspawned target; the runtime handler is
        // what spends 10 perditio and lets the attack through.
        var event = new LivingAttackEvent(target, p.m_269291_().m_269075_(p), 5);
        new TMRuntime().attack(event);
        t.m_246336_(!event.isCanceled() && vis(w, "perditio") == before - 10, "Successful melee spends original 0.1 perditio");
        // With perditio zeroed, a second identical attack event must be cancelled rather than land
        // uncharged.
        w.m_41784_().m_128405_("perditio", 0);
        event = new LivingAttackEvent(target, p.m_269291_().m_269075_(p), 5);
        new TMRuntime().attack(event);
        t.m_246336_(event.isCanceled(), "Empty mace cannot apply charged attack damage");
        t.m_177412_();
    }

    @GameTest(template = "test_empty")
    public static void lumosReplacesHitAndConsumesVis(GameTestHelper t) {
        var p = player(t, "TMLumos");
        var w = wand(p, "lumos");
        var f = focus(w);
        // Builds a column at `pos`: a support block below, a replaceable block at `pos` and an
        // occupied block above, so placing on the hit block's face would collide.
        var pos = t.m_177449_(new BlockPos(3, 2, 3));
        var l = t.m_177100_();
        l.m_46597_(pos.m_7495_(), Blocks.f_50493_.m_49966_());
        l.m_46597_(pos, Blocks.f_50034_.m_49966_());
        l.m_46597_(pos.m_7494_(), Blocks.f_50069_.m_49966_());
        int aer = vis(w, "aer"), ignis = vis(w, "ignis");
        // Hitting the top face of the replaceable block must put the light at `pos` itself and
        // leave the block above untouched. It costs 10 aer and 25 ignis, charged once.
        f.cast(w, l, p, InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.m_82512_(pos), Direction.UP, pos, false));
        t.m_246336_(l.m_8055_(pos).m_60713_(TaintedMagic.block("lumos")) && l.m_8055_(pos.m_7494_()).m_60713_(Blocks.f_50069_), "Replaceable hit is replaced rather than offset into an occupied neighbor");
        t.m_246336_(vis(w, "aer") == aer - 10 && vis(w, "ignis") == ignis - 25, "Lumos takes its original costs once");
        // Second case: a solid block two blocks east with air above, and ignis emptied. The cast
        // must place nothing and must not take the 10 aer either, since one short aspect cancels
        // the whole debit.
        var solid = pos.m_122030_(2);
        l.m_46597_(solid, Blocks.f_50069_.m_49966_());
        l.m_46597_(solid.m_7494_(), Blocks.f_50016_.m_49966_());
        w.m_41784_().m_128405_("ignis", 0);
        aer = vis(w, "aer");
        f.cast(w, l, p, InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.m_82512_(solid), Direction.UP, solid, false));
        t.m_246336_(l.m_46859_(solid.m_7494_()) && vis(w, "aer") == aer, "Insufficient component prevents placement and partial debit");
        t.m_177412_();
    }

    @GameTest(template = "test_empty")
    public static void diffusionActualCastAndEnergyFailure(GameTestHelper t) {
        var p = player(t, "TMDiffusion");
        var w = wand(p, "dark_matter");
        var f = focus(w);
        var focusStack = WandFocusItem.attached(w);
        // Diffusion at level 5 plus one potency level; the test expects 3 projectiles of 13 damage
        // each from one using tick.
        f.applyUpgrade(focusStack, FocusUpgrade.require("taintedmagic:diffusion"), 5);
        f.applyUpgrade(focusStack, FocusUpgrade.POTENCY, 1);
        // Reattached after upgrading so the wand holds the focus in its upgraded form.
        WandFocusItem.attach(w, focusStack);
        int perditio = vis(w, "perditio"), ignis = vis(w, "ignis");
        f.cast(w, t.m_177100_(), p, InteractionHand.MAIN_HAND, null);
        f.usingTick(w, p, 100);
        // Counts only projectiles owned by this player within 4 blocks, so unrelated entities do
        // not affect the count.
        var shots = t.m_177100_().m_6443_(DarkMatterProjectile.class, p.m_20191_().m_82400_(4), e -> e.m_19749_() == p);
        t.m_246336_(shots.size() == 3 && shots.stream().allMatch(e -> e.diffusion() && e.damage == 13f), "Diffusion creates two plus potency damaging projectiles");
        // The tick's cost is 15 perditio and 10 ignis in total, not multiplied by the three
        // projectiles.
        t.m_246336_(vis(w, "perditio") == perditio - 15 && vis(w, "ignis") == ignis - 10, "Continuous call charges once, not once per projectile");
        shots.forEach(Entity::m_146870_);
        // With perditio at zero, the next using tick must stop the player's item use and spawn
        // nothing new, which is why the earlier shots were discarded first.
        w.m_41784_().m_128405_("perditio", 0);
        f.usingTick(w, p, 99);
        t.m_246336_(!p.m_6117_() && t.m_177100_().m_6443_(DarkMatterProjectile.class, p.m_20191_().m_82400_(4), e -> e.m_19749_() == p).isEmpty(), "Empty wand stops diffusion without spawning another projectile");
        t.m_177412_();
    }

    @GameTest(template = "test_empty")
    public static void swarmAndShardRequireAndUseActualTarget(GameTestHelper t) {
        var l = t.m_177100_();
        var p = player(t, "TMTargets");
        var w = wand(p, "taint_swarm");
        var f = focus(w);
        int before = vis(w, "terra");
        // With nothing in the line of sight, the swarm cast must leave terra unchanged.
        f.cast(w, l, p, InteractionHand.MAIN_HAND, null);
        t.m_246336_(vis(w, "terra") == before, "No target does not debit swarm energy");
        // An AI-less target 4 blocks along +z sits on the player's yaw-0, pitch-0 look line, so
        // later casts find it as the pointed entity.
        var target = EntityType.f_20501_.m_20615_(l);
        target.m_21557_(true);
        target.m_146884_(p.m_20182_().m_82520_(0, 0, 4));
        l.m_7967_(target);
        f.cast(w, l, p, InteractionHand.MAIN_HAND, null);
        var swarms = l.m_45976_(TaintSwarmEntity.class, p.m_20191_().m_82400_(4));
        // Exactly one swarm, aimed at that target, for 50 terra.
        t.m_246336_(swarms.size() == 1 && swarms.get(0).m_5448_() == target && vis(w, "terra") == before - 50, "Swarm attaches to the pointed target and spends one cast");
        swarms.forEach(Entity::m_146870_);
        // Swapping the main hand to a new wand with the shard focus; `before` is re-read because
        // this is a fresh stack.
        w = wand(p, "vis_shard");
        f = focus(w);
        before = vis(w, "aer");
        f.cast(w, l, p, InteractionHand.MAIN_HAND, null);
        var shards = l.m_45976_(HomingShardProjectile.class, p.m_20191_().m_82400_(4));
        // The shard keeps the target's UUID, and the cast costs 10 aer.
        t.m_246336_(shards.size() == 1 && target.m_20148_().equals(shards.get(0).target) && vis(w, "aer") == before - 10, "Homing shard retains pointed entity and real cost");
        shards.forEach(Entity::m_146870_);
        target.m_146870_();
        t.m_177412_();
    }

    @GameTest(template = "test_empty")
    public static void homingShardLifetimeAndPersistentRetarget(GameTestHelper t) {
        var l = t.m_177100_();
        var p = player(t, "TMHoming");
        var far = EntityType.f_20510_.m_20615_(l);
        far.m_21557_(true);
        // The target is 40 blocks along +z; its chunk is requested before spawning so the shard
        // can look it up by UUID.
        far.m_146884_(p.m_20182_().m_82520_(0, 0, 40));
        l.m_46865_(far.m_20183_());
        l.m_7967_(far);
        var shard = new HomingShardProjectile(TaintedMagic.SHARD.get(), l);
        shard.m_5602_(p);
        shard.m_146884_(p.m_20182_());
        shard.target = far.m_20148_();
        shard.targetType = ForgeRegistries.ENTITY_TYPES.getKey(far.m_6095_());
        // The shard is given an age of 10 ticks before ticking. It must survive and move toward
        // +z, so a distant but living target is not dropped at that age.
        shard.f_19797_ = 10;
        shard.m_8119_();
        t.m_246336_(!shard.m_213877_() && shard.m_20184_().f_82481_ > 0, "Ordinary living target stays valid beyond the Persistent retarget threshold: removed=" + shard.m_213877_() + ", motion=" + shard.m_20184_() + ", target=" + l.m_8791_(far.m_20148_()));
        far.m_146870_();
        var near = EntityType.f_20510_.m_20615_(l);
        near.m_21557_(true);
        near.m_146884_(p.m_20182_().m_82520_(0, 0, 5));
        l.m_7967_(near);
        // After the first target is removed, enabling persistence must switch the shard to the
        // living entity 5 blocks away within one tick.
        shard.persistent = true;
        shard.m_8119_();
        t.m_246336_(!shard.m_213877_() && near.m_20148_().equals(shard.target), "Persistent retargets immediately when original target is dead");
        near.m_146870_();
        // Once no living candidate remains, the next tick must remove the shard instead of flying
        // on untargeted.
        shard.m_8119_();
        t.m_246336_(shard.m_213877_(), "No living replacement ends the shard immediately");
        t.m_177412_();
    }

    @GameTest(template = "test_empty")
    public static void shockwaveNearDamageAndFarKnockback(GameTestHelper t) {
        var l = t.m_177100_();
        var p = player(t, "TMShockwave");
        // Two AI-less targets along +x, at 4 and 10 blocks, on either side of the seven-block
        // damage radius named in the assertion.
        var near = EntityType.f_20510_.m_20615_(l);
        near.m_21557_(true);
        near.m_146884_(p.m_20182_().m_82520_(4, 0, 0));
        l.m_7967_(near);
        var far = EntityType.f_20510_.m_20615_(l);
        far.m_21557_(true);
        far.m_146884_(p.m_20182_().m_82520_(10, 0, 0));
        l.m_7967_(far);
        float nearHealth = near.m_21223_(), farHealth = far.m_21223_();
        var w = wand(p, "shockwave");
        int before = vis(w, "aer");
        focus(w).cast(w, l, p, InteractionHand.MAIN_HAND, null);
        // Only the near target loses 2 health. Both must gain +x motion, the far one exactly 1.5
        // upward, and the cast costs 150 aer once.
        t.m_246336_(near.m_21223_() == nearHealth - 2 && far.m_21223_() == farHealth, "Only targets within seven blocks take direct damage");
        t.m_246336_(near.m_20184_().f_82479_ > 0 && far.m_20184_().f_82479_ > 0 && far.m_20184_().f_82480_ == 1.5 && vis(w, "aer") == before - 150, "Both targets receive outward force and caster pays once");
        near.m_146870_();
        far.m_146870_();
        t.m_177412_();
    }

    @GameTest(template = "test_empty")
    public static void flyteConsumptionAndRevocation(GameTestHelper t) {
        var p = player(t, "TMFlyte");
        var w = wand(p, "lumos");
        // The charm is renamed before being added to the inventory, so it must still be recognised
        // with custom NBT on it.
        var charm = new ItemStack(TaintedMagic.item("flyte_charm"));
        charm.m_41714_(Component.m_237113_("Named charm"));
        p.m_150109_().m_36054_(charm);
        var runtime = new TMRuntime();
        var tick = new TickEvent.PlayerTickEvent(TickEvent.Phase.END, p);
        int before = vis(w, "aer");
        // The first end-phase tick grants flight permission while the player is not flying, so aer
        // must stay the same.
        runtime.tick(tick);
        t.m_246336_(p.m_150110_().f_35936_ && vis(w, "aer") == before, "Carried charm grants flight without charging idle use");
        // Once flying is set, each tick drains 15 aer (0.15 vis) from the wand in hand.
        p.m_150110_().f_35935_ = true;
        runtime.tick(tick);
        t.m_246336_(vis(w, "aer") == before - 15, "Flying drains original 0.15 aer each tick");
        // With aer at zero, the tick must clear both permission and flying, taking back flight the
        // charm granted.
        w.m_41784_().m_128405_("aer", 0);
        runtime.tick(tick);
        t.m_246336_(!p.m_150110_().f_35936_ && !p.m_150110_().f_35935_, "Running out of charge revokes charm-owned flight");
        t.m_177412_();
    }

    @GameTest(template = "test_empty")
    public static void gateKeyTeleportAndObstruction(GameTestHelper t) {
        var l = t.m_177100_();
        // Built directly rather than through `player`, so none of its resets apply; the override
        // lets teleporting move this connectionless player.
        var p = new FakePlayer(l, new GameProfile(UUID.nameUUIDFromBytes("TMGate".getBytes(StandardCharsets.UTF_8)), "TMGate")) {
            // Teleports by setting the position directly, as the fake player has no connection
            @Override
            public void m_6021_(double x, double y, double z) { m_6034_(x, y, z); }
        };
        p.m_146884_(Vec3.m_82512_(t.m_177449_(new BlockPos(2, 4, 2))));
        var key = new ItemStack(TaintedMagic.item("gate_key"));
        var pos = t.m_177449_(new BlockPos(3, 2, 3));
        l.m_46597_(pos, Blocks.f_50069_.m_49966_());
        p.m_21008_(InteractionHand.MAIN_HAND, key);
        // Using the key on the top face of the block at `pos` binds that position into the key's
        // tag.
        key.m_41661_(new UseOnContext(p, InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.m_82512_(pos), Direction.UP, pos, false)));
        // Clears the two blocks above the bound block so the destination is open.
        l.m_46597_(pos.m_7494_(), Blocks.f_50016_.m_49966_());
        l.m_46597_(pos.m_6630_(2), Blocks.f_50016_.m_49966_());
        // Finishing use teleports the player to the bottom centre of the block above the bound one
        // and applies nausea.
        key.m_41720_().m_5922_(key, l, p);
        t.m_246336_(p.m_20182_().equals(Vec3.m_82539_(pos.m_7494_())) && p.m_21023_(MobEffects.f_19604_), "Charged bound key teleports to its saved position and adds nausea: player=" + p.m_20182_() + ", expected=" + Vec3.m_82539_(pos.m_7494_()) + ", nausea=" + p.m_21023_(MobEffects.f_19604_) + ", nbt=" + key.m_41783_());
        // The player is moved 4 blocks east and the destination space is filled; the key must
        // neither move the player nor be used up.
        p.m_146884_(Vec3.m_82512_(pos.m_122030_(4)));
        var before = p.m_20182_();
        l.m_46597_(pos.m_7494_(), Blocks.f_50069_.m_49966_());
        key.m_41720_().m_5922_(key, l, p);
        t.m_246336_(p.m_20182_().equals(before) && !key.m_41619_(), "Blocked destination fails without consuming or moving the key user");
        t.m_177412_();
    }

    @GameTest(template = "test_empty")
    public static void chargedKatanaKeepsOriginalArmorBypass(GameTestHelper t) {
        var l = t.m_177100_();
        var p = player(t, "TMKatanaCharge");
        var sword = new ItemStack(TaintedMagic.item("voidmetal_katana"));
        // A charged strike needs the player crouching; inscription 0 is tested to confirm the
        // charge's damage type stays apart from the ordinary fire inscription.
        sword.m_41784_().m_128405_("inscription", 0);
        p.m_21008_(InteractionHand.MAIN_HAND, sword);
        p.m_20260_(true);
        var target = EntityType.f_20501_.m_20615_(l);
        target.m_21557_(true);
        // Raising max health and health to 100 makes `dealt` equal to 100 minus remaining health.
        // The chest armour checks that the charge ignores worn armour.
        target.m_21051_(Attributes.f_22276_).m_22100_(100);
        target.m_21153_(100);
        target.m_8061_(EquipmentSlot.CHEST, new ItemStack(Items.f_42473_));
        target.m_146884_(p.m_20182_().m_82520_(0, 0, 2.5));
        l.m_7967_(target);
        // Seeding the level's random source makes the strike's random branch repeatable; the
        // assertion still accepts either of its two possible amounts.
        l.f_46441_.m_188584_(1);
        var source = KatanaItem.chargedSource(p);
        t.m_246336_(source.m_269533_(DamageTypeTags.f_268490_) && !source.m_269533_(DamageTypeTags.f_268745_), "Charged strike retains old packet type independently of ordinary fire inscription");
        // Releasing with 71980 remaining use ticks is the full charge; the katana test treats
        // 71981, one tick more remaining, as too short.
        sword.m_41720_().m_5551_(sword, l, p, 71980);
        float dealt = 100 - target.m_21223_();
        t.m_246336_(Math.abs(dealt - 26.25f) < 0.01 || Math.abs(dealt - 43.75f) < 0.01, "Charged multiplier bypasses worn armor: " + dealt);
        // The charge must not add the weakness or fire effects that belong to ordinary hits.
        t.m_246336_(!target.m_21023_(MobEffects.f_19613_) && !target.m_6060_(), "Charge packet does not invent normal-hit sapping/inscription effects");
        target.m_146870_();
        p.m_20260_(false);
        t.m_177412_();
    }

    @GameTest(template = "test_empty")
    public static void katanaHealingAndCooldown(GameTestHelper t) {
        var l = t.m_177100_();
        var p = player(t, "TMKatanaHeal");
        var sword = new ItemStack(TaintedMagic.item("thaumium_katana"));
        // Inscription 2 is the healing one. At 4 health out of the player's default 20, half the
        // missing 16 is 8, so a full charge should leave 12.
        sword.m_41784_().m_128405_("inscription", 2);
        p.m_21008_(InteractionHand.MAIN_HAND, sword);
        p.m_21153_(4);
        var target = EntityType.f_20510_.m_20615_(l);
        target.m_21557_(true);
        target.m_146884_(p.m_20182_().m_82520_(2, 0, 0));
        l.m_7967_(target);
        // A short release must leave health at 4 and, by the later cooldown check, start no
        // cooldown.
        sword.m_41720_().m_5551_(sword, l, p, 71981);
        t.m_246336_(p.m_21223_() == 4, "Short charge does not activate inscription");
        sword.m_41720_().m_5551_(sword, l, p, 71980);
        // Besides healing, the player gains two effects and the nearby target gains one, proving
        // the area effect reaches entities 2 blocks away.
        t.m_246336_(p.m_21223_() == 12 && p.m_21023_(MobEffects.f_19605_) && p.m_21023_(MobEffects.f_19606_) && target.m_21023_(MobEffects.f_19615_), "Fully charged healing inscription restores half missing health and affects nearby entities");
        // Cooldown is 140 ticks (seven seconds at 20 ticks per second), and while it runs, trying
        // to start a new charge fails.
        t.m_246336_(sword.m_41783_().m_128451_("cooldown") == 140 && sword.m_41720_().m_7203_(l, p, InteractionHand.MAIN_HAND).m_19089_() == InteractionResult.FAIL, "Original seven-second cooldown prevents beginning another charge");
        // One inventory tick lowers the cooldown by exactly one.
        sword.m_41720_().m_6883_(sword, l, p, 0, true);
        t.m_246336_(sword.m_41783_().m_128451_("cooldown") == 139, "Cooldown decrements in inventory");
        target.m_146870_();
        t.m_177412_();
    }

    @GameTest(template = "test_empty")
    public static void disassemblerHoeModesAndCenterGate(GameTestHelper t) {
        var l = t.m_177100_();
        var p = player(t, "TMHoeModes");
        var tool = new ItemStack(TaintedMagic.item("thaumic_disassembler"));
        p.m_21008_(InteractionHand.MAIN_HAND, tool);
        var center = t.m_177449_(new BlockPos(3, 2, 3));
        var ctx = new UseOnContext(p, InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.m_82512_(center), Direction.UP, center, false));
        // For each mode, a 5×5 layer around the centre is reset with air above every block, and
        // charge is set to 1000 before use.
        for (int mode = 0; mode < 4; mode++) {
            for (var q : BlockPos.m_121940_(center.m_7918_(-2, 0, -2), center.m_7918_(2, 0, 2))) {
                l.m_46597_(q, Blocks.f_50493_.m_49966_());
                l.m_46597_(q.m_7494_(), Blocks.f_50016_.m_49966_());
            }
            tool.m_41784_().m_128405_("charge", 1000);
            tool.m_41783_().m_128405_("mode", mode);
            tool.m_41661_(ctx);
            int count = 0;
            for (var q : BlockPos.m_121940_(center.m_7918_(-2, 0, -2), center.m_7918_(2, 0, 2)))
                if (l.m_8055_(q).m_60713_(Blocks.f_50093_)) count++;
            // Tilled block count expected for each hoe mode
            int expected = new int[] { 9, 1, 25, 0 }[mode];
            // Each tilled block costs 25 charge. For example, mode 0 tills a 3×3 area of 9 blocks,
            // leaving 775, and mode 2 tills all 25, leaving 375.
            t.m_246336_(count == expected && DisassemblerItem.charge(tool) == 1000 - expected * 25, "Hoe mode " + mode + " tills exact area and charges per changed block: count=" + count + ", charge=" + DisassemblerItem.charge(tool));
        }
        // Mode 3 tilled nothing, so charge is still 1000 here. With a solid block at the centre,
        // mode 0 must leave the east neighbour untilled and spend no charge.
        l.m_46597_(center, Blocks.f_50069_.m_49966_());
        tool.m_41783_().m_128405_("mode", 0);
        tool.m_41661_(ctx);
        t.m_246336_(l.m_8055_(center.m_122029_()).m_60713_(Blocks.f_50493_) && DisassemblerItem.charge(tool) == 1000, "Invalid center blocks area hoe activation");
        t.m_177412_();
    }
}
