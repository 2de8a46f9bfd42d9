// Stand-in for Ars Nouveau's WarpScroll: the destination a scroll holds.
package com.hollingsworth.arsnouveau.common.items;

import net.minecraft.core.BlockPos;

public class WarpScroll {
    public record WarpScrollData(BlockPos pos) {}
}
