// Stand-in for the base mod's tc4revival.content.FocusUpgrade.
package tc4revival.content;

import java.util.HashMap;
import java.util.Map;

public record FocusUpgrade(String id) {
    static final Map<String, FocusUpgrade> ALL = new HashMap<>();
    public static final FocusUpgrade POTENCY = register("thaumcraft:potency");

    public static FocusUpgrade register(String id) { return ALL.computeIfAbsent(id, FocusUpgrade::new); }
    public static FocusUpgrade require(String id) { return WandParts.require(ALL, id); }
}
