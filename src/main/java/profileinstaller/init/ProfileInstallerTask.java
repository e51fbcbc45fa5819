/*
 * Bundles a b_2 target with an int code and an argument, and on run passes them in that order to
 * b_2.a, so the call can be scheduled for later.
 */
package profileinstaller.init;

import androidx.profileinstaller.b_2;

public final class ProfileInstallerTask implements Runnable {
  public final b_2 target;
  public final int resultCode;
  public final Object arg;

  public ProfileInstallerTask(b_2 target, int resultCode, Object arg) {
    this.target = target;
    this.resultCode = resultCode;
    this.arg = arg;
  }

  @Override
  public final void run() {
    b_2.a(target, resultCode, arg);
  }
}
