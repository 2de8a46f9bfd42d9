/*
 * Turns text rows into blocks through a Plane, which maps a row and column to a world position,
 * tries a warp scroll there, and reads the same cells back as text. main prints a horizontal run,
 * then prints the grid again once a frame block breaks.
 */
package com.garmeto;

import com.hollingsworth.arsnouveau.common.block.PortalBlock;
import com.hollingsworth.arsnouveau.common.items.WarpScroll;
import com.hollingsworth.arsnouveau.setup.registry.BlockRegistry;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.BlockState;

/** Plays the host's part, as Forge and a player would. */
public class PortalExample {
    /**
     * FRAME differs from STONE only by this tag, ars_nouveau:an_decorative in the block registry,
     * and neither is replaceable, unlike air.
     */
    static final Block FRAME = new Block(false, TagKey.m_203882_(
            Registries.f_256747_, new ResourceLocation("ars_nouveau", "an_decorative")));
    static final Block STONE = new Block(false);

    interface Plane {
        BlockPos at(int row, int column);
    }

    /**
     * Rows run along z and columns along x at y 64, so row 2, column 3 is (3, 64, 2).
     */
    static final Plane GROUND = (row, column) -> new BlockPos(column, 64, row);
    static final WarpScroll.WarpScrollData DATA = new WarpScroll.WarpScrollData(new BlockPos(100, 64, 100));
    // '#' frame, 's' stone, 'o' the interior, '.' outside
    static final String[] SHAPE = {"..####..", ".#oooo#.", "#oooooo#", "#ooo####", ".###...."};

    /** Draws the frame and uses a warp scroll on row 2, column 3, as a player would. */
    static boolean useWarpScroll(Level level, Plane plane, String... rows) {
        cells(level, true, plane, rows);
        return BlockRegistry.PORTAL_BLOCK.get().trySpawnPortal(level, plane.at(2, 3), DATA, "Home");
    }

    /** Draws the rows if asked, and answers them as they stand, a portal block as its AXIS. */
    static String cells(Level level, boolean draw, Plane plane, String... rows) {
        StringBuilder text = new StringBuilder();
        for (int row = 0; row < rows.length; row++) {
            for (int column = 0; column < rows[row].length(); column++) {
                char cell = rows[row].charAt(column);
                // Only '#' and 's' are placed, so 'o' and '.' cells keep whatever the world
                // already holds.
                if (draw && (cell == '#' || cell == 's')) {
                    level.m_7731_(plane.at(row, column), (cell == '#' ? FRAME : STONE).m_49966_(), 3);
                }
                // Reads back the world, not the input, so air and any other block read '.'.
                BlockState state = level.m_8055_(plane.at(row, column));
                Block block = state.m_60734_();
                // Every portal block state needs AXIS set, because its name is printed here.
                text.append(block instanceof PortalBlock ? state.m_61143_(PortalBlock.AXIS).name()
                        : block == FRAME ? "#" : block == STONE ? "s" : ".");
            }
            text.append('\n');
        }
        return text.toString();
    }

    public static void main(String[] args) {
        // Constructs the mod first, which registers its common config.
        new GarmeTo();
        Level level = new Level(false);
        System.out.print("trySpawnPortal answered " + useWarpScroll(level, GROUND, SHAPE) + ", sounds played: "
                + level.sounds + "\n" + cells(level, false, GROUND, SHAPE));
        level.m_7731_(GROUND.at(2, 7), Blocks.f_50016_.m_49966_(), 3);
        System.out.print("Frame block at row 2, column 7 broken:\n" + cells(level, false, GROUND, SHAPE));
    }
}
