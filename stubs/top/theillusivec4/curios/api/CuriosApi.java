// Stand-in for the Curios API top.theillusivec4.curios.api.CuriosApi (slots kept per entity).
package top.theillusivec4.curios.api;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.WeakHashMap;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.util.LazyOptional;

import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;
import top.theillusivec4.curios.api.type.inventory.ICurioStacksHandler;
import top.theillusivec4.curios.api.type.inventory.IDynamicStackHandler;

public final class CuriosApi {
    static final Map<String, Integer> SLOTS = new LinkedHashMap<>();
    static final Map<LivingEntity, ICuriosItemHandler> INVENTORIES = new WeakHashMap<>();

    record Stacks(ItemStack[] items) implements ICurioStacksHandler, IDynamicStackHandler {
        public IDynamicStackHandler getStacks() { return this; }
        public int getSlots() { return items.length; }
        public ItemStack getStackInSlot(int slot) { return items[slot]; }
        public void setStackInSlot(int slot, ItemStack stack) { items[slot] = stack; }
    }

    public static void addSlot(String id, int size) { SLOTS.merge(id, size, Math::max); }

    /**
     * Every living entity gets an inventory in this stub, kept in a weak map and always present;
     * in Curios the handler comes from the entity's capability, which by default only players
     * carry, so the returned LazyOptional can be empty.
     */
    public static LazyOptional<ICuriosItemHandler> getCuriosInventory(LivingEntity entity) {
        ICuriosItemHandler inventory = INVENTORIES.computeIfAbsent(entity, e -> {
            Map<String, ICurioStacksHandler> slots = new HashMap<>();
            return id -> !SLOTS.containsKey(id) ? Optional.empty() : Optional.of(slots.computeIfAbsent(id, k -> {
                ItemStack[] items = new ItemStack[SLOTS.get(id)];
                Arrays.fill(items, ItemStack.f_41583_);
                return new Stacks(items);
            }));
        });
        return LazyOptional.of(() -> inventory);
    }
}
