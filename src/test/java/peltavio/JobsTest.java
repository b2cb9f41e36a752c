package peltavio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.junit.jupiter.api.Test;

import com.mojang.authlib.GameProfile;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.util.FakePlayer;
import net.minecraftforge.common.util.FakePlayerFactory;
import net.minecraftforge.server.ServerLifecycleHooks;

import tc4revival.content.FocusUpgrade;
import tc4revival.content.TCItems;
import tc4revival.content.VisAmuletItem;
import tc4revival.content.WandFocusItem;
import tc4revival.research.KnowledgeSavedData;
import tc4revival.research.PlayerKnowledge;

import top.theillusivec4.curios.api.CuriosApi;

/**
 * The jobs of the GameTests again, on other input, through the mod as the host joined it.
 */
class JobsTest
{
    static int areas;

    static ServerLevel level()
    {
        return ServerLifecycleHooks.getCurrentServer().m_129783_();
    }

    static FakePlayer player(String name)
    {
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
    void inventoryDrawTakesTheAmuletFirstThenWandsAndNothingWhenShort()
    {
        FakePlayer p = player("TMDraw");
        ItemStack amulet = new ItemStack(TCItems.LESSER_VIS_AMULET.get());
        ((VisAmuletItem) amulet.m_41720_()).addVis(amulet, MagicFocus.aspect("aer"), 10, false, true);
        CuriosApi.getCuriosInventory(p).resolve().orElseThrow().getStacksHandler("necklace").orElseThrow().getStacks().setStackInSlot(0, amulet);
        ItemStack wand = TMBehaviorServerTests.wand(p, "lumos");
        int stored = TMBehaviorServerTests.vis(wand, "aer");
        assertFalse(TMRuntime.consumeInventory(p, Map.of(MagicFocus.aspect("aer"), stored + 11), true));
        assertTrue(TMRuntime.consumeInventory(p, Map.of(MagicFocus.aspect("aer"), 25), true));
        assertEquals(List.of(0, stored - 15), List.of(((VisAmuletItem) amulet.m_41720_()).vis(amulet, MagicFocus.aspect("aer")), TMBehaviorServerTests.vis(wand, "aer")));
    }

    @Test
    void saltsWaitForTheirAgeAndTimeNeverTurnsBack()
    {
        ItemEntity drop = new ItemEntity(level(), 0, 64, 0, new ItemStack(TaintedMagic.item("salis_aevus")));
        level().m_8615_(40_000);
        TMRuntime.saltTick(drop, (UtilityItem) drop.m_32055_().m_41720_());
        assertEquals(40_000, level().m_46468_());
        for (int i = 0; i <= 100; i++) drop.m_8119_();
        assertEquals(62_000, level().m_46468_());
        assertTrue(drop.m_213877_());
        ItemEntity storm = new ItemEntity(level(), 0, 64, 0, new ItemStack(TaintedMagic.item("salis_tempestas")));
        for (int i = 0; i <= 100; i++) storm.m_8119_();
        assertTrue(level().m_46471_());
    }

    @Test
    void warpwoodPeriodFollowsPermanentWarp()
    {
        FakePlayer p = player("TMWarp50");
        KnowledgeSavedData.get(p.f_8924_).update(p.m_20148_(), p.m_217043_()::m_188503_, k ->
        {
            k.changeWarp(PlayerKnowledge.WarpKind.PERMANENT, 50 - k.warp(PlayerKnowledge.WarpKind.PERMANENT));
            return null;
        });
        var w = TCItems.CASTING_WAND.get().create(tc4revival.content.WandParts.Rod.require("taintedmagic:warpwood"), tc4revival.content.WandParts.Cap.GOLD, false, false);
        p.f_19797_ = 100;
        w.m_41720_().m_6883_(w, level(), p, 0, true);
        assertEquals(0, TMBehaviorServerTests.vis(w, "ordo"));
        p.f_19797_ = 200;
        w.m_41720_().m_6883_(w, level(), p, 0, true);
        assertEquals(100, TMBehaviorServerTests.vis(w, "ordo"));
    }

    @Test
    void diffusionWithoutPotencyFiresTwo()
    {
        FakePlayer p = player("TMDiffusion2");
        ItemStack w = TMBehaviorServerTests.wand(p, "dark_matter");
        ItemStack focus = WandFocusItem.attached(w);
        TMBehaviorServerTests.focus(w).applyUpgrade(focus, FocusUpgrade.require("taintedmagic:diffusion"), 1);
        WandFocusItem.attach(w, focus);
        w.m_41720_().m_7203_(level(), p, InteractionHand.MAIN_HAND);
        assertTrue(p.m_6117_());
        p.m_8119_();
        assertEquals(2, level().m_6443_(DarkMatterProjectile.class, p.m_20191_().m_82400_(4), e -> e.m_19749_() == p).size());
    }

    @Test
    void shockwavePushesBetweenSevenAndTenWithoutDamageAndLeavesFartherAlone()
    {
        FakePlayer p = player("TMShock8");
        Mob middle = pig(p.m_20182_().m_82520_(0, 0, -8)), beyond = pig(p.m_20182_().m_82520_(0, 0, -11));
        ItemStack w = TMBehaviorServerTests.wand(p, "shockwave");
        w.m_41720_().m_7203_(level(), p, InteractionHand.MAIN_HAND);
        assertEquals(List.of(middle.m_21233_(), 1.5, -1.5, beyond.m_21233_(), 0.0), List.of(middle.m_21223_(), middle.m_20184_().f_82480_, middle.m_20184_().f_82481_, beyond.m_21223_(), beyond.m_20184_().f_82480_));
    }

    @Test
    void maceHitsDealTheConfiguredDamageAndPayPerHit()
    {
        FakePlayer p = player("TMMaceDamage");
        ItemStack w = TMBehaviorServerTests.wand(p, "mage_mace");
        assertEquals(12.5, w.getAttributeModifiers(net.minecraft.world.entity.EquipmentSlot.MAINHAND).get(net.minecraft.world.entity.ai.attributes.Attributes.f_22281_).iterator().next().m_22218_());
        Mob target = pig(p.m_20182_().m_82520_(0, 0, 2));
        int before = TMBehaviorServerTests.vis(w, "perditio");
        assertTrue(target.m_6469_(p.m_269291_().m_269075_(p), 4));
        assertEquals(before - 10, TMBehaviorServerTests.vis(w, "perditio"));
    }

    @Test
    void lumosWithoutHitLightsBesideTheBlockThePlayerLooksAt()
    {
        FakePlayer p = player("TMLumosLook");
        BlockPos ground = p.m_20183_().m_7918_(0, -1, 2);
        level().m_46597_(ground, Blocks.f_50069_.m_49966_());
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
        tool.m_41661_(new net.minecraft.world.item.context.UseOnContext(p, InteractionHand.MAIN_HAND, new net.minecraft.world.phys.BlockHitResult(Vec3.m_82512_(center), net.minecraft.core.Direction.UP, center, false)));
        int tilled = 0;
        for (var q : BlockPos.m_121940_(center.m_7918_(-1, 0, -1), center.m_7918_(1, 0, 1))) if (level().m_8055_(q).m_60713_(Blocks.f_50093_)) tilled++;
        assertEquals(List.of(2, 10), List.of(tilled, DisassemblerItem.charge(tool)));
    }
}
