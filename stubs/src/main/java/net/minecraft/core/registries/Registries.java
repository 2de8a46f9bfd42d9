// Stand-in for Minecraft's registry keys: the block registry's name.
package net.minecraft.core.registries;

import net.minecraft.resources.ResourceLocation;

public final class Registries {
    public static final ResourceLocation f_256747_ = new ResourceLocation("minecraft", "block");
}
