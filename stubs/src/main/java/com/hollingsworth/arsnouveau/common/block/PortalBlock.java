// Stand-in for Ars Nouveau's PortalBlock: the mixin's targets; the stock rectangle code is not rebuilt.
package com.hollingsworth.arsnouveau.common.block;

import com.hollingsworth.arsnouveau.common.block.tile.PortalTile;
import com.hollingsworth.arsnouveau.common.items.WarpScroll;

import net.minecraft.core.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;

public class PortalBlock extends Block {
    public static final Property<Direction.Axis> AXIS = new Property<>("axis");

    public PortalBlock() { super(false); }
    /**
     * Always returns false and places nothing, unlike Ars Nouveau, which fills a valid frame with
     * portal blocks.
     */
    public boolean trySpawnPortal(Level level, BlockPos pos, WarpScroll.WarpScrollData data, String displayName) { return false; }

    public BlockState m_7417_(BlockState state, Direction direction, BlockState neighborState,
                              LevelAccessor level, BlockPos pos, BlockPos neighborPos) { return state; }
    public BlockEntity m_142194_(BlockPos pos, BlockState state) { return new PortalTile(); }
}
