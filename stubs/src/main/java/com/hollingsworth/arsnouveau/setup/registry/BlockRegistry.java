// Stand-in for Ars Nouveau's BlockRegistry: the portal block.
package com.hollingsworth.arsnouveau.setup.registry;

import com.hollingsworth.arsnouveau.common.block.PortalBlock;

import java.util.function.Supplier;

public final class BlockRegistry {
    private static final PortalBlock PORTAL = new PortalBlock();
    public static final Supplier<PortalBlock> PORTAL_BLOCK = () -> PORTAL;
}
