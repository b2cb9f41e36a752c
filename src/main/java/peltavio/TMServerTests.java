/*
 * Runs GameTest cases against the mod's server-side behaviour, each on the empty test template.
 * Each static method builds its own items, fake players or entities, checks outcomes with
 * condition-and-message checks, and marks the test passed at its end. The cases cover vis drawn
 * from a worn Curios necklace amulet, loaded recipes and wand part stats, the void blood recipe,
 * focus upgrade costs, gate key and disassembler tags, dark matter hits, katana damage sources,
 * boot protection and time salts. Fake players from the factory are reused across cases, so
 * several tests empty the hands or slots they filled before finishing.
 */
package peltavio;

import com.mojang.authlib.GameProfile;

import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.gametest.framework.GameTest;
import net.minecraft.gametest.framework.GameTestHelper;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.TransientCraftingContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.item.crafting.CraftingBookCategory;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.util.FakePlayer;
import net.minecraftforge.common.util.FakePlayerFactory;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.gametest.GameTestHolder;
import net.minecraftforge.gametest.PrefixGameTestTemplate;

import tc4revival.aspect.Aspect;
import tc4revival.content.FocusUpgrade;
import tc4revival.content.FortressProtection;
import tc4revival.content.TCItems;
import tc4revival.content.VisAmuletItem;
import tc4revival.content.WandFocusItem;
import tc4revival.content.WandParts;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;
import top.theillusivec4.curios.api.type.inventory.IDynamicStackHandler;

/**
 * Server-side regression checks executed by Forge's GameTest runner.
 */
@GameTestHolder(TaintedMagic.ID)
@PrefixGameTestTemplate(false)
public class TMServerTests {
    /**
     * Puts an amulet holding 100 of each of two aspects in a necklace slot, then shows that a
     * simulated draw leaves the vis intact, a real draw removes exactly the amount asked, and the
     * disassembler's inventory tick draws its charge from that same amulet.
     */
    @GameTest(template = "test_empty")
    public static void wornAmuletEnergyPriority(GameTestHelper test) {
        ServerLevel level = test.m_177100_();
        // A fixed UUID and name give a profile of its own, apart from the default fake player used
        // by later cases, so the necklace filled here stays with this profile.
        FakePlayer player = FakePlayerFactory.get(
            level,
            new GameProfile(UUID.fromString("d30cbe39-4c64-4993-996f-37bc5128fb43"), "TMEnergyTest")
        );
        // orElseThrow fails the case at once if the player has no Curios inventory or no necklace
        // slot type.
        ICuriosItemHandler inventory = CuriosApi.getCuriosInventory(player).resolve().orElseThrow();
        IDynamicStackHandler necklace = inventory.getStacksHandler("necklace").orElseThrow().getStacks();
        ItemStack amulet = new ItemStack(TCItems.LESSER_VIS_AMULET.get());
        VisAmuletItem visAmulet = (VisAmuletItem) amulet.m_41720_();
        Aspect aer = MagicFocus.aspect("aer");
        // Both aspects start at exactly 100 so the later checks can compare exact remainders.
        visAmulet.addVis(amulet, aer, 100, false, true);
        visAmulet.addVis(amulet, MagicFocus.aspect("perditio"), 100, false, true);
        necklace.setStackInSlot(0, amulet);

        // With false the draw is only simulated: it must report success while the amulet still
        // reads 100 aer.
        test.m_246336_(
            TMRuntime.consumeInventory(player, Map.of(aer, 15), false)
                && visAmulet.vis(amulet, aer) == 100,
            "Flyte simulation accepts a worn amulet without consuming its vis"
        );
        // With true the draw is applied: 100 - 15 leaves 85 on the amulet, even though the player
        // holds no wand.
        test.m_246336_(
            TMRuntime.consumeInventory(player, Map.of(aer, 15), true)
                && visAmulet.vis(amulet, aer) == 85,
            "Flyte draws from equipped amulet even without an inventory wand"
        );

        ItemStack tool = new ItemStack(TaintedMagic.item("thaumic_disassembler"));
        // The tool is ticked once by hand with the tick counter at 20; afterwards all 100 perditio
        // must have left the amulet and the charge must read 100.
        player.f_19797_ = 20;
        tool.m_41720_().m_6883_(tool, level, player, 0, false);
        test.m_246336_(
            DisassemblerItem.charge(tool) == 100
                && visAmulet.vis(amulet, MagicFocus.aspect("perditio")) == 0,
            "Disassembler charges from the same worn amulet through core inventory API"
        );
        // Empties the necklace so this profile does not carry the amulet into later runs.
        necklace.setStackInSlot(0, ItemStack.f_41583_);
        test.m_177412_();
    }

