/*
 * Reads each neoforge.mods.toml on the class path at first get(), unlike NeoForge, whose loader
 * fills ModList from the mods it loaded.
 */
package net.neoforged.fml;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;

import org.tomlj.Toml;
import org.tomlj.TomlArray;

/** Stand-in for the NeoForge loader's ModList: the mods declared by each META-INF/neoforge.mods.toml on the class path. */
public final class ModList {
    private static ModList instance;
    private final Set<String> modIds = new HashSet<>();

    private ModList() {
        try {
            Enumeration<URL> files = ModList.class.getClassLoader().getResources("META-INF/neoforge.mods.toml");
            while (files.hasMoreElements()) {
                try (InputStream in = files.nextElement().openStream()) {
                    TomlArray mods = Toml.parse(in).getArrayOrEmpty("mods");
                    for (int i = 0; i < mods.size(); i++) {
                        modIds.add(mods.getTable(i).getString("modId"));
                    }
                }
            }
        } catch (IOException ex) {
            throw new UncheckedIOException(ex);
        }
    }

    public static ModList get() {
        if (instance == null) {
            instance = new ModList();
        }
        return instance;
    }

    public boolean isLoaded(String modId) {
        return modIds.contains(modId);
    }
}
