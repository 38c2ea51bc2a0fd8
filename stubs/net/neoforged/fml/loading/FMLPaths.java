package net.neoforged.fml.loading;

import java.nio.file.Path;

/** Stand-in for the NeoForge loader's FMLPaths: the config folder of the game folder. */
public enum FMLPaths {
    CONFIGDIR;

    /** The game folder; the launcher sets it from --gameDir before the mod loads. */
    public static Path gameDir = Path.of("run");

    public Path get() {
        return gameDir.resolve("config");
    }
}
