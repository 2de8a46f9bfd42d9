/*
 * Declares the mod's entry point and builds its one common config value, the interior cell limit
 * that the portal shaper reads on every flood fill. The static block builds the spec before the
 * constructor registers it with the loader.
 */
package com.garmeto;

import com.mojang.logging.LogUtils;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;

import org.slf4j.Logger;

@Mod(GarmeTo.MODID)
public class GarmeTo {
    public static final String MODID = "garmeto";
    public static final Logger LOGGER = LogUtils.getLogger();

    public static final ForgeConfigSpec.IntValue MAX_PORTAL_CELLS;
    private static final ForgeConfigSpec CONFIG_SPEC;

    static {
        ForgeConfigSpec.Builder builder = new ForgeConfigSpec.Builder();
        // Allowed range is 9 to 20000, default 400; a flood fill gives up once a region would grow
        // past this, so at the default a 20x20 interior (400 cells) is built but 21x20 (420) is
        // not.
        MAX_PORTAL_CELLS = builder
                .comment(
                        "Maximum number of interior blocks an arbitrary-shape portal may contain.",
                        "The flood-fill aborts (and Ars Nouveau's rectangular logic takes over) if a closed",
                        "frame is not found within this many cells. Higher values allow bigger portals but",
                        "cost more when checking an unenclosed frame.")
                .defineInRange("maxPortalCells", 400, 9, 20000);
        CONFIG_SPEC = builder.build();
    }

    public GarmeTo() {
        // Registering the spec as COMMON makes the limit available on the server, where tryBuild
        // places portals.
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, CONFIG_SPEC);
    }
}
