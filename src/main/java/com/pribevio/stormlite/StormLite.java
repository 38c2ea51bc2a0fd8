/*
 * Entry point that NeoForge constructs when loading the mod. It logs a startup line, and a second
 * line when the mod id "pmweather" is absent. The StormLite settings are handled elsewhere.
 */
package com.pribevio.stormlite;

import com.mojang.logging.LogUtils;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.Mod;

import org.slf4j.Logger;

@Mod(StormLite.MOD_ID)
public final class StormLite {
    public static final String MOD_ID = "stormlite";
    public static final Logger LOGGER = LogUtils.getLogger();

    public StormLite(IEventBus modEventBus) {
        LOGGER.info("StormLite 1.0.1 initialized.");
        if (!ModList.get().isLoaded("pmweather")) {
            LOGGER.info("ProtoManly's Weather was not detected. StormLite's Minecraft-side settings still work.");
        }
    }
}
