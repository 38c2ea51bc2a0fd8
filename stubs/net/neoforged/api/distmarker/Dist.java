package net.neoforged.api.distmarker;

/** Stand-in for the NeoForge loader's Dist: the side the game runs as. */
public enum Dist {
    /**
     * NeoForge's Dist also has DEDICATED_SERVER.
     */
    CLIENT
}
