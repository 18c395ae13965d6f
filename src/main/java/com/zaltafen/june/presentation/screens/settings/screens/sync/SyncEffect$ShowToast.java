/*
 * A value object carrying one message string; equality and hash code depend only on that message,
 * so equals and hashCode call methods on it and expect it to be non-null.
 */
package com.zaltafen.june.presentation.screens.settings.screens.sync;

public final class SyncEffect$ShowToast {
   public final String message;

   public SyncEffect$ShowToast(String message) {
      this.message = message;
   }

   @Override
   public boolean equals(Object other) {
      // The same instance is equal at once; otherwise only another ShowToast with an equal message
      // matches, and null or any other type gives false.
      if (this != other) {
         if (other instanceof SyncEffect$ShowToast) {
            SyncEffect$ShowToast toast = (SyncEffect$ShowToast)other;
            if (this.message.equals(toast.message)) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }

   @Override
   public int hashCode() {
      return this.message.hashCode();
   }

   @Override
   public String toString() {
      return "ShowToast(message=" + this.message + ")";
   }
}
