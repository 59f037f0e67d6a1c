// Stand-in for React Native's PromiseImpl: keeps how the JavaScript promise was settled. As in React
// Native, only the first resolve or reject counts.
package com.facebook.react.bridge;

public class PromiseImpl implements Promise {
  public boolean settled;
  public Object value;
  public String code;
  public String message;

  @Override
  public void resolve(Object value) {
    settle(value, null, null);
  }

  /** As in React Native, a rejection without a code gets EUNSPECIFIED and the throwable's message. */
  @Override
  public void reject(Throwable throwable) {
    settle(null, "EUNSPECIFIED", throwable.getMessage());
  }

  @Override
  public void reject(String code, String message) {
    settle(null, code, message);
  }

  @Override
  public void reject(String code, String message, Throwable throwable) {
    settle(null, code, message);
  }

  private void settle(Object value, String code, String message) {
    if (!settled) {
      settled = true;
      this.value = value;
      this.code = code;
      this.message = message;
    }
  }

  @Override
  public String toString() {
    if (!settled) {
      return "pending";
    }
    return code == null ? "resolved " + value : "rejected " + code + " " + message;
  }
}
