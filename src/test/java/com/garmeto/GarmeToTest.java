/*
 * JUnit tests that draw SHAPE into a fresh Level, use a warp scroll through PortalExample, and
 * compare the plane read back against a grid from expect. GarmeTo.MAX_PORTAL_CELLS is static and
 * shared, so the test that changes it restores 400.
 */
package com.garmeto;

import static com.garmeto.PortalExample.*;
import static org.junit.jupiter.api.Assertions.*;

import com.hollingsworth.arsnouveau.common.block.PortalBlock;
import com.hollingsworth.arsnouveau.common.block.tile.PortalTile;

import java.util.List;

import net.minecraft.core.*;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;

import org.junit.jupiter.api.Test;

/** Runs with the launcher stand-in as agent, so PortalBlockMixin applies as in the game. */
class GarmeToTest {
    /**
     * Rows count down from y 70 and columns run along x at z 5, so row 2, column 3 is (3, 68, 5).
     */
    static final Plane FACING_Z = (row, column) -> new BlockPos(column, 70 - row, 5);
    static final Plane FACING_X = (row, column) -> new BlockPos(5, 70 - row, column);
    static final BlockState AIR = Blocks.f_50016_.m_49966_();

    static String spawn(Level level, boolean built, Plane plane, String... rows) {
        assertEquals(built, useWarpScroll(level, plane, rows));
        return cells(level, false, plane, rows);
    }

    /**
     * Matches cells' output, with a newline after each row and every 'o' swapped for the interior:
     * expect("X", "#oo#") gives "#XX#\n".
     */
    static String expect(String interior, String... rows) {
        return (String.join("\n", rows) + "\n").replace("o", interior);
    }

    @Test
    void constructingTheModRegistersItsCommonConfig() {
        new GarmeTo();
        assertTrue(ModLoadingContext.get().configs.containsKey(ModConfig.Type.COMMON));
        assertEquals(400, GarmeTo.MAX_PORTAL_CELLS.get());
    }

    @Test
    void aClosedFrameOfAnyShapeBecomesAPortal() {
        Level level = new Level(false);
        assertEquals(expect("X", SHAPE), spawn(level, true, FACING_Z, SHAPE));
        // Row 1, column 2 is inside the frame but is not the clicked cell, so this checks that the
        // scroll data reached more than the clicked block.
        PortalTile tile = (PortalTile) level.m_7702_(FACING_Z.at(1, 2));
        assertEquals(List.of(DATA, "Home", false), List.of(tile.scrollData, tile.displayName, tile.isHorizontal));
        // One trigger sound plays for the whole portal, not one per block.
        assertEquals(List.of(SoundEvents.f_12288_), level.sounds);
    }

    @Test
    void maxPortalCellsBoundsThePortalOnEveryBuild() {
        GarmeTo.MAX_PORTAL_CELLS.set(12); // SHAPE encloses 13 cells
        try {
            // At 12 the spawn fails and all 13 cells stay empty, and at 13 it succeeds, so the
            // limit is inclusive.
            assertEquals(expect(".", SHAPE), spawn(new Level(false), false, FACING_Z, SHAPE));
            GarmeTo.MAX_PORTAL_CELLS.set(13);
            spawn(new Level(false), true, FACING_Z, SHAPE);
        } finally {
            GarmeTo.MAX_PORTAL_CELLS.set(400);
        }
    }

    @Test
    void aFrameClosedOnlyInTheXPlaneGivesAxisZ() {
        assertEquals(expect("Z", SHAPE), spawn(new Level(false), true, FACING_X, SHAPE));
    }

    @Test
    void theClientAnOpenFrameAndAStrayBlockFallBackToTheStockCode() {
        String[] open = SHAPE.clone(), stray = SHAPE.clone();
        open[0] = "..#.##..";
        stray[2] = "#ooooso#";
        for (String[] rows : List.of(SHAPE, open, stray)) {
            Level level = new Level(rows == SHAPE); // the intact frame on the client
            // All three cases must answer false and leave the drawing unchanged, and the stray
            // stone reads 's' because expect swaps only 'o'.
            assertEquals(expect(".", rows), spawn(level, false, FACING_Z, rows));
            assertTrue(level.sounds.isEmpty());
        }
    }

    @Test
    void aHorizontalPortalStaysOnlyWhileItsFrameIsClosed() {
        Level level = new Level(false);
        spawn(level, true, GROUND, SHAPE);
        spawn(level, true, FACING_Z, SHAPE);
        // Stone above a portal cell sends that cell a shape update without opening the frame, so
        // the portal must stay whole.
        level.m_7731_(GROUND.at(2, 3).m_121945_(Direction.UP), STONE.m_49966_(), 3);
        assertEquals(expect("Y", SHAPE), cells(level, false, GROUND, SHAPE));
        // Opens the same frame cell, row 2, column 7, in both portals.
        level.m_7731_(GROUND.at(2, 7), AIR, 3);
        level.m_7731_(FACING_Z.at(2, 7), AIR, 3);
        assertFalse(cells(level, false, GROUND, SHAPE).contains("Y"));
        assertTrue(level.m_8055_(FACING_Z.at(2, 6)).m_60734_() instanceof PortalBlock); // vertical: stock updateShape
    }
}
