/*
 * Receives a subscription handle, items, an error, and a completion signal.
 */
package com.tradplus.ads;

public interface Subscriber2<T> {

  void onSubscribe(SubscriptionHandle s);

  void onNext(T t);

  void onError(Throwable t);

  void onComplete();
}
