/*
 * Drives this mod's server-side items, blocks and projectiles straight through their overridden
 * methods, on the shared JobsTest level with fake players and pigs, then checks block states,
 * health, inventories, NBT tags and chat messages. Three helpers build the common scene: ground
 * lays a block under a player, click aims a use at the top face of a block, and wear fills a
 * Curios slot. Because every test works in the same level, each one places the blocks it relies on
 * and spawns its own player under a name of its own.
 */
package peltavio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.util.FakePlayer;

import tc4revival.aspect.Aspect;
import tc4revival.content.ExplosiveOrbEntity;
import tc4revival.research.KnowledgeSavedData;

import top.theillusivec4.curios.api.CuriosApi;

/**
 * The server-side jobs that no GameTest covers, each through the items and blocks as the host
 * registered them.
 */
class ServerJobsTest
{
    /**
     * Replaces the block just below the player's position with the default state of
     * Blocks.f_50493_ and returns that position, so later clicks and growth start from a known
     * block.
     */
    static BlockPos ground(FakePlayer p)
    {
        BlockPos pos = p.m_20183_().m_7495_();
        JobsTest.level().m_46597_(pos, Blocks.f_50493_.m_49966_());
        return pos;
    }

    static UseOnContext click(FakePlayer p, BlockPos pos)
    {
        // The hit lands on the upward face at the block's centre through Vec3.m_82512_, as a click
        // from above would.
        return new UseOnContext(p, InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.m_82512_(pos), Direction.UP, pos, false));
    }

    static void wear(net.minecraft.world.entity.LivingEntity p, String slot, ItemStack stack)
    {
        // Writes slot 0 of the named Curios slot type; either orElseThrow fails the test if the
        // entity has no Curios inventory or no such slot type.
        CuriosApi.getCuriosInventory(p).resolve().orElseThrow().getStacksHandler(slot).orElseThrow().getStacks().setStackInSlot(0, stack);
    }

    @Test
    void warpwoodSaplingGrowsAKnottedTreeUnlessBlocked()
    {
        var level = JobsTest.level();
        BlockPos root = ground(JobsTest.player("TMTree")).m_7494_();
        var sapling = (Warpwood.Sapling) TaintedMagic.block("warpwood_sapling");
        level.m_46597_(root, sapling.m_49966_());
        // A block three above the sapling must stop growth, so grow returns false; it is cleared
        // again before the next case.
        level.m_46597_(root.m_6630_(3), Blocks.f_50069_.m_49966_());
        assertFalse(Warpwood.grow(level, root, RandomSource.m_216327_()));
        level.m_46597_(root.m_6630_(3), Blocks.f_50016_.m_49966_());
        // A block where a root log would go beside the sapling stops the tree and is kept.
        level.m_46597_(root.m_122030_(2), Blocks.f_50069_.m_49966_());
        assertFalse(Warpwood.grow(level, root, RandomSource.m_216327_()));
        level.m_46597_(root.m_122030_(2), Blocks.f_50016_.m_49966_());
        RandomSource random = RandomSource.m_216327_();
        // Random ticks are given until the sapling is gone, capped at 200 so a tree that never
        // grows fails the next assert instead of looping forever.
        for (int i = 0; i < 200 && level.m_8055_(root).m_60713_(sapling); i++) sapling.m_213898_(level.m_8055_(root), level, root, random);
        assertTrue(level.m_8055_(root).m_60713_(TaintedMagic.block("warpwood_log")));
        var leaves = TaintedMagic.block("warpwood_leaves");
        List<BlockPos> grown = new ArrayList<>();
        // Scans an 11 by 17 by 11 box around the root for every leaf block the tree placed.
        for (BlockPos q : BlockPos.m_121940_(root.m_7918_(-5, 0, -5), root.m_7918_(5, 16, 5))) if (level.m_8055_(q).m_60713_(leaves)) grown.add(q);
        // A random tick on each grown leaf must leave it in place, so leaves of a freshly grown
        // tree do not decay.
        for (BlockPos q : grown) leaves.m_213898_(leaves.m_49966_(), level, q, random);
        assertTrue(!grown.isEmpty() && grown.stream().allMatch(q -> level.m_8055_(q).m_60713_(leaves)));
        for (String id : List.of("warpwood_planks", "warpwood_sapling", "warpwood_leaves", "nightshade_bush"))
            assertEquals("[1 taintedmagic:" + id + "]", TaintedMagic.block(id).m_49635_(TaintedMagic.block(id).m_49966_(), new LootParams.Builder(level)).toString());
        var log = (Warpwood.Log) TaintedMagic.block("warpwood_log");
        var knot = log.m_49966_().m_61124_(Warpwood.Log.KNOT, true);
        // The first stack a knotted log drops must hold from 1 to 5 items.
        int seeds = log.m_49635_(knot, new LootParams.Builder(level)).get(0).m_41613_();
        assertTrue(seeds >= 1 && seeds <= 5);
        level.m_46597_(root.m_6630_(30), knot);
        level.m_46597_(root.m_6630_(30), Blocks.f_50016_.m_49966_());
        // Placing a knot and then clearing it must record the craftfail sound at that spot in
        // level.sounds.
        assertTrue(level.sounds.contains("thaumcraft:craftfail@" + root.m_6630_(30)));
    }

    @Test
    void nightshadeHurtsAndPoisonsBerriesKillFunguarFeedsTheMind()
    {
        var level = JobsTest.level();
        FakePlayer p = JobsTest.player("TMFood");
        Mob pig = JobsTest.pig(p.m_20182_());
        // The bush is touched with a null state; the pig must then lose exactly 1 health and carry
        // MobEffects.f_19614_.
        TaintedMagic.block("nightshade_bush").m_7892_(null, level, p.m_20183_(), pig);
        assertEquals(List.of(pig.m_21233_() - 1, true), List.of(pig.m_21223_(), pig.m_21023_(MobEffects.f_19614_)));
        new ItemStack(TaintedMagic.item("nightshade_berries")).m_41671_(level, pig);
        assertFalse(pig.m_6084_());
        // update is only used to read the player's knowledge here: the lambda sums the pools of
        // all primal aspects.
        int pool = KnowledgeSavedData.get(p.f_8924_).update(p.m_20148_(), p.m_217043_()::m_188503_, k -> Aspect.PRIMALS.stream().mapToInt(k::pool).sum());
        ItemStack funguar = new ItemStack(TaintedMagic.item("magic_funguar"), 2);
        funguar.m_41671_(level, p);
        // Eating one magic funguar must raise that primal sum by exactly 1.
        assertEquals(pool + 1, (int) KnowledgeSavedData.get(p.f_8924_).update(p.m_20148_(), p.m_217043_()::m_188503_, k -> Aspect.PRIMALS.stream().mapToInt(k::pool).sum()));
        // The stack of two shrinks to 1, and the eater gains MobEffects.f_19605_.
        assertEquals(List.of(1, true), List.of(funguar.m_41613_(), p.m_21023_(MobEffects.f_19605_)));
    }

    @Test
    void warpFertilizerTurnsOnlySilverwoodIntoWarpwood()
    {
        FakePlayer p = JobsTest.player("TMFertilizer");
        BlockPos pos = ground(p).m_7494_();
        ItemStack fertilizer = new ItemStack(TaintedMagic.item("warp_fertilizer"), 2);
        p.m_21008_(InteractionHand.MAIN_HAND, fertilizer);
        // Clicking the ground block under pos, which holds no silverwood sapling, passes and uses
        // no fertilizer.
        assertEquals(InteractionResult.PASS, fertilizer.m_41661_(click(p, pos.m_7495_())));
        JobsTest.level().m_46597_(pos, TMRuntime.block("thaumcraft:silverwood_sapling").m_49966_());
        fertilizer.m_41661_(click(p, pos));
        // Only the silverwood sapling turns into a warpwood sapling, and exactly one of the two
        // fertilizers is spent.
        assertEquals(List.of(true, 1), List.of(JobsTest.level().m_8055_(pos).m_60713_(TaintedMagic.block("warpwood_sapling")), fertilizer.m_41613_()));
    }

    @Test
    void hollowDaggerFillsEachPhialStack()
    {
        FakePlayer p = JobsTest.player("TMDagger");
        // The inventory is cleared so slot 0 is the first empty slot when the blood is handed out.
        p.m_150109_().m_6211_();
        p.m_150109_().m_6836_(3, new ItemStack(TMRuntime.item("thaumcraft:phial"), 3));
        p.m_150109_().m_6836_(7, new ItemStack(TMRuntime.item("thaumcraft:phial"), 2));
        ItemStack dagger = new ItemStack(TaintedMagic.item("hollow_dagger"));
        dagger.m_41720_().m_7579_(dagger, JobsTest.pig(p.m_20182_()), p);
        // Hitting the pig takes one phial from each phial stack, 3 to 2 in slot 3 and 2 to 1 in
        // slot 7, and the two crimson blood land together in slot 0.
        assertEquals(List.of(2, 1, 2), List.of(p.m_150109_().m_8020_(3).m_41613_(), p.m_150109_().m_8020_(7).m_41613_(), p.m_150109_().m_8020_(0).m_41613_()));
        assertTrue(p.m_150109_().m_8020_(0).m_150930_(TaintedMagic.item("crimson_blood")));
        var grid = new net.minecraft.world.inventory.TransientCraftingContainer(null, 2, 1);
        grid.m_6836_(0, new ItemStack(TaintedMagic.item("void_blood")));
        grid.m_6836_(1, new ItemStack(TaintedMagic.item("voidwalker_boots")));
        // With void blood in the grid, the recipe's leftovers must give back a phial in the first
        // slot.
        assertTrue(new VoidBloodRecipe(null, null).m_7457_(grid).get(0).m_150930_(TMRuntime.item("thaumcraft:phial")));
    }

    @Test
    void gateKeyRefusesAnotherDimension()
    {
        var nether = new net.minecraft.server.level.ServerLevel(JobsTest.level().m_7654_(), net.minecraft.resources.ResourceKey.m_135785_(net.minecraft.core.registries.Registries.f_256858_, new net.minecraft.resources.ResourceLocation("the_nether")));
        FakePlayer p = net.minecraftforge.common.util.FakePlayerFactory.get(nether, new com.mojang.authlib.GameProfile(java.util.UUID.randomUUID(), "TMTraveller"));
        ItemStack key = new ItemStack(TaintedMagic.item("gate_key"));
        CompoundTag tag = key.m_41784_();
        tag.m_128359_("dimension", "minecraft:overworld");
        tag.m_128405_("posY", 80);
        key.m_41720_().m_5922_(key, nether, p);
        // A key bound to the overworld used in the nether only sends this message; the player's
        // height stays 0.0 instead of the bound posY 80.
        assertEquals(List.of("The gate key is bound to another dimension", 0.0), List.of(p.lastMessage.getString(), p.m_20186_()));
        // A bound key clicked on a block passes the click on to its use.
        p.m_21008_(InteractionHand.MAIN_HAND, key);
        assertEquals(InteractionResult.PASS, key.m_41661_(click(p, p.m_20183_())));
    }

    @Test
    void shadowmetalHoeTogglesBladePullsAndToolsRepair()
    {
        var level = JobsTest.level();
        FakePlayer p = JobsTest.player("TMHoe");
        BlockPos pos = ground(p);
        ItemStack hoe = new ItemStack(TaintedMagic.item("shadowmetal_hoe"));
        p.m_21008_(InteractionHand.MAIN_HAND, hoe);
        // The first click turns Blocks.f_50493_ into Blocks.f_50093_ and the second turns it back,
        // so the hoe toggles between the two.
        hoe.m_41661_(click(p, pos));
        assertTrue(level.m_8055_(pos).m_60713_(Blocks.f_50093_));
        hoe.m_41661_(click(p, pos));
        assertTrue(level.m_8055_(pos).m_60713_(Blocks.f_50493_));
        // A use context with a null player must fail rather than change the block.
        assertEquals(InteractionResult.FAIL, hoe.m_41720_().m_6225_(new UseOnContext(level, null, InteractionHand.MAIN_HAND, hoe, new BlockHitResult(Vec3.m_82512_(pos), Direction.UP, pos, false))));
        ItemStack blade = new ItemStack(TaintedMagic.item("primal_blade"));
        Mob near = JobsTest.pig(p.m_20182_().m_82520_(1.5, 0, 0)), far = JobsTest.pig(p.m_20182_().m_82520_(10, 0, 0));
        // Using the blade with 100 ticks left: the pig 1.5 blocks away loses 3 health, while the
        // pig 10 blocks away is unharmed but gets a negative x speed, toward the player.
        blade.m_41720_().m_5929_(level, p, blade, 100);
        assertEquals(List.of(near.m_21233_() - 3, far.m_21233_()), List.of(near.m_21223_(), far.m_21223_()));
        assertTrue(far.m_20184_().f_82479_ < 0);
        blade.m_41721_(10);
        // With tick count 40 and damage 10, one inventory tick mends one point, giving 9.
        p.f_19797_ = 40;
        blade.m_41720_().m_6883_(blade, level, p, 0, false);
        assertEquals(9, blade.m_41773_());
        ItemStack axe = new ItemStack(TaintedMagic.item("shadowmetal_axe")), spade = new ItemStack(TaintedMagic.item("shadowmetal_spade"));
        var stone = Blocks.f_50069_.m_49966_();
        // The axe and spade dig warpwood logs, planks and Blocks.f_50493_ at speed 17, while stone
        // stays at 1 for both.
        assertEquals(List.of(17f, 17f, 17f, 1f, 1f), List.of(axe.m_41691_(TaintedMagic.block("warpwood_log").m_49966_()), axe.m_41691_(TaintedMagic.block("warpwood_planks").m_49966_()),
                spade.m_41691_(Blocks.f_50493_.m_49966_()), axe.m_41691_(stone), spade.m_41691_(stone)));
        ItemStack pick = new ItemStack(TaintedMagic.item("shadowmetal_pick"));
        // The pick must accept a shadowmetal ingot through m_6832_.
        assertTrue(pick.m_41720_().m_6832_(pick, new ItemStack(TaintedMagic.item("shadowmetal_ingot"))));
    }

    @Test
    void disassemblerModesSpeedCostsTooltipAndDamage()
    {
        var level = JobsTest.level();
        FakePlayer p = JobsTest.player("TMDisassembler");
        ItemStack tool = new ItemStack(TaintedMagic.item("thaumic_disassembler"));
        p.m_21008_(InteractionHand.MAIN_HAND, tool);
        // Before any charge is set the tool digs stone at speed 1.
        assertEquals(1f, tool.m_41691_(Blocks.f_50069_.m_49966_()));
        tool.m_41784_().m_128405_("charge", 1000);
        p.m_20260_(true);
        // Sneaking while using the tool switches its mode; the player stands up again so the later
        // calls act as normal use.
        tool.m_41720_().m_7203_(level, p, InteractionHand.MAIN_HAND);
        p.m_20260_(false);
        assertEquals(List.of("Mode: slow", 8f), List.of(p.lastMessage.getString(), tool.m_41691_(Blocks.f_50069_.m_49966_())));
        tool.m_41720_().m_6813_(tool, level, Blocks.f_50069_.m_49966_(), p.m_20183_(), p);
        tool.m_41720_().m_7579_(tool, JobsTest.pig(p.m_20182_()), p);
        // Mining one block costs 5 charge and hitting the pig costs 50, so 1000 drops to 945.
        assertEquals(1000 - 5 - 50, DisassemblerItem.charge(tool));
        List<Component> lines = new ArrayList<>();
        tool.m_41720_().m_7373_(tool, level, lines, TooltipFlag.f_256752_);
        // The 945 charge left shows as 9 out of 500 in the tooltip, after the mode and the speed
        // of 8 set above.
        assertEquals(List.of("Charge: 9/500", "Mode: slow", "Efficiency: 8"), lines.stream().map(Component::getString).toList());
        // The main hand modifier for Attributes.f_22281_ must have amount 19.0.
        assertEquals(19.0, tool.getAttributeModifiers(EquipmentSlot.MAINHAND).get(Attributes.f_22281_).iterator().next().m_22218_());
    }

    // holds the katana, uses it for a second of player ticks and releases it
    static void release(FakePlayer p, ItemStack katana)
    {
        p.m_21008_(InteractionHand.MAIN_HAND, katana);
        katana.m_41720_().m_7203_(p.m_9236_(), p, InteractionHand.MAIN_HAND);
        // Twenty player ticks run the use for one second before m_21253_ releases it.
        for (int i = 0; i < 20; i++) p.m_8119_();
        p.m_21253_();
    }

    @Test
    void katanaHitsByMaterialAndInscriptionAbilities()
    {
        var level = JobsTest.level();
        FakePlayer p = JobsTest.player("TMKatanaHits");
        ItemStack katana = new ItemStack(TaintedMagic.item("shadowmetal_katana"));
        // Inscription 0 on the shadowmetal katana is the case checked by the hit and the release
        // below.
        katana.m_41784_().m_128405_("inscription", 0);
        Mob target = JobsTest.pig(p.m_20182_().m_82520_(0, 0, 2));
        katana.m_41720_().m_7579_(katana, target, p);
        // The hit must give the pig both MobEffects.f_19613_ and MobEffects.f_19612_ and set it on
        // fire.
        assertEquals(List.of(true, true, true), List.of(target.m_21023_(MobEffects.f_19613_), target.m_21023_(MobEffects.f_19612_), target.m_6060_()));
        release(p, katana);
        // Releasing must spawn exactly one explosive orb within 3 blocks of the player.
        assertEquals(1, level.m_45976_(ExplosiveOrbEntity.class, p.m_20191_().m_82400_(3)).size());
        ItemStack thunder = new ItemStack(TaintedMagic.item("thaumium_katana"));
        thunder.m_41784_().m_128405_("inscription", 1);
        release(p, thunder);
        // The thaumium katana with inscription 1 must throw the pig 2 blocks away up at 1.5 speed
        // and store a cooldown of 140 in its tag.
        assertEquals(List.of(1.5, 140), List.of(target.m_20184_().f_82480_, thunder.m_41783_().m_128451_("cooldown")));
    }

    @Test
    void fortressArmorRepairsAndAbsorbs()
    {
        var level = JobsTest.level();
        FakePlayer p = JobsTest.player("TMFortress");
        ItemStack stack = new ItemStack(TaintedMagic.item("shadow_fortress_chestplate"));
        ItemStack helmet = new ItemStack(TaintedMagic.item("void_fortress_helmet"));
        helmet.m_41721_(5);
        p.f_19797_ = 20;
        // With tick count 20 and damage 5, one inventory tick mends the helmet to 4.
        helmet.m_41720_().m_6883_(helmet, level, p, 0, false);
        assertEquals(4, helmet.m_41773_());
        Mob bare = JobsTest.pig(p.m_20182_()), covered = JobsTest.pig(p.m_20182_());
        covered.m_8061_(EquipmentSlot.CHEST, stack);
        ItemStack magic = new ItemStack(TaintedMagic.item("thaumium_katana"));
        magic.m_41784_().m_128405_("inscription", 1);
        bare.m_6469_(KatanaItem.source(p, magic), 10);
        covered.m_6469_(KatanaItem.source(p, magic), 10);
        // The same 10 magic damage from the katana source must leave the pig wearing the
        // chestplate with more health than the bare pig.
        assertTrue(tc4revival.content.FortressProtection.applies(covered) && covered.m_21223_() > bare.m_21223_());
    }

    @Test
    void voidwalkerBootsSpeedUpInTheAirAndMend()
    {
        FakePlayer p = JobsTest.player("TMAirSpeed");
        p.f_20902_ = 1;
        // The player is forced off the ground with value 1 in f_20902_, the state the boots speed
        // up.
        p.m_6853_(false);
        float plain = p.m_274460_();
        ItemStack boots = new ItemStack(TaintedMagic.item("voidwalker_boots"));
        p.m_8061_(EquipmentSlot.FEET, boots);
        // Wearing the boots doubles the speed from m_274460_ in the air, 0.02 to 0.04.
        assertEquals(List.of(0.02f, 0.04f), List.of(plain, p.m_274460_()));
        boots.m_41721_(3);
        p.f_19797_ = 60;
        p.m_150109_().m_36068_();
        // With tick count 60 and damage 3, one inventory tick mends the boots to 2.
        assertEquals(2, boots.m_41773_());
    }

    @Test
    void lumosRingLightsTheWearerAndItsSavedLightStillGoesOut()
    {
        var level = JobsTest.level();
        FakePlayer p = JobsTest.player("TMRing");
        wear(p, "ring", new ItemStack(TaintedMagic.item("lumos_ring")));
        p.m_8119_();
        BlockPos eye = BlockPos.m_274561_(p.m_146892_().f_82479_, p.m_146892_().f_82480_, p.m_146892_().f_82481_);
        // One tick with the ring worn places a block of light level 15 at the block of the
        // player's eyes.
        assertEquals(15, level.m_8055_(eye).m_60791_());
        // The light never catches the wearer's crosshair: looking down, the pick reaches the ground.
        BlockPos floor = ground(p);
        p.m_146926_(90);
        assertEquals(floor, ((BlockHitResult) p.m_19907_(5, 0, false)).m_82425_());
        // Taking the ring off leaves the light block at the eyes for the reload case below.
        wear(p, "ring", ItemStack.f_41583_);
        // The chunk is saved and loaded again: the light comes back with its saved tile.
        CompoundTag saved = level.m_7702_(eye).m_187482_();
        level.m_46597_(eye, Blocks.f_50016_.m_49966_());
        level.m_46597_(eye, TaintedMagic.block("lumos").m_49966_());
        level.m_7702_(eye).m_142466_(saved);
        // After RING_LIFE level ticks the reloaded light must be gone, leaving air.
        for (int i = 0; i < LumosBlock.Tile.RING_LIFE; i++) level.tick();
        assertTrue(level.m_46859_(eye));
    }

    @Test
    void projectilesSaveLoadHitBounceAndPassLeaves()
    {
        var level = JobsTest.level();
        FakePlayer p = JobsTest.player("TMShards");
        DarkMatterProjectile orb = new DarkMatterProjectile(TaintedMagic.DARK.get(), level);
        orb.damage = 7;
        orb.corrosive = true;
        DarkMatterProjectile copy = new DarkMatterProjectile(TaintedMagic.DARK.get(), level);
        copy.m_20258_(orb.m_20240_(new CompoundTag()));
        // The copy reads radius 1.5 though the test never sets it on the orb, so that value comes
        // through the save as well.
        assertEquals(List.of(7f, 1.5f, true), List.of(copy.damage, copy.radius, copy.corrosive));
        HomingShardProjectile shard = new HomingShardProjectile(TaintedMagic.SHARD.get(), level);
        shard.m_5602_(p);
        shard.strength = 4;
        shard.persistent = true;
        shard.target = p.m_20148_();
        HomingShardProjectile loaded = new HomingShardProjectile(TaintedMagic.SHARD.get(), level);
        loaded.m_20258_(shard.m_20240_(new CompoundTag()));
        assertEquals(List.of(4, true, p.m_20148_()), List.of(loaded.strength, loaded.persistent, loaded.target));
        BlockPos stone = p.m_20183_().m_6630_(5), leaves = stone.m_7494_();
        level.m_46597_(stone, Blocks.f_50069_.m_49966_());
        level.m_46597_(leaves, TaintedMagic.block("warpwood_leaves").m_49966_());
        shard.m_20256_(new Vec3(0, 1, 0));
        // Hitting the warpwood leaves must not change the shard's motion; only the stone hit after
        // it bounces.
        shard.m_6532_(new BlockHitResult(Vec3.m_82512_(leaves), Direction.DOWN, leaves, false));
        shard.m_6532_(new BlockHitResult(Vec3.m_82512_(stone), Direction.DOWN, stone, false));
        // Moving straight up at 1, the bounce off the stone above reverses and scales the motion,
        // giving -0.8.
        assertEquals(-0.8, shard.m_20184_().f_82480_, 1e-9);
        Mob pig = JobsTest.pig(p.m_20182_().m_82520_(0, 0, 3));
        // The shard is added to the level before the entity hit, so the hit can remove it.
        level.m_7967_(shard);
        shard.m_6532_(new EntityHitResult(pig));
        // The pig loses the shard's strength of 4 in health, and the shard is removed.
        assertEquals(List.of(pig.m_21233_() - 4, true), List.of(pig.m_21223_(), shard.m_213877_()));
    }
}
