// Stand-in for Minecraft's SoundEvents: the portal trigger sound.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public final class SoundEvents {
    public static final ResourceLocation f_12288_ = new ResourceLocation("minecraft", "block.portal.trigger");
}