    @GameTest(template = "test_empty")
    public static void recipesAndRegistrations(GameTestHelper test) {
        ServerLevel level = test.m_177100_();
        // Each id is looked up under the taintedmagic namespace in the server's recipe manager and
        // must be present.
        for (String id : List.of(
            "item_focus_taint_swarm",
            "item_focus_dark_matter",
            "item_focus_mage_mace",
            "item_focus_shockwave",
            "item_focus_vis_shard",
            "item_focus_lumos",
            "shadowmetal_ingot",
            "void_blood_application"
        )) {
            test.m_246336_(
                level.m_7465_().m_44043_(new ResourceLocation("taintedmagic:" + id)).isPresent(),
                "Recipe loaded: " + id
            );
        }
        // The staff variant must hold 500, double the rod's 250.
        test.m_246336_(WandParts.Rod.require("taintedmagic:warpwood").capacity() == 250, "Warpwood rod capacity");
        test.m_246336_(WandParts.Rod.require("taintedmagic:warpwood_staff").capacity() == 500, "Warpwood staff capacity");
        // The comparison is exact, so the stored cap cost must be the float 0.65F itself.
        test.m_246336_(WandParts.Cap.require("taintedmagic:shadowmetal").cost == 0.65F, "Shadowmetal discount");
        test.m_177412_();
    }

    /**
     * Runs the void blood recipe on a 2x2 grid holding damaged armor with an extra tag plus one
     * void blood. The result must keep damage and the extra tag, gain voidtouched, and be refused
     * a second application.
     */
    @GameTest(template = "test_empty")
    public static void voidBloodPreservesArmor(GameTestHelper test) {
        // The grid needs a menu owner; this stub has no slots, returns an empty stack for every
        // slot transfer and always reports itself usable.
        TransientCraftingContainer grid = new TransientCraftingContainer(new AbstractContainerMenu(null, 0) {
            @Override
            public ItemStack m_7648_(Player player, int index) {
                return ItemStack.f_41583_;
            }

            @Override
            public boolean m_6875_(Player player) {
                return true;
            }
        }, 2, 2);
        ItemStack armor = new ItemStack(Items.f_42473_);
        // Damage 23 and the owner tag are values the assembled result must carry over unchanged.
        armor.m_41721_(23);
        armor.m_41784_().m_128359_("owner", "example");
        grid.m_6836_(0, armor);
        grid.m_6836_(1, new ItemStack(TaintedMagic.item("void_blood")));

        // The recipe is built directly from its id and category, so this case does not depend on
        // the recipe manager.
        VoidBloodRecipe recipe = new VoidBloodRecipe(
            new ResourceLocation("taintedmagic:void_blood_application"),
            CraftingBookCategory.MISC
        );
        test.m_246336_(recipe.matches(grid, test.m_177100_()), "Untouched armor accepts blood");
        ItemStack result = recipe.assemble(grid, test.m_177100_().m_9598_());
        test.m_246336_(
            result.m_41773_() == 23
                && result.m_41783_().m_128461_("owner").equals("example")
                && result.m_41783_().m_128471_("voidtouched"),
            "Modification preserves damage and unrelated NBT"
        );
        // The result goes back into slot 0 and must no longer match, because it has already been
        // modified.
        grid.m_6836_(0, result);
        test.m_246336_(!recipe.matches(grid, test.m_177100_()), "Already modified armor rejected");
        test.m_177412_();
    }

