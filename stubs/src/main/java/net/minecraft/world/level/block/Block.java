// Stand-in for Minecraft's Block: a block with its tags and whether it can be replaced.
package net.minecraft.world.level.block;

import java.util.*;

import net.minecraft.core.*;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class Block {
    public final boolean replaceable;
    public final List<TagKey<Block>> tags;
    /**
     * Holds no property values here, while Minecraft's default state holds every declared
     * property.
     */
    private final BlockState defaultState = new BlockState(this, Map.of());

    @SafeVarargs
    public Block(boolean replaceable, TagKey<Block>... tags) {
        this.replaceable = replaceable;
        this.tags = List.of(tags);
    }

    public BlockState m_49966_() { return defaultState; }

    public BlockState m_7417_(BlockState state, Direction direction, BlockState neighborState,
                              LevelAccessor level, BlockPos pos, BlockPos neighborPos) { return state; }
    public BlockEntity m_142194_(BlockPos pos, BlockState state) { return null; }
}
