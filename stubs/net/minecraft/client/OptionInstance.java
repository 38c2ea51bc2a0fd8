package net.minecraft.client;

/** Stand-in for the game's OptionInstance: one named option value. */
public final class OptionInstance<T> {
    final String name;
    private T value;

    OptionInstance(String name, T value) {
        this.name = name;
        this.value = value;
    }

    public T get() {
        return value;
    }

    public void set(T value) {
        // Any value is taken here; the game's set rejects invalid ones.
        this.value = value;
    }
}
