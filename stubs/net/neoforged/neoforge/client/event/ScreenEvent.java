package net.neoforged.neoforge.client.event;

import java.util.function.Consumer;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.neoforged.bus.api.Event;

/** Stand-in for NeoForge's ScreenEvent: Init.Post is posted by a screen once it has built its widgets. */
public abstract class ScreenEvent extends Event {
    private final Screen screen;

    protected ScreenEvent(Screen screen) {
        this.screen = screen;
    }

    public Screen getScreen() {
        return screen;
    }

    public abstract static class Init extends ScreenEvent {
        private final Consumer<Button> add;

        /**
         * NeoForge's Init accepts any GuiEventListener; this stub adds only Buttons.
         */
        protected Init(Screen screen, Consumer<Button> add) {
            super(screen);
            this.add = add;
        }

        /** Adds the widget to the screen being initialised. */
        public void addListener(Button listener) {
            add.accept(listener);
        }

        public static class Post extends Init {
            public Post(Screen screen, Consumer<Button> add) {
                super(screen, add);
            }
        }
    }
}
