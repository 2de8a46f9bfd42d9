// Stand-in for Minecraft's Level: blocks, block entities, neighbour shape updates and sounds played.
package net.minecraft.world.level;

import java.util.*;

import net.minecraft.core.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class Level implements LevelAccessor {
    public final boolean f_46443_;
    public final List<ResourceLocation> sounds = new ArrayList<>();
    private final Map<BlockPos, BlockState> states = new HashMap<>();
    private final Map<BlockPos, BlockEntity> entities = new HashMap<>();

    public Level(boolean clientSide) { f_46443_ = clientSide; }
    public BlockState m_8055_(BlockPos pos) { return states.getOrDefault(pos, Blocks.f_50016_.m_49966_()); }
    public BlockEntity m_7702_(BlockPos pos) { return entities.get(pos); }

    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        states.put(pos, state);
        entities.put(pos, state.m_60734_().m_142194_(pos, state));
        if ((flags & 16) == 0) {
            for (Direction direction : Direction.values()) {
                BlockPos neighborPos = pos.m_121945_(direction);
                BlockState neighbor = m_8055_(neighborPos);
                BlockState updated = neighbor.m_60728_(direction.m_122424_(), state, this, neighborPos, pos);
                // Recurses with no depth limit, unlike Minecraft, which caps neighbour shape
                // updates at 512 levels.
                if (!updated.equals(neighbor)) m_7731_(neighborPos, updated, flags);
            }
        }
        // Always true here, while Minecraft answers false when the state is unchanged.
        return true;
    }

    public void m_5594_(Object player, BlockPos pos, ResourceLocation sound, SoundSource source, float volume, float pitch) { sounds.add(sound); }
}
