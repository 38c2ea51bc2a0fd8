package net.minecraft.client;

/** Stand-in for the game's ParticleStatus: the particle setting. */
public enum ParticleStatus {
    ALL, DECREASED, MINIMAL
}
