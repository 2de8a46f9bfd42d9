// Stand-in for Minecraft's BlockPos: an immutable block position.
package net.minecraft.core;

public record BlockPos(int x, int y, int z) {
    public BlockPos m_7949_() { return this; }
    public BlockPos m_121945_(Direction direction) { return new BlockPos(x + direction.dx, y + direction.dy, z + direction.dz); }
}
