/*
 * Builds one Forge config spec in a static initializer and exposes its four values as constants.
 * Every define call must come before build(), which is why SPEC is assigned last.
 */
package peltavio;

import net.minecraftforge.common.ForgeConfigSpec;

public class TMConfig
{
	public static final ForgeConfigSpec SPEC;
	public static final ForgeConfigSpec.DoubleValue MACE_DAMAGE, WARP_REFRESH;
	public static final ForgeConfigSpec.BooleanValue RESEARCH_TAGS, CUSTOM_BACKGROUND;

	static
	{
		ForgeConfigSpec.Builder builder = new ForgeConfigSpec.Builder();
		MACE_DAMAGE = builder.defineInRange("wands.mageMaceDamage", 8D, 1D, 100D);
		WARP_REFRESH = builder.defineInRange("wands.warpwoodRefreshBase", 10000D, 100D, 100000D);
		RESEARCH_TAGS = builder.define("research.tags", true);
		CUSTOM_BACKGROUND = builder.define("research.customBackground", false);
		SPEC = builder.build();
	}
}
