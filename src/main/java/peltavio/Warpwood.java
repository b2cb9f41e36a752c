/*
 * Block types for a warpwood tree, plus the generator that builds one. Log adds a KNOT state that
 * makes the block ten times slower to break, drops one to five void seeds instead of itself, and
 * shows sparkles and a sound when a knot is replaced. Sapling calls grow on a lit random tick or
 * after bonemeal; grow checks build height, free space and soil, then places leaves, a trunk with
 * knots, roots and branches, and scatters Nightshade bushes, which hurt living entities inside
 * them. Log and Leaves report zero flammability.
 */
package peltavio;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.BonemealableBlock;
import net.minecraft.world.level.block.BushBlock;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.common.IPlantable;

public class Warpwood {
    public static class Log extends RotatedPillarBlock {
        /**
         * Registered in m_7926_ and false by default; grow sets it to true on some trunk blocks.
         */
        public static final BooleanProperty KNOT = BooleanProperty.m_61465_("knot");

        public Log() {
            super(BlockBehaviour.Properties.m_60926_(Blocks.f_49999_).m_60978_(2.5F));
            // The default state can carry KNOT only because m_7926_ adds it to the state
            // definition.
            m_49959_(m_49966_().m_61124_(KNOT, false));
        }

        @Override
        protected void m_7926_(StateDefinition.Builder<Block, BlockState> b) {
            super.m_7926_(b);
            b.m_61104_(KNOT);
        }

        @Override
        public float m_5880_(BlockState s, Player p, BlockGetter l, BlockPos pos) {
            // A knot divides the per-tick break progress by 10, so it takes ten times as long to
            // mine.
            return super.m_5880_(s, p, l, pos) / (s.m_61143_(KNOT) ? 10 : 1);
        }

        @Override
        public int getFlammability(BlockState s, BlockGetter l, BlockPos p, Direction f) {
            return 0;
        }

        @Override
        public List<ItemStack> m_49635_(BlockState s, LootParams.Builder loot) {
            // A knot drops 1 to 5 void seeds, since the roll gives 0 to 4; a plain log drops one
            // of itself.
            if (s.m_61143_(KNOT))
                return List.of(new ItemStack(TMRuntime.item("thaumcraft:void_seed"), 1 + loot.m_287258_().f_46441_.m_188503_(5)));
            return List.of(new ItemStack(this));
        }

        @Override
        public void m_6810_(BlockState s, Level l, BlockPos p, BlockState next, boolean moving) {
            // Effects run only when a knot becomes a different block, not on a state change within
            // this block such as its axis.
            if (!s.m_60734_().equals(next.m_60734_()) && s.m_61143_(KNOT)) {
                TMEffects.sparkles(l, Vec3.m_82512_(p), 15, 0, 1F, 0F);
                TMRuntime.sound(l, p, "thaumcraft:craftfail", 1.0F, 1.0F);
            }
            super.m_6810_(s, l, p, next, moving);
        }
    }

    public static class Leaves extends LeavesBlock {
        public Leaves() {
            super(BlockBehaviour.Properties.m_60926_(Blocks.f_50050_).m_60978_(0.1F).m_60955_());
        }

        @Override
        public int getFlammability(BlockState s, BlockGetter l, BlockPos p, Direction f) {
            return 0;
        }

        @Override
        public int m_7753_(BlockState s, BlockGetter l, BlockPos p) {
            return 0;
        }
    }

    public static class Sapling extends BushBlock implements BonemealableBlock {
        public Sapling() {
            super(BlockBehaviour.Properties.m_60926_(Blocks.f_50746_).m_60977_());
        }

        @Override
        public VoxelShape m_5940_(BlockState s, BlockGetter l, BlockPos p, CollisionContext c) {
            // Shape spans pixels 2 to 14 across and 0 to 13 high, in sixteenths of a block.
            return Block.m_49796_(2, 0, 2, 14, 13, 14);
        }

        @Override
        public void m_213898_(BlockState s, ServerLevel l, BlockPos p, RandomSource r) {
            // Needs a light level of at least 9 above the sapling and a one-in-seven roll.
            if (l.m_46803_(p.m_7494_()) >= 9 && r.m_188503_(7) == 0) grow(l, p, r);
        }

        @Override
        public boolean m_7370_(LevelReader l, BlockPos p, BlockState s, boolean client) {
            // Any state is a bonemeal target; m_214167_ then lets it grow on 45% of uses.
            return true;
        }

        @Override
        public boolean m_214167_(Level l, RandomSource r, BlockPos p, BlockState s) {
            return r.m_188501_() < 0.45F;
        }

        @Override
        public void m_214148_(ServerLevel l, RandomSource r, BlockPos p, BlockState s) {
            // Bonemeal skips the light check; grow can still fail and leave the sapling in place.
            grow(l, p, r);
        }
    }

    public static class Nightshade extends BushBlock {
        public Nightshade() {
            super(BlockBehaviour.Properties.m_60926_(Blocks.f_50070_));
        }

        @Override
        public VoxelShape m_5940_(BlockState s, BlockGetter l, BlockPos p, CollisionContext c) {
            return Block.m_49796_(3, 0, 3, 13, 10, 13);
        }

        @Override
        public void m_7892_(BlockState s, Level l, BlockPos p, Entity e) {
            // Only when f_46443_ is false, on each call while a living entity is inside: 1 damage
            // and an effect lasting 140 ticks.
            if (!l.f_46443_ && e instanceof LivingEntity living) {
                living.m_6469_(TMRuntime.nightshade(l), 1.0F);
                living.m_7292_(new MobEffectInstance(MobEffects.f_19614_, 140));
            }
        }
    }

