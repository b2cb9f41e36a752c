/*
 * Checks after launch that this mod's content reached each Forge registry in the expected numbers,
 * that a registered handler cancels a fall for a boots wearer, that the main creative tab lists
 * the content in order, that the server config holds its expected values, and that the GameTest
 * run left no failures. Most tests only read state the launch already built; the first also spawns
 * a pig through JobsTest.
 */
package peltavio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;

class LaunchTest
{
    /**
     * Counts the entries whose key gives TaintedMagic.ID through m_135827_, so entries of other
     * namespaces in the same registry are left out.
     */
    static long own(IForgeRegistry<?> registry)
    {
        return registry.getEntries().stream().filter(entry -> entry.getKey().m_135827_().equals(TaintedMagic.ID)).count();
    }

    @Test
    void everyRegisterFillsAndSetupRuns()
    {
        // Comparing two lists in registry order (items, blocks, block entity types, entity types,
        // recipe serializers, sounds, creative tabs) shows every count in one failure message.
        assertEquals(List.of(61L, 6L, 1L, 3L, 1L, 2L, 1L), List.of(own(ForgeRegistries.ITEMS), own(ForgeRegistries.BLOCKS), own(ForgeRegistries.BLOCK_ENTITY_TYPES),
                own(ForgeRegistries.ENTITY_TYPES), own(ForgeRegistries.RECIPE_SERIALIZERS), own(ForgeRegistries.SOUND_EVENTS), own(ForgeRegistries.CREATIVE_MODE_TABS)));
        var wearer = JobsTest.pig(Vec3.f_82478_);
        wearer.m_8061_(EquipmentSlot.FEET, new ItemStack(TaintedMagic.item("voidwalker_boots")));
        // Forge's post returns true when a handler cancels the event, so the boots on the feet
        // must cancel a fall of distance 9.
        assertTrue(MinecraftForge.EVENT_BUS.post(new LivingFallEvent(wearer, 9, 1)));
    }

    @Test
    void creativeTabListsAllButLumos()
    {
        var tab = ForgeRegistries.CREATIVE_MODE_TABS.getValue(new ResourceLocation("taintedmagic:main"));
        List<String> shown = tab.m_260957_().stream().map(stack -> stack.m_41720_().toString()).collect(Collectors.toList());
        // The expected order is the key order of CONTENT, so the tab must add its stacks in that
        // order, skipping only lumos.
        List<String> expected = TaintedMagic.CONTENT.keySet().stream().filter(id -> !id.equals("lumos")).map(id -> "taintedmagic:" + id).toList();
        assertEquals(expected, shown);
        assertTrue(ItemStack.m_150942_(tab.m_40787_(), new ItemStack(TaintedMagic.item("shard_of_creation"))));
    }

    @Test
    void serverConfigComesFromTheTomlFile()
    {
        assertEquals(Map.of("mace", 12.5, "refresh", 10000.0, "tags", true, "background", true),
                Map.of("mace", TMConfig.MACE_DAMAGE.get(), "refresh", TMConfig.WARP_REFRESH.get(), "tags", TMConfig.RESEARCH_TAGS.get(), "background", TMConfig.CUSTOM_BACKGROUND.get()));
    }

    @Test
    void everyGameTestPasses()
    {
        var result = Host.result;
        // On failure the message joins every line the GameTest run recorded.
        assertEquals(0, result.failed(), String.join("\n", result.lines()));
        assertEquals(20, result.passed());
    }
}
