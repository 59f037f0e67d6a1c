// Stand-in for React Native's ReactContext (this project has no JavaScript side): holds the native
// modules by name, tracks the current activity, records each call made on a JavaScript module
// (events emitted to JS), and calls a module's @ReactMethod by name as JavaScript does.
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ReactContext extends ContextWrapper {
  /** The arguments of each call made on a JavaScript module, in order. */
  public final List<Object[]> jsCalls = new ArrayList<>();
  private final Map<String, NativeModule> mModules = new LinkedHashMap<>();
  private Activity mCurrentActivity;

  public ReactContext(Context base) {
    super(base);
  }

  public void registerModules(List<NativeModule> modules) {
    for (NativeModule module : modules) {
      mModules.put(module.getName(), module);
    }
  }

  public NativeModule getNativeModule(String moduleName) {
    return mModules.get(moduleName);
  }

  public Activity getCurrentActivity() {
    return mCurrentActivity;
  }

  public void onHostResume(Activity activity) {
    mCurrentActivity = activity;
  }

  public void onHostDestroy() {
    mCurrentActivity = null;
  }

  @SuppressWarnings("unchecked")
  public <T> T getJSModule(Class<T> jsInterface) {
    return (T) Proxy.newProxyInstance(jsInterface.getClassLoader(), new Class<?>[] {jsInterface},
        (proxy, method, args) -> jsCalls.add(args));
  }

  /**
   * Calls the @ReactMethod methodName of the module moduleName with args, private ones too, as
   * JavaScript does. A trailing Promise parameter gets a new PromiseImpl, which is returned; a
   * synchronous method's value is returned as it is.
   */
  public Object callFromJS(String moduleName, String methodName, Object... args) throws Throwable {
    NativeModule module = mModules.get(moduleName);
    if (module == null) {
      throw new IllegalArgumentException("No native module " + moduleName);
    }
    for (Method method : module.getClass().getDeclaredMethods()) {
      Class<?>[] types = method.getParameterTypes();
      boolean async = types.length > 0 && types[types.length - 1] == Promise.class;
      if (!method.getName().equals(methodName) || !method.isAnnotationPresent(ReactMethod.class)
          || args.length != types.length - (async ? 1 : 0)) {
        continue;
      }
      PromiseImpl promise = new PromiseImpl();
      Object[] all = Arrays.copyOf(args, types.length, Object[].class);
      if (async) {
        all[types.length - 1] = promise;
      }
      method.setAccessible(true);
      try {
        Object result = method.invoke(module, all);
        return async ? promise : result;
      } catch (InvocationTargetException e) {
        throw e.getCause();
      }
    }
    throw new IllegalArgumentException(moduleName + " has no @ReactMethod " + methodName + " taking " + args.length + " arguments");
  }
}
