// Stand-in for Minecraft 1.20.1 net.minecraft.world.entity.player.Inventory: 36 main slots, 4 armor, 1 offhand.
package net.minecraft.world.entity.player;

import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class Inventory {
    public final NonNullList<ItemStack> f_35974_ = NonNullList.m_122780_(36, ItemStack.f_41583_), f_35975_ = NonNullList.m_122780_(4, ItemStack.f_41583_),
        f_35976_ = NonNullList.m_122780_(1, ItemStack.f_41583_);
    private final List<NonNullList<ItemStack>> compartments = List.of(f_35974_, f_35975_, f_35976_);
    public final Player f_35978_;
    public int f_35977_;
    public Inventory(Player player) { f_35978_ = player; }
    public int m_6643_() { return 41; }
    public ItemStack m_8020_(int i) { for (var c : compartments) { if (i < c.size()) return c.get(i); i -= c.size(); } return ItemStack.f_41583_; }
    public void m_6836_(int i, ItemStack stack) { for (var c : compartments) { if (i < c.size()) { c.set(i, stack); return; } i -= c.size(); } }
    /**
     * Any index under 36 gives its main slot; Minecraft gives the empty stack outside hotbar slots
     * 0 to 8.
     */
    public ItemStack m_36056_() { return f_35974_.get(f_35977_); }
    public void m_6211_() { compartments.forEach(NonNullList::clear); }
    public int m_18947_(Item item) {
        int count = 0;
        for (var c : compartments) for (ItemStack s : c) if (s.m_150930_(item)) count += s.m_41613_();
        return count;
    }
    // merges into like stacks first, then the first empty main slot; the added stack is left empty
    public boolean m_36054_(ItemStack stack) {
        if (stack.m_41619_()) return false;
        // Only main slots, in order, take merges; Minecraft tries the selected and offhand slots
        // first.
        for (ItemStack s : f_35974_) if (!s.m_41619_() && ItemStack.m_150942_(s, stack)) {
            int moved = Math.min(stack.m_41613_(), s.m_41741_() - s.m_41613_());
            s.m_41769_(moved); stack.m_41774_(moved);
            if (stack.m_41619_()) return true;
        }
        for (int i = 0; i < f_35974_.size(); i++) if (f_35974_.get(i).m_41619_()) { f_35974_.set(i, stack.m_41777_()); stack.m_41764_(0); return true; }
        return false;
    }
    public void m_36068_() {
        for (var c : compartments) for (int i = 0; i < c.size(); i++) if (!c.get(i).m_41619_()) c.get(i).m_41666_(f_35978_.m_9236_(), f_35978_, i, c == f_35974_ && i == f_35977_);
    }
}
