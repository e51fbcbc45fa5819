/*
 * Runnable that keeps a Context and, when run, hands it to ProfileInstallerInitializer.e, so the
 * call can be queued on any executor or handler.
 */
package profileinstaller.init;

import androidx.profileinstaller.ProfileInstallerInitializer;

public final class ProfileInstallerSaveRunnable implements Runnable {
  public final android.content.Context context;

  public ProfileInstallerSaveRunnable(android.content.Context context) {
    this.context = context;
  }

  @Override
  public final void run() {
    ProfileInstallerInitializer.e(this.context);
  }
}
