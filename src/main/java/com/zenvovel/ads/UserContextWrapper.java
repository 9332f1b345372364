/*
 * Wraps a Context so the user's age and gender can be read through DataManager. The wrapper itself
 * is passed as the context for those reads.
 */
package com.zenvovel.ads;

import android.content.Context;
import android.content.ContextWrapper;

import com.zenvovel.ads.data.DataManager;
import com.zenvovel.ads.user.UserGender;

public final class UserContextWrapper extends ContextWrapper {
   public static final UserContextWrapper.UserContextFactory Companion = new UserContextWrapper.UserContextFactory();

   public UserContextWrapper(Context context) {
      super(context);
   }

   public final Integer getAge() {
      // Passes this wrapper, not the wrapped context, to DataManager.
      return DataManager.getAge(this);
   }

   public final UserGender getGender() {
      return DataManager.getGender(this);
   }

   public static final class UserContextFactory {
      private UserContextFactory() {
      }
   }
}
