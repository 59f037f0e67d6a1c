// Stand-in for React Native's WritableMap: a map that is handed to JavaScript.
package com.facebook.react.bridge;

public interface WritableMap {
  void putInt(String key, int value);

  void putString(String key, String value);
}
