package com.garmeto;

import com.hollingsworth.arsnouveau.common.block.PortalBlock;
import com.hollingsworth.arsnouveau.common.block.tile.PortalTile;
import com.hollingsworth.arsnouveau.common.items.WarpScroll;
import com.hollingsworth.arsnouveau.setup.registry.BlockRegistry;

import java.util.ArrayDeque;
import java.util.HashSet;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Builds a portal out of whatever open region is enclosed by a closed frame of
 * {@code #ars_nouveau:an_decorative} blocks, instead of Ars Nouveau's fixed rectangle.
 */
public final class ArbitraryPortalShaper {

    private static final TagKey<Block> FRAME_TAG = TagKey.m_203882_(
            Registries.f_256747_, new ResourceLocation("ars_nouveau", "an_decorative"));

    // The three axis-aligned plane normals, tried in order until a closed frame is found.
    private static final Direction.Axis[] PLANE_NORMALS = {Direction.Axis.Z, Direction.Axis.X, Direction.Axis.Y};

    private ArbitraryPortalShaper() {}

    /**
     * Tries to place a portal whose shape is the enclosed open region around {@code origin}.
     *
     * @return true if an arbitrary-shaped portal was built and Ars Nouveau's rectangular
     *         placement should be skipped; false to fall back to the stock rectangle.
     */
    public static boolean tryBuild(Level level, BlockPos origin, WarpScroll.WarpScrollData data, String displayName) {
        // Returning false on the client lets the stock call go ahead; only the server builds.
        if (level.f_46443_) {
            return false; // server-side only
        }
        int max = GarmeTo.MAX_PORTAL_CELLS.get();
        // The first plane that yields a closed region wins, so a frame that closes in several
        // planes is built with a Z normal before X, and X before Y.
        for (Direction.Axis normal : PLANE_NORMALS) {
            Set<BlockPos> region = floodFill(level, origin, normal, max);
            // floodFill never returns an empty set, because it returns null whenever no seed was
            // queued.
            if (region != null && !region.isEmpty()) {
                // The sound plays and true is returned only after a portal is placed, so a miss in
                // every plane stays silent and falls back to the stock rectangle.
                place(level, region, normal, data, displayName);
                level.m_5594_(null, origin, SoundEvents.f_12288_, SoundSource.BLOCKS, 1.0F, 1.0F);
                return true;
            }
        }
        return false;
    }

    /**
     * True when the horizontal open region around {@code pos} is closed off by frame blocks
     * within the configured cell limit, i.e. a horizontal portal here should remain. Used to
     * dissolve those portal blocks once the frame around them is broken.
     */
    public static boolean isHorizontallyEnclosed(LevelAccessor level, BlockPos pos) {
        // Portal blocks count as open, so the fill covers the whole existing portal, not just
        // empty cells.
        return floodFill(level, pos, Direction.Axis.Y, GarmeTo.MAX_PORTAL_CELLS.get()) != null;
    }

    /**
     * Flood-fills the open region reachable from {@code origin} within the {@code normal} plane.
     * Returns the enclosed cells, or {@code null} if the region reaches a block that is neither
     * open nor frame, exceeds {@code max}, or never touches the frame at all.
     */
    private static Set<BlockPos> floodFill(LevelAccessor level, BlockPos origin, Direction.Axis normal, int max) {
        Direction[] inPlane = inPlaneDirections(normal);
        Set<BlockPos> open = new HashSet<>();
        ArrayDeque<BlockPos> queue = new ArrayDeque<>();
        // Seed from the origin and any of its in-plane neighbours that are open.
        if (isOpen(level, origin)) {
            open.add(origin.m_7949_());
            queue.add(origin.m_7949_());
        }
        // Seeding from the neighbours too lets the fill start when the origin itself is a frame
        // block.
        for (Direction dir : inPlane) {
            BlockPos seed = origin.m_121945_(dir);
            // The add guard keeps a cell from being queued twice when it is both the origin and a
            // neighbour.
            if (isOpen(level, seed) && open.add(seed.m_7949_())) {
                queue.add(seed.m_7949_());
            }
        }
        
        // Nothing open at or beside the origin means there is no interior to fill.
        if (queue.isEmpty()) return null;
        boolean touchedFrame = false;

        while (!queue.isEmpty()) {
            BlockPos cur = queue.poll();
            for (Direction dir : inPlane) {
                BlockPos next = cur.m_121945_(dir);
                // Skipping visited cells keeps each cell expanded once, so the loop ends.
                if (open.contains(next)) continue;
                BlockState state = level.m_8055_(next);
                if (isFrame(state)) {
                    touchedFrame = true;
                    continue; // frame wall, not interior
                }
                if (!isOpen(state)) {
                    // Any stray block aborts the whole plane, even one inside the frame, because
                    // it is checked the same way as the edge.
                    return null; // non-frame solid block in the border -> no closed shape here
                }
                // The limit is checked before adding, so the region never exceeds max. With max
                // 400, a 20x20 interior just fits and 20x21 fails.
                if (open.size() >= max) {
                    return null; // too big to treat as a deliberate arbitrary portal
                }
                open.add(next.m_7949_());
                queue.add(next.m_7949_());
            }
        }
        // Require at least one frame block so we never "portal" a region with no intact frame.
        return touchedFrame ? open : null;
    }

    private static void place(Level level, Set<BlockPos> region, Direction.Axis normal,
                              WarpScroll.WarpScrollData data, String displayName) {
        // Only a Y normal gives a horizontal portal; the tile needs this flag for the
        // neighbour-change check.
        boolean horizontal = normal == Direction.Axis.Y;
        BlockState portalState = BlockRegistry.PORTAL_BLOCK.get().m_49966_()
                .m_61124_(PortalBlock.AXIS, axisForNormal(normal));
        for (BlockPos pos : region) {
            level.m_7731_(pos, portalState, 18);
            // If no PortalTile is present, the block is still placed but carries no scroll data.
            if (level.m_7702_(pos) instanceof PortalTile tile) {
                tile.setFromScroll(data);
                tile.displayName = displayName;
                tile.isHorizontal = horizontal;
                tile.updateBlock();
            }
        }
    }

    /** A cell is part of the portal interior if it is air, replaceable, or already a portal block. */
    private static boolean isOpen(LevelAccessor level, BlockPos pos) {
        return isOpen(level.m_8055_(pos));
    }

    private static boolean isOpen(BlockState state) {
        // Existing portal blocks count as open, so a portal can be rebuilt over itself and
        // enclosure checks pass through it.
        return state.m_60795_() || state.m_247087_() || state.m_60734_() instanceof PortalBlock;
    }

    private static boolean isFrame(BlockState state) {
        return state.m_204336_(FRAME_TAG);
    }

    /** True for the an_decorative frame/trim blocks or an actual portal block. */
    public static boolean isFrameOrPortal(BlockState state) {
        return isFrame(state) || state.m_60734_() instanceof PortalBlock;
    }

    /**
     * The block's AXIS is the in-plane horizontal axis, not the normal. A Z normal gives X, and a
     * Y normal keeps Y.
     */
    private static Direction.Axis axisForNormal(Direction.Axis normal) {
        return switch (normal) {
            case Z -> Direction.Axis.X;
            case X -> Direction.Axis.Z;
            case Y -> Direction.Axis.Y;
        };
    }

    private static Direction[] inPlaneDirections(Direction.Axis normal) {
        return switch (normal) {
            case Z -> new Direction[] {Direction.UP, Direction.DOWN, Direction.EAST, Direction.WEST};
            case X -> new Direction[] {Direction.UP, Direction.DOWN, Direction.NORTH, Direction.SOUTH};
            case Y -> new Direction[] {Direction.NORTH, Direction.SOUTH, Direction.EAST, Direction.WEST};
        };
    }
}
