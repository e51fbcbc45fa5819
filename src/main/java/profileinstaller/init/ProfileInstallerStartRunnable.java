/*
 * Defers a call to ProfileInstallerInitializer.d with the captured Context until this Runnable is
 * run by whichever executor or handler receives it.
 */
package profileinstaller.init;

import androidx.profileinstaller.ProfileInstallerInitializer;

public final class ProfileInstallerStartRunnable implements Runnable {
  public final android.content.Context context;

  public ProfileInstallerStartRunnable(android.content.Context context) {
    this.context = context;
  }

  @Override
  public final void run() {
    ProfileInstallerInitializer.d(this.context);
  }
}
