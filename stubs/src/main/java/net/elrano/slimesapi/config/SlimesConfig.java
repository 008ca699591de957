// Stand-in for Slimes API's @SlimesConfig: marks the static INSTANCE field a config loader fills.
package net.elrano.slimesapi.config;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface SlimesConfig {
}