    /**
     * Returns false without placing anything when the height, space or soil checks fail, and true
     * once the tree is built.
     */
    public static boolean grow(ServerLevel l, BlockPos root, RandomSource r) {
        // Trunk height is 7 to 11.
        int height = 7 + r.m_188503_(5);
        // Leaves reach at most height + 5 above the root; e.g. root y 60 and height 11 need 77
        // below the maximum build height.
        if (root.m_123342_() + height + 6 >= l.m_151558_()) return false;
        // Rows 0 to height + 1 must be clear around the sapling: 5 by 5 where logs reach two out
        // (row 0 and height - 4), 3 by 3 below height - 1, 7 by 7 for the top rows.
        for (int y = 0; y <= height + 1; y++) {
            // Example with height 9: rows 8 to 10 use 3, rows 0 and 5 use 2, and all others use 1.
            int spread = y >= height - 1 ? 3 : y == 0 || y == height - 4 ? 2 : 1;
            for (BlockPos p : BlockPos.m_121940_(root.m_7918_(-spread, y, -spread), root.m_7918_(spread, y, spread)))
                if (!p.equals(root) && !l.m_8055_(p).m_247087_() && !l.m_8055_(p).m_204336_(BlockTags.f_13035_)) return false;
        }
        // The block below must sustain the warpwood sapling through canSustainPlant; the cast
        // requires that block to be IPlantable.
        if (!l.m_8055_(root.m_7495_()).canSustainPlant(l, root.m_7495_(), Direction.UP, (IPlantable) TaintedMagic.block("warpwood_sapling")))
            return false;
        BlockState log = TaintedMagic.block("warpwood_log").m_49966_();
        BlockState leaves = TaintedMagic.block("warpwood_leaves").m_49966_();
        // Leaf rows run from height - 5 to a top between height + 3 and height + 5.
        int end = height + 3 + r.m_188503_(3);
        for (int y = height - 5; y <= end; y++) {
            // The sphere centre is held between height - 3 and height, so the canopy is a vertical
            // capsule; with height 9, row 12 uses 9.
            int cy = Math.max(height - 3, Math.min(height, y));
            for (int x = -5; x <= 5; x++)
                for (int z = -5; z <= 5; z++) {
                    BlockPos p = root.m_7918_(x, y, z);
                    // A cell takes leaves when its squared distance is below a fresh 10 to 17,
                    // roughening the edge; x 3, z 0 on a centre row gives 9 and always qualifies.
                    if (x * x + (y - cy) * (y - cy) + z * z < 10 + r.m_188503_(8) && (l.m_8055_(p).m_247087_() || l.m_8055_(p).m_204336_(BlockTags.f_13035_)))
                        l.m_7731_(p, leaves, 3);
                }
        }
        // Knot odds start at one in height and rise after each row without a knot, reaching
        // certainty once chance falls to 1; row 0 and two knots in a row are never knots.
        int chance = height;
        boolean previous = false;
        for (int y = 0; y < height; y++) {
            boolean knot = y > 0 && !previous && r.m_188503_(Math.max(1, chance)) == 0;
            l.m_7731_(root.m_6630_(y), log.m_61124_(Log.KNOT, knot), 3);
            if (!knot) chance--;
            previous = knot;
            // Plain logs on all four horizontal sides of each row make a plus-shaped trunk.
            for (Direction d : Direction.Plane.HORIZONTAL) l.m_7731_(root.m_6630_(y).m_121945_(d), log, 3);
        }
        l.m_7731_(root.m_6630_(height), log, 3);
        // Diagonal corners always get logs at ground level and at height - 4, at row 1 with chance
        // 2/3, and at height - 5 with chance 1/3.
        for (int x : new int[]{-1, 1})
            for (int z : new int[]{-1, 1}) {
                l.m_7731_(root.m_7918_(x, 0, z), log, 3);
                if (r.m_188503_(3) != 0) l.m_7731_(root.m_7918_(x, 1, z), log, 3);
                l.m_7731_(root.m_7918_(x, height - 4, z), log, 3);
                if (r.m_188503_(3) == 0) l.m_7731_(root.m_7918_(x, height - 5, z), log, 3);
            }
        // Sideways logs two blocks out in each direction, aligned with that direction's axis, with
        // an upright log beneath at ground level and another sideways log at height - 4.
        for (Direction d : Direction.Plane.HORIZONTAL) {
            BlockState horizontal = log.m_61124_(RotatedPillarBlock.f_55923_, d.m_122434_());
            l.m_7731_(root.m_5484_(d, 2), horizontal, 3);
            l.m_7731_(root.m_5484_(d, 2).m_7495_(), log, 3);
            l.m_7731_(root.m_5484_(d, 2).m_6630_(height - 4), horizontal, 3);
        }
        // 64 tries, each up to 7 blocks out and 3 up or down; a bush is placed only on an empty
        // block where it can survive.
        for (int i = 0; i < 64; i++) {
            BlockPos p = root.m_7918_(r.m_188503_(8) - r.m_188503_(8), r.m_188503_(4) - r.m_188503_(4), r.m_188503_(8) - r.m_188503_(8));
            BlockState state = TaintedMagic.block("nightshade_bush").m_49966_();
            if (l.m_46859_(p) && state.m_60710_(l, p)) l.m_7731_(p, state, 3);
        }
        return true;
    }}
