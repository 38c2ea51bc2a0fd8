/*
 * Keeps nine client options at the game's defaults and writes them to options.txt. Unlike the
 * game's Options, save here writes only these nine, as name:toString() lines, and throws on a
 * write failure, which the game logs instead.
 */
package net.minecraft.client;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

/** Stand-in for the game's Options: the options StormLite sets, with the game's defaults, saved to options.txt. */
public class Options {
    private final List<OptionInstance<?>> all = new ArrayList<>();
    private final OptionInstance<Integer> renderDistance = option("renderDistance", 12);
    private final OptionInstance<Integer> simulationDistance = option("simulationDistance", 12);
    private final OptionInstance<Integer> framerateLimit = option("maxFps", 120);
    private final OptionInstance<Integer> biomeBlendRadius = option("biomeBlendRadius", 2);
    private final OptionInstance<GraphicsStatus> graphicsMode = option("graphicsMode", GraphicsStatus.FANCY);
    private final OptionInstance<ParticleStatus> particles = option("particles", ParticleStatus.ALL);
    private final OptionInstance<CloudStatus> cloudStatus = option("renderClouds", CloudStatus.FANCY);
    private final OptionInstance<Boolean> entityShadows = option("entityShadows", true);
    private final OptionInstance<Boolean> enableVsync = option("enableVsync", true);
    private final Path file;

    public Options(Path file) {
        this.file = file;
    }

    private <T> OptionInstance<T> option(String name, T value) {
        OptionInstance<T> option = new OptionInstance<>(name, value);
        all.add(option);
        return option;
    }

    public OptionInstance<Integer> renderDistance() {
        return renderDistance;
    }

    public OptionInstance<Integer> simulationDistance() {
        return simulationDistance;
    }

    public OptionInstance<Integer> framerateLimit() {
        return framerateLimit;
    }

    public OptionInstance<Integer> biomeBlendRadius() {
        return biomeBlendRadius;
    }

    public OptionInstance<GraphicsStatus> graphicsMode() {
        return graphicsMode;
    }

    public OptionInstance<ParticleStatus> particles() {
        return particles;
    }

    public OptionInstance<CloudStatus> cloudStatus() {
        return cloudStatus;
    }

    public OptionInstance<Boolean> entityShadows() {
        return entityShadows;
    }

    public OptionInstance<Boolean> enableVsync() {
        return enableVsync;
    }

    /** Writes every option as a name:value line. */
    public void save() {
        StringBuilder out = new StringBuilder();
        for (OptionInstance<?> option : all) {
            out.append(option.name).append(':').append(option.get()).append('\n');
        }
        try {
            Files.writeString(file, out);
        } catch (IOException ex) {
            throw new UncheckedIOException(ex);
        }
    }
}
