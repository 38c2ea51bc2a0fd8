package net.minecraft.client;

/** Stand-in for the game's GraphicsStatus: the graphics mode. */
public enum GraphicsStatus {
    FAST, FANCY, FABULOUS
}
