/*
 * Key-value storage contract covering single and batch puts, typed gets, single and multiple
 * removes, counting, clearing and membership checks, with booleans reporting success.
 */
package com.lx.halsoft.elder.brother.hawk;

import android.util.Pair;

import java.util.List;

public interface Storage {

    <T> boolean put(String key, T value);

    boolean put(List<Pair<String, ?>> list);

    <T> T get(String key);

    boolean remove(String key);

    boolean remove(String... keys);

    long count();

    boolean clear();

    boolean contains(String key);

}
