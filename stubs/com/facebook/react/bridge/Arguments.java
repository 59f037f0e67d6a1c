// Stand-in for React Native's Arguments: createMap gives a working map, a HashMap underneath.
package com.facebook.react.bridge;

import java.util.HashMap;

public class Arguments {
  public static WritableMap createMap() {
    return new JavaOnlyMap();
  }

  private static class JavaOnlyMap extends HashMap<String, Object> implements WritableMap {
    @Override
    public void putInt(String key, int value) {
      put(key, value);
    }

    @Override
    public void putString(String key, String value) {
      put(key, value);
    }
  }
}
