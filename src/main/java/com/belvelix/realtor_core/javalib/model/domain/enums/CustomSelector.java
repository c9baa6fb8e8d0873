package com.belvelix.realtor_core.javalib.model.domain.enums;

/**
 * A selector value that is not one of an enum's presets (e.g. a home size typed in by the user).
 * Its subclasses carry the value; the display text is made from it.
 */
public class CustomSelector<T extends SelectorEnum> implements SelectorEnum {

    /**
     * Makes a new, empty selector of the given subclass, which needs a public no-argument
     * constructor.
     */
    public T withType(Class<T> type) {
        try {
            return type.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot create a custom selector of " + type, e);
        }
    }
}
