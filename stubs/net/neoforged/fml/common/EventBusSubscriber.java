package net.neoforged.fml.common;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import net.neoforged.api.distmarker.Dist;

/** Stand-in for the NeoForge loader's @EventBusSubscriber: the launcher registers such a class on the bus it names. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface EventBusSubscriber {
    /**
     * No member has a default here, unlike NeoForge's annotation.
     */
    String modid();

    Bus bus();

    Dist[] value();

    enum Bus {
        GAME
    }
}
