// Stand-in for the base mod's tc4revival.research.ResearchCatalog (research categories and their entries).
package tc4revival.research;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraftforge.fml.loading.MixinHooks;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

public final class ResearchCatalog {
    public static final Map<String, Category> CATEGORIES = new LinkedHashMap<>();

    public static final class Category {
        final String key, background;
        public final String icon;
        public final List<String> entries = new ArrayList<>();

        Category(String key, String icon, String background) { this.key = key; this.icon = icon; this.background = background; }
        public String key() { return key; }

        public String background() {
            CallbackInfoReturnable<String> cir = new CallbackInfoReturnable<>("background", true, background);
            MixinHooks.inject(this, Category.class, "background", true, cir);
            return cir.getReturnValue();
        }
    }

    public static Category registerCategory(String key, String icon, String background) {
        Category category = new Category(key, icon, background);
        CATEGORIES.put(key, category);
        return category;
    }

    public static void addEntry(String category, String key) { CATEGORIES.get(category).entries.add(key); }
}
