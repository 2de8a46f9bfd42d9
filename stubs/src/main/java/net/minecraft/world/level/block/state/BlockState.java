// Stand-in for Minecraft's BlockState: a block with its property values.
package net.minecraft.world.level.block.state;

import java.util.*;

import net.minecraft.core.*;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.properties.Property;

public record BlockState(Block block, Map<Property<?>, Object> values) {
    public boolean m_60795_() { return block == Blocks.f_50016_; }
    public boolean m_247087_() { return block.replaceable; }
    public Block m_60734_() { return block; }
    public boolean m_204336_(TagKey<Block> tag) { return block.tags.contains(tag); }

    /**
     * Adds any property, while Minecraft throws for one the block lacks.
     */
    public <T> BlockState m_61124_(Property<T> property, T value) {
        Map<Property<?>, Object> changed = new HashMap<>(values);
        changed.put(property, value);
        return new BlockState(block, changed);
    }

    @SuppressWarnings("unchecked")
    public <T> T m_61143_(Property<T> property) { return (T) values.get(property); }

    public BlockState m_60728_(Direction direction, BlockState neighborState, LevelAccessor level,
                               BlockPos pos, BlockPos neighborPos) { return block.m_7417_(this, direction, neighborState, level, pos, neighborPos); }
}
