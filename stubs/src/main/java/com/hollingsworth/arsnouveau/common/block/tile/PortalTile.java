// Stand-in for Ars Nouveau's PortalTile: the warp data a portal block carries.
package com.hollingsworth.arsnouveau.common.block.tile;

import com.hollingsworth.arsnouveau.common.items.WarpScroll;

import net.minecraft.world.level.block.entity.BlockEntity;

public class PortalTile extends BlockEntity {
    public WarpScroll.WarpScrollData scrollData;
    public String displayName;
    public boolean isHorizontal;

    public void setFromScroll(WarpScroll.WarpScrollData data) { scrollData = data; }
    public void updateBlock() {}
}
