package com.garmeto.mixin;

import com.garmeto.ArbitraryPortalShaper;
import com.hollingsworth.arsnouveau.common.block.PortalBlock;
import com.hollingsworth.arsnouveau.common.block.tile.PortalTile;
import com.hollingsworth.arsnouveau.common.items.WarpScroll;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Two changes to Ars Nouveau's stock portal:
 * <ul>
 *   <li>{@link #garmeto$tryArbitraryShape} intercepts the start of {@code trySpawnPortal},
 *       ahead of Ars Nouveau's fixed-rectangle placement, so a closed {@code an_decorative} frame
 *       fills whatever shape it encloses.</li>
 *   <li>{@link #garmeto$reshapeHorizontalPortal} decides whether horizontal portal blocks
 *       survive a neighbour change: a block turns to air when a horizontal neighbour is neither
 *       frame nor portal, or when its region is no longer enclosed by the frame.</li>
 * </ul>
 */
@Mixin(PortalBlock.class)
public class PortalBlockMixin {

    /**
     * remap = false because trySpawnPortal belongs to Ars Nouveau and has no Minecraft mapping.
     */
    @Inject(method = "trySpawnPortal", at = @At("HEAD"), cancellable = true, remap = false)
    private void garmeto$tryArbitraryShape(Level level, BlockPos pos, WarpScroll.WarpScrollData data,
                                                    String displayName, CallbackInfoReturnable<Boolean> cir) {
        if (ArbitraryPortalShaper.tryBuild(level, pos, data, displayName)) {
            // Setting a return value cancels the stock method. On false, the rectangle logic runs
            // unchanged.
            cir.setReturnValue(true);
        }
    }

    @Inject(method = "updateShape", at = @At("HEAD"), cancellable = true)
    private void garmeto$reshapeHorizontalPortal(BlockState state, Direction direction, BlockState neighborState,
                                                          LevelAccessor level, BlockPos pos, BlockPos neighborPos,
                                                          CallbackInfoReturnable<BlockState> cir) {
        // Vertical portals and blocks without a PortalTile keep the stock updateShape behaviour.
        if (!(level.m_7702_(pos) instanceof PortalTile tile) || !tile.isHorizontal) return;

        // A horizontal neighbour that is neither frame nor portal opens the portal's edge.
        if (direction.m_122434_().m_122479_() && !ArbitraryPortalShaper.isFrameOrPortal(neighborState)) {
            cir.setReturnValue(Blocks.f_50016_.m_49966_());
            return;
        }

        // This runs a flood fill on every neighbour update, so its cost is bounded by
        // maxPortalCells.
        boolean enclosed = ArbitraryPortalShaper.isHorizontallyEnclosed(level, pos);
        // A return is always set here, so the stock updateShape never runs for horizontal portals.
        cir.setReturnValue(enclosed ? state : Blocks.f_50016_.m_49966_());
    }
}