    /**
     * Reads the dark matter focus costs before and after five levels of diffusion: perditio falls
     * from 150 to 15, a tenth, ignis must read 10, and the focus must switch to the charge
     * animation with per-tick cost.
     */
    @GameTest(template = "test_empty")
    public static void focusUpgradeCosts(GameTestHelper test) {
        ItemStack focus = new ItemStack(TaintedMagic.item("focus_dark_matter"));
        MagicFocus item = (MagicFocus) focus.m_41720_();
        test.m_246336_(item.costs(focus).get(MagicFocus.aspect("perditio")) == 150, "Base dark matter centivis");
        item.applyUpgrade(focus, FocusUpgrade.require("taintedmagic:diffusion"), 5);
        test.m_246336_(
            item.costs(focus).get(MagicFocus.aspect("perditio")) == 15
                && item.costs(focus).get(MagicFocus.aspect("ignis")) == 10,
            "Diffusion costs ten percent"
        );
        test.m_246336_(
            item.animation(focus) == WandFocusItem.Animation.CHARGE && item.costPerTick(focus),
            "Diffusion continuous dispatch"
        );
        test.m_177412_();
    }

    @GameTest(template = "test_empty")
    public static void gateKeyAndDisassembler(GameTestHelper test) {
        ServerLevel level = test.m_177100_();
        FakePlayer player = FakePlayerFactory.getMinecraft(level);
        // Turns the relative position (2,1,2) into absolute coordinates inside the test area.
        BlockPos pos = test.m_177449_(new BlockPos(2, 1, 2));
        level.m_46597_(pos, Blocks.f_50069_.m_49966_());
        ItemStack key = new ItemStack(TaintedMagic.item("gate_key"));
        player.m_21008_(InteractionHand.MAIN_HAND, key);
        // The hit reports the UP face of the block at pos, so the key should record posY as pos.y
        // + 1.
        UseOnContext context = new UseOnContext(
            player,
            InteractionHand.MAIN_HAND,
            new BlockHitResult(Vec3.m_82512_(pos), Direction.UP, pos, false)
        );
        key.m_41661_(context);
        test.m_246336_(
            key.m_41783_().m_128451_("posY") == pos.m_123342_() + 1
                && key.m_41783_().m_128461_("dimension").equals(level.m_46472_().m_135782_().toString()),
            "Gate key captures dimension and space above block"
        );

        ItemStack tool = new ItemStack(TaintedMagic.item("thaumic_disassembler"));
        // Starting at 3 and consuming 80 would reach -77 without a floor; the stored charge must
        // read 0.
        tool.m_41784_().m_128405_("charge", 3);
        DisassemblerItem.consume(tool, 80);
        test.m_246336_(DisassemblerItem.charge(tool) == 0, "Entropy cannot become negative");
        player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        test.m_177412_();
    }

    /**
     * Fires a corrosive dark matter orb owned by a fake player into a freshly spawned zombie. The
     * hit must lower its health and leave two effects. Everything runs in one call, within the
     * 60-tick timeout.
     */
    @GameTest(template = "test_empty", timeoutTicks = 60)
    public static void darkMatterImpact(GameTestHelper test) {
        ServerLevel level = test.m_177100_();
        FakePlayer owner = FakePlayerFactory.getMinecraft(level);
        BlockPos pos = test.m_177449_(new BlockPos(3, 3, 3));
        // The owner stands 5 blocks from pos, so the orb is not at its owner's position.
        owner.m_146884_(Vec3.m_82512_(pos.m_122025_(5)));
        Zombie target = EntityType.f_20501_.m_20615_(level);
        target.m_146884_(Vec3.m_82512_(pos));
        level.m_7967_(target);
        // Health is read after the zombie joins the level, giving the baseline the hit must lower.
        float health = target.m_21223_();
        DarkMatterProjectile orb = new DarkMatterProjectile(TaintedMagic.DARK.get(), level);
        orb.m_5602_(owner);
        orb.m_146884_(target.m_20182_());
        orb.corrosive = true;
        // The impact handler is called directly with an entity hit result, so no flight or
        // collision ticks are needed.
        orb.m_6532_(new EntityHitResult(target));
        test.m_246336_(
            target.m_21223_() < health
                && target.m_21023_(MobEffects.f_19613_)
                && target.m_21023_(MobEffects.f_19615_),
            "Original dark matter also affects undead and applies both statuses"
        );
        // Removes the zombie so it does not stay in the test area.
        target.m_146870_();
        test.m_177412_();
    }

