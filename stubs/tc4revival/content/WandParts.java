// Stand-in for the base mod's tc4revival.content.WandParts (wand rods and caps).
package tc4revival.content;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public final class WandParts {
    static <T> T require(Map<String, T> all, String id) { return Optional.ofNullable(all.get(id)).orElseThrow(() -> new IllegalArgumentException("Unknown wand part " + id)); }

    public record Rod(String id, int capacity, Update update) {
        public interface Update { void update(ItemStack wand, Player holder); }
        static final Map<String, Rod> ALL = new HashMap<>();
        public static final Rod GREATWOOD = register(new Rod("thaumcraft:greatwood", 50, null));

        public static Rod register(Rod rod) { ALL.put(rod.id, rod); return rod; }
        public static Rod require(String id) { return WandParts.require(ALL, id); }
    }

    public static final class Cap {
        static final Map<String, Cap> ALL = new HashMap<>();
        public static final Cap GOLD = register(new Cap("thaumcraft:gold", 0.9F));
        public final String id;
        public final float cost;

        public Cap(String id, float cost) { this.id = id; this.cost = cost; }
        public static Cap register(Cap cap) { ALL.put(cap.id, cap); return cap; }
        public static Cap require(String id) { return WandParts.require(ALL, id); }
    }
}
