package com.drareto.lang;

/**
 * A language table: CoreMidlet.getResource loads the class Resource + language code.
 */
public interface Resource {
    Object lookup(String key);

    void store(String key, Object value);
}