    @GameTest(template = "test_empty")
    public static void armorAndKatanaDamage(GameTestHelper test) {
        ServerLevel level = test.m_177100_();
        FakePlayer player = FakePlayerFactory.getMinecraft(level);
        ItemStack sword = new ItemStack(TaintedMagic.item("thaumium_katana"));
        sword.m_41784_().m_128405_("inscription", 0);
        player.m_21008_(InteractionHand.MAIN_HAND, sword);
        // Inscription 0 is the fiery case: the source must carry the first damage-type tag and
        // lack the second.
        DamageSource fire = player.m_269291_().m_269075_(player);
        test.m_246336_(
            fire.m_269533_(DamageTypeTags.f_268745_) && !fire.m_269533_(DamageTypeTags.f_268490_),
            "Fiery inscription keeps player attribution and ordinary armor"
        );

        // Rewrites the tag on the stack already in the hand, then builds a new source so the check
        // sees inscription 1.
        sword.m_41783_().m_128405_("inscription", 1);
        DamageSource magic = player.m_269291_().m_269075_(player);
        test.m_246336_(
            magic.m_269533_(FortressProtection.MAGIC) && !magic.m_269533_(DamageTypeTags.f_268490_),
            "Magic inscription is distinct from unblockable generic magic"
        );
        player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);

        ItemStack boots = new ItemStack(TaintedMagic.item("voidwalker_boots"));
        player.m_8061_(EquipmentSlot.FEET, boots);
        // A 10-point hit with only the boots worn must leave about 9.5556, so roughly 0.4444 is
        // absorbed. The 0.001 tolerance covers float rounding.
        float remainder = FortressProtection.absorb(
            player,
            player.m_269291_().m_269075_(player),
            10
        );
        test.m_246336_(
            Math.abs(remainder - 9.555555F) < 0.001,
            "Voidwalker boots retain original low absorption ratio: " + remainder
        );

        int before = boots.m_41773_();
        // A 50-block fall with multiplier 1 goes straight to the runtime's fall handler. The event
        // must end cancelled and the boots' damage value unchanged.
        LivingFallEvent fall = new LivingFallEvent(player, 50, 1);
        new TMRuntime().fall(fall);
        test.m_246336_(fall.isCanceled() && boots.m_41773_() == before,
            "Boots prevent fall damage without durability loss");
        player.m_8061_(EquipmentSlot.FEET, ItemStack.f_41583_);
        test.m_177412_();
    }

    @GameTest(template = "test_empty")
    public static void harvestAndSalt(GameTestHelper test) {
        test.m_246336_(
            new ItemStack(TaintedMagic.item("shadowmetal_pick")).m_41735_(Blocks.f_50080_.m_49966_()),
            "Shadowmetal harvests tier-three blocks"
        );
        ServerLevel level = test.m_177100_();
        // Only x comes from the test position; y 10 and z 2 are used as given.
        ItemEntity drop = new ItemEntity(
            level,
            test.m_177449_(new BlockPos(2, 1, 2)).m_123341_(),
            10,
            2,
            new ItemStack(TaintedMagic.item("salis_aevus"))
        );
        // Age is changed by saving the entity to a tag, overwriting Age with 100 and loading the
        // tag back.
        CompoundTag tag = new CompoundTag();
        drop.m_20240_(tag);
        tag.m_128376_("Age", (short) 100);
        drop.m_20258_(tag);
        // 26000 is 2000 ticks into the second day; the expected 38000 is 24000 + 14000, later in
        // that same day, not a value below 24000.
        level.m_8615_(26_000L);
        // The item is cast to UtilityItem, so the case throws if the salt is not that type.
        TMRuntime.saltTick(drop, (UtilityItem) drop.m_32055_().m_41720_());
        test.m_246336_(level.m_46468_() == 38_000L && drop.m_213877_(), "Time salts advance to night within current day rather than rolling calendar back");
        test.m_177412_();
    }
}
