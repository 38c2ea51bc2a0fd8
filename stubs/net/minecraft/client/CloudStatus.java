package net.minecraft.client;

/** Stand-in for the game's CloudStatus: the cloud setting. */
public enum CloudStatus {
    OFF, FAST, FANCY
}
