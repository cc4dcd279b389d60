/*
 * Wraps the platform constructor that builds a Notification.MessagingStyle for a Person user,
 * which needs API 28 or later.
 */
package com.tradplus.ads;

import android.app.Notification;
import android.app.Person;

public final class MessagingStyleFactory {
  public static Notification.MessagingStyle createMessagingStyle(Person user) {
    return new Notification.MessagingStyle(user);
  }
}
